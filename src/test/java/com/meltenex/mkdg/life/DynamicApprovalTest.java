/*
 * Checks the head's list of waiting posts against trends row 703 on the in-test server, whose
 * audit_state becomes 3 when agreed and 4 when blocked. waiting returns the list once its refresh
 * has settled. One test reaches the list from the feed's approval entry and watches the already
 * open feed pick up the approved post. The other opens the list directly and checks a freshly
 * opened feed.
 */
package com.meltenex.mkdg.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.HomeActivity;
import com.meltenex.mkdg.ui.dynamic.DynamicApprovalActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The head approves posts waiting for it; an approved post joins the feed, a blocked one does not. */
@RunWith(RobolectricTestRunner.class)
public class DynamicApprovalTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * A translation of zero on common_rv is taken as the settled refresh, the same check the other
     * list helpers use.
     */
    static RecyclerView waiting(DynamicApprovalActivity a) throws InterruptedException {
        RecyclerView rv = a.findViewById(R.id.common_rv);
        Ui.until(() -> rv.getTranslationY() == 0);
        return rv;
    }

    @Test
    public void headApprovesAPostIntoTheFeed() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            HomeActivity home = Ui.open(HomeActivity.class, new Intent());
            RecyclerView feed = DynamicFeedTest.feed(home);
            // Before approval, the waiting post is absent from the head's feed.
            assertFalse(String.join("\n", Ui.rows(feed)).contains("冬天的大树"));
            Ui.click(home.findViewById(R.id.tv_dynamic_need_approval));
            DynamicApprovalActivity a = Ui.next(home, DynamicApprovalActivity.class);
            assertEquals("待审核列表", Ui.text(a, R.id.common_title));
            RecyclerView rv = waiting(a);
            // The seed data has exactly one post waiting.
            assertEquals(1, rv.getAdapter().getItemCount());
            View row = Ui.row(rv, "冬天的大树");
            assertEquals("赵敏", Ui.text(row, R.id.dynamic_item_name));

            Ui.click(row.findViewById(R.id.dynamic_approval_item_agree));
            assertTrue(Ui.dialogText(), Ui.dialogText().contains("是否确定同意"));
            // Both agree and block confirm through a button labelled 确定, and the stored row
            // changes only after that button is pressed.
            Ui.clickInDialog("确定");
            Ui.tip("操作成功");
            assertEquals("3", env.server.store.find("trends", "703").get("audit_state").getAsString());
            // After approval the list reloads to the single placeholder row 暂无数据, meaning nothing
            // is left waiting.
            Ui.until(() -> rv.getTranslationY() == 0 && Ui.rows(rv).equals(Arrays.asList("暂无数据")));
            // the feed reloads on the approval and shows the post
            Ui.until(() -> String.join("\n", Ui.rows(feed)).contains("冬天的大树"));
        }
    }

    @Test
    public void headBlocksAPost() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            JsonObject pending = env.server.store.find("trends", "703");
            DynamicApprovalActivity a = Ui.open(DynamicApprovalActivity.class, new Intent());
            RecyclerView rv = waiting(a);
            Ui.click(Ui.row(rv, "冬天的大树").findViewById(R.id.dynamic_approval_item_reject));
            assertTrue(Ui.dialogText(), Ui.dialogText().contains("是否确定屏蔽"));
            Ui.clickInDialog("确定");
            Ui.tip("操作成功");
            assertEquals("4", pending.get("audit_state").getAsString());
            // A home screen opened after the block loads the feed anew, and the blocked post must
            // not appear in it.
            HomeActivity home = Ui.open(HomeActivity.class, new Intent());
            assertFalse(String.join("\n", Ui.rows(DynamicFeedTest.feed(home))).contains("冬天的大树"));
        }
    }
}
