/*
 * Drives the hazard-report screens under Robolectric against the in-test server held by Env,
 * checking both what the screens show and the rows stored in hidden_troubles. The helpers chain
 * together: list opens the tabbed list, tab clicks a tab by its label and hands off to pageList to
 * find that tab's fragment by its danger_state argument, and info opens one report's detail and
 * waits for its title to fill. Each test logs an account in through env.login before opening any
 * screen. The state codes 1, 2 and 3 pair with the pending, handled and invalid tabs.
 */
package com.meltenex.mkdg.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.danger.DangerActivity;
import com.meltenex.mkdg.ui.danger.DangerEditActivity;
import com.meltenex.mkdg.ui.danger.DangerInfoActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hazard reports in three tabs by state; a teacher reports one with a photo, the head handles it. */
@RunWith(RobolectricTestRunner.class)
public class DangerTest {

    /**
     * JUnit applies this rule around each test method of the class.
     */
    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * Opens the list with the title extra that the first test checks against common_title; the
     * tests open it again after a change so that a fresh list is loaded.
     */
    static DangerActivity list() {
        return Ui.open(DangerActivity.class, new Intent().putExtra("title", "隐患上报"));
    }

    /** The list of the fragment page with this argument, once its refresh has settled. */
    static RecyclerView pageList(FragmentActivity a, String key, String value) throws InterruptedException {
        // Searches every fragment the manager holds, because the tab pager can keep several pages
        // alive. A page matches only if its arguments carry key=value and its view already exists,
        // so a page whose view is not yet created is skipped rather than dereferenced.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && value.equals(f.getArguments().getString(key)) && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.common_rv);
                // A translation of zero on the list is the settled-refresh signal that the other
                // list helpers in these tests also wait for.
                Ui.until(() -> rv.getTranslationY() == 0);
                return rv;
            }
        }
        // Fails with the key and value it looked for, instead of returning null, when no created
        // page matches.
        throw new AssertionError("no page " + key + "=" + value);
    }

    /** Titles in the tab with this label (the state the tab lists). */
    static List<String> tab(DangerActivity a, String label, String state) throws InterruptedException {
        // The tab is found by its visible label inside the tab bar, so label and state must name
        // the same tab: label 待处理 goes with state "1".
        Ui.click(Ui.find(a.findViewById(R.id.tab_common_tab_vp), label));
        ViewGroup rv = pageList(a, "danger_state", state);
        // Waits for at least one row before reading titles, so the returned list is never the
        // empty state of a list still loading.
        Ui.until(() -> rv.getChildCount() > 0);
        List<String> titles = new java.util.ArrayList<>();
        for (String row : Ui.rows(rv)) {
            // Keeps only the text before the first bar of each row's text; a row "A|B|C" yields
            // the title "A".
            titles.add(row.split("\\|")[0]);
        }
        return titles;
    }

    static DangerInfoActivity info(String id) throws InterruptedException {
        // Opens the detail by report id passed as d_id, then waits until the title view has text,
        // so the fields read next belong to the loaded report.
        DangerInfoActivity a = Ui.open(DangerInfoActivity.class, new Intent().putExtra("d_id", id));
        Ui.until(() -> Ui.text(a, R.id.tv_danger_info_title).length() > 0);
        return a;
    }

    @Test
    public void teacherReportsWithPhotoAndHeadAgrees() throws Exception {
        try (Env env = new Env()) {
            // The first account is the reporting teacher; the pending tab starts with two seed
            // reports in this order.
            env.login("13800000001");
            DangerActivity a = list();
            assertEquals("隐患上报", Ui.text(a, R.id.common_title));
            assertEquals(Arrays.asList("大一班插座缺少保护盖", "户外滑梯螺丝松动"), tab(a, "待处理", "1"));

            // common_right is the list's add action, and the editor is the next activity started
            // from the list.
            Ui.click(a, R.id.common_right);
            DangerEditActivity edit = Ui.next(a, DangerEditActivity.class);
            // An empty submit is refused first for the missing title, and after a title is typed
            // it is refused for the missing content; each refusal is read from the dialog text.
            Ui.click(edit, R.id.rtv_danger_edit_submit);
            assertTrue(Ui.dialogText(), Ui.dialogText().contains("请输入标题"));
            Ui.type(edit, R.id.et_danger_edit_title, "楼梯扶手松动");
            Ui.click(edit, R.id.rtv_danger_edit_submit);
            assertTrue(Ui.dialogText(), Ui.dialogText().contains("请输入内容"));
            Ui.type(edit, R.id.et_danger_edit_content, "二楼楼梯扶手有两处松动。");

            // Gallery access is granted before the add cell is tapped, and galleryReturns hands
            // the editor one picture as the picker's result.
            Ui.allowGallery();
            RecyclerView pictures = edit.findViewById(R.id.rv_danger_edit_picture);
            // The picture list is laid out at 1000 px so that it has a child 0 to click; a
            // RecyclerView that has not been laid out has no children.
            Ui.layout(pictures, 1000);
            Ui.click(pictures.getChildAt(0).findViewById(R.id.ll_upload_picture_add_item));
            Ui.galleryReturns(edit, Ui.picture());
            // Two items are the added picture plus the add cell. The loading text leaving the
            // dialog is waited out before submitting.
            Ui.until(() -> pictures.getAdapter().getItemCount() == 2 && !Ui.dialogText().contains("正在加载"));

            Ui.click(edit, R.id.rtv_danger_edit_submit);
            Ui.tip("操作成功");
            // The stored row is found by its title. trouble_status 1 is pending, operator_name is
            // the reporter, and the first image URL must point into the test server's /files/
            // area, which shows the picture was uploaded.
            JsonObject stored = env.server.store.rows("hidden_troubles", o -> "楼梯扶手松动".equals(o.get("trouble_title").getAsString())).get(0);
            assertEquals("1", stored.get("trouble_status").getAsString());
            assertEquals("李静", stored.get("operator_name").getAsString());
            assertTrue(stored.getAsJsonArray("image_url").get(0).getAsString().startsWith(env.server.root() + "/files/"));

            // the editor reopens the list: the report waits first under 待处理
            DangerActivity again = Ui.next(edit, DangerActivity.class);
            // A freshly saved report comes first in the pending tab, ahead of the two seed
            // reports.
            assertEquals("楼梯扶手松动", tab(again, "待处理", "1").get(0));

            // the teacher sees it without the handling buttons
            String id = stored.get("id").getAsString();
            // The id is taken from the stored row, so the detail opened is the report just
            // submitted.
            DangerInfoActivity seen = info(id);
            assertEquals("二楼楼梯扶手有两处松动。", Ui.text(seen, R.id.tv_danger_info_content));
            assertEquals(View.GONE, seen.findViewById(R.id.ll_danger_info_btn).getVisibility());

            // The second account, the head, logs in within the same Env, so the stored report
            // remains; for this account the handling buttons row is VISIBLE.
            env.login("13800000002");
            DangerInfoActivity head = info(id);
            assertEquals("李静", Ui.text(head, R.id.tv_danger_info_author));
            assertEquals(View.VISIBLE, head.findViewById(R.id.ll_danger_info_btn).getVisibility());
            // Agree asks for confirmation first. Only after the dialog's 同意 button is pressed does
            // the server move trouble_status from 1 to 2.
            Ui.click(head, R.id.rtv_danger_info_agree);
            assertTrue(Ui.dialogText(), Ui.dialogText().contains("是否确定同意"));
            Ui.clickInDialog("同意");
            Ui.tip("操作成功");
            assertEquals("2", env.server.store.find("hidden_troubles", id).get("trouble_status").getAsString());
            // After agreeing, the detail starts a new instance of itself. That instance is awaited
            // by its title and no longer shows the buttons, now that the report is handled.
            DangerInfoActivity reopened = Ui.next(head, DangerInfoActivity.class);
            Ui.until(() -> Ui.text(reopened, R.id.tv_danger_info_title).length() > 0);
            assertEquals(View.GONE, reopened.findViewById(R.id.ll_danger_info_btn).getVisibility());

            // A new list instance shows the just-handled report first in the handled tab, before
            // the seed handled report, and the pending tab no longer holds it.
            DangerActivity handled = list();
            assertEquals(Arrays.asList("楼梯扶手松动", "厨房门口地面湿滑"), tab(handled, "已处理", "2"));
            assertFalse(tab(handled, "待处理", "1").contains("楼梯扶手松动"));
        }
    }

    @Test
    public void headShieldsAReportIntoInvalid() throws Exception {
        try (Env env = new Env()) {
            // The head opens seed report 801 directly, with no list in between.
            env.login("13800000002");
            DangerInfoActivity head = info("801");
            Ui.click(head, R.id.rtv_danger_info_shield);
            assertTrue(Ui.dialogText(), Ui.dialogText().contains("是否确定屏蔽"));
            // Confirming the shield moves the report into the invalid tab, state 3, where it comes
            // before the seed invalid report; one report is left pending.
            Ui.clickInDialog("屏蔽");
            Ui.tip("操作成功");
            DangerActivity a = list();
            assertEquals(Arrays.asList("户外滑梯螺丝松动", "门口台阶积水"), tab(a, "无效", "3"));
            assertEquals(Arrays.asList("大一班插座缺少保护盖"), tab(a, "待处理", "1"));
        }
    }
}
