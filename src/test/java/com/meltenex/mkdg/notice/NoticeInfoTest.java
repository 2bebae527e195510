/*
 * Exercises the notice detail screen. The title's right button opens a popup menu whose items
 * depend on the logged-in user and on the notice's audit state, and each chosen action is checked
 * against the fake server's store. detail opens the screen with the extras a list would pass and
 * waits until the web view is visible. menu clicks the button again on every call, and confirm
 * presses a button on the newest alert dialog and then idles the looper so the dialog's handler
 * runs before any assertion.
 */
package com.meltenex.mkdg.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.notice.NoticeAuditActivity;
import com.meltenex.mkdg.ui.notice.NoticeInfoActivity;
import com.meltenex.mkdg.ui.notice.NoticeSignUpEditActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The notice detail's menu (getNoticeInfoBtn), approving, deleting and sharing. */
@RunWith(RobolectricTestRunner.class)
public class NoticeInfoTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** Opens the detail the way the lists do, once its buttons have loaded. */
    static Activity detail(String type, String id) throws InterruptedException {
        // The host in web_url differs from the server's; the sharing test checks that the shared
        // address is built from the server root, so sharing does not reuse this extra.
        Activity info = Ui.open(NoticeInfoActivity.class, new Intent().putExtra("notice_type", type)
                .putExtra("notice_id", id).putExtra("web_url", "http://notice-host.example/web/#/notice?type=" + type + "&id=" + id));
        View content = info.findViewById(R.id.web_notice_info);
        // Visibility of the web view is the signal that loading has finished; the menu is only
        // read after it.
        Ui.until(() -> content.getVisibility() == View.VISIBLE);
        return info;
    }

    /** The menu the title's right button opens: the items it shows. */
    static View menu(Activity info) {
        // Each call clicks again, so a caller that needs the menu twice calls this twice and reads
        // whatever popup Ui.popup returns.
        Ui.click(info, R.id.common_right);
        return Ui.popup();
    }

    static void confirm(boolean ok) {
        // ok selects the positive button and false the negative one; this acts on the most recent
        // alert, so it must follow the click that opened that dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the work queued by the click run, so a store check made right after
        // cancelling sees the settled state.
        Ui.idle();
    }

    @Test
    public void headApprovesFromTheAuditList() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            FragmentActivity audit = Ui.open(NoticeAuditActivity.class, new Intent());
            FragmentManager pages = audit.getSupportFragmentManager();
            // Before approval, the pending page holds only the vote already in the store.
            assertEquals(Arrays.asList("中一班春游地点投票"), NoticeListTest.titles(pages, "audit_state", "1"));
            // The first fragment's list is treated as the pending page, so this depends on the
            // order in which the audit screen adds its pages.
            ViewGroup pending = pages.getFragments().get(0).getView().findViewById(R.id.common_rv);
            Ui.clickRow(pending, "中一班春游地点投票");
            // Clicking the row starts the detail; the test reads that Intent and opens the detail
            // itself with its notice_type.
            Intent open = shadowOf(audit).getNextStartedActivity();
            assertEquals("703", open.getStringExtra("notice_id"));
            Activity info = detail(open.getStringExtra("notice_type"), "703");
            assertEquals("投票详情", Ui.text(info, R.id.common_title));

            // not hers, pending: delete, pass, reject; no edit, no share yet
            assertEquals(Arrays.asList("删除", "审核通过", "屏蔽"), Ui.texts(menu(info)));
            Ui.click(menu(info).findViewById(R.id.tv_campus_news_dialog_pass));
            assertTrue(Ui.dialogText().contains("是否确定通过"));
            // Approving stores audit_state 3 and then closes the detail, as the two checks below
            // confirm.
            confirm(true);
            Ui.until(() -> Ui.dialogText().contains("操作成功"));
            assertEquals("3", env.server.store.find("notices", "703").get("audit_state").getAsString());
            Ui.until(info::isFinishing);
            // the audit list refreshes on the change
            assertEquals(Collections.singletonList("暂无数据"), NoticeListTest.titles(pages, "audit_state", "1"));
        }
    }

    @Test
    public void authorDeletesHerNoticeAfterCancellingOnce() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            Activity info = detail("2", "702");
            assertEquals("报名详情", Ui.text(info, R.id.common_title));
            // The author's own notice shows these three items in this order, unlike the head's
            // view of a pending notice from someone else.
            assertEquals(Arrays.asList("分享", "编辑", "删除"), Ui.texts(menu(info)));

            Ui.click(menu(info).findViewById(R.id.tv_campus_news_dialog_edit));
            Intent edit = shadowOf(info).getNextStartedActivity();
            // For a sign-up notice, edit opens the sign-up editor and passes the same notice id.
            assertEquals(NoticeSignUpEditActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals("702", edit.getStringExtra("notice_id"));

            Ui.click(menu(info).findViewById(R.id.tv_campus_news_dialog_del));
            assertTrue(Ui.dialogText().contains("是否确定删除"));
            // Cancelling must leave the notice stored; only the second, confirmed delete removes
            // it.
            confirm(false);
            assertNotNull(env.server.store.find("notices", "702"));
            Ui.click(menu(info).findViewById(R.id.tv_campus_news_dialog_del));
            confirm(true);
            Ui.until(() -> Ui.dialogText().contains("操作成功"));
            // find returns null once the row has been deleted.
            assertNull(env.server.store.find("notices", "702"));
        }
    }

    @Test
    public void receiverSharesAPassedNotice() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            Activity info = detail("1", "705");
            // the title's right button reads 更多 even when its menu holds only 分享
            assertEquals(Collections.singletonList("更多"), Ui.texts(info.findViewById(R.id.common_right)));
            assertEquals(Collections.singletonList("分享"), Ui.texts(menu(info)));
            Ui.click(menu(info).findViewById(R.id.tv_campus_news_dialog_share));
            // Choosing the friend option in the share dialog produces both a performance_log row
            // and the share Intent checked below.
            Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_good_share_friend));
            // Waits until a share row is logged for user_id 1.
            Ui.until(() -> !env.server.store.rows("performance_log",
                    r -> "1".equals(r.get("user_id").getAsString()) && "share".equals(r.get("performance_type").getAsString())).isEmpty());
            // the page goes to WeChat's share screen with the server's share address and the title
            Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
            assertEquals(env.server.root() + "/web/#/notice?type=1&id=705", wechat.getStringExtra("_wxwebpageobject_webpageUrl"));
            assertEquals("教职工消防安全培训", wechat.getStringExtra("_wxobject_title"));
            // Sharing leaves the detail open, whereas approving closes it.
            assertFalse(info.isFinishing());
        }
    }
}
