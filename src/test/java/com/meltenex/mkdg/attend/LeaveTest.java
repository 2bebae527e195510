/*
 * Drives the leave screens under Robolectric against the seeded server held by Env, and reads
 * results both from the views and from env.server.store. openList waits until the list's first row
 * is real data rather than the empty placeholder. confirmAndReopen covers the app's habit of
 * starting a fresh detail screen after each decision, and returns that screen with its status
 * loaded. Each test logs in by phone number on its own Env, closed by try-with-resources, with the
 * FreshStatics rule applied around it.
 */
package com.meltenex.mkdg.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.bb_attend.BBAttendTabActivity;
import com.meltenex.mkdg.ui.bb_attend.BBLeaveActivity;
import com.meltenex.mkdg.ui.bb_attend.BBLeaveInfoActivity;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Children's leave list page by page, detail, approve, reject and revoke. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** The leave list, from the attendance menu or opened again, once its first page is shown. */
    static BBLeaveActivity openList(boolean fromMenu) throws Exception {
        BBLeaveActivity list;
        // Opening from the attendance tab covers the menu's navigation; the direct open is used to
        // see the list again as a new screen after the leave has changed.
        if (fromMenu) {
            BBAttendTabActivity tab = Ui.open(BBAttendTabActivity.class, new Intent());
            Ui.click(tab, R.id.bb_attend_tab_leave);
            list = Ui.next(tab, BBLeaveActivity.class);
        } else {
            list = Ui.open(BBLeaveActivity.class, new Intent());
        }
        RecyclerView rv = list.findViewById(R.id.common_rv);
        // Both checks are needed: an empty list and a list showing only the "暂无数据" placeholder row
        // both mean the first page is not yet shown, and item counts read earlier would be wrong.
        Env.idleUntil(() -> !Ui.rows(rv).isEmpty() && !Ui.rows(rv).get(0).equals("暂无数据"));
        return list;
    }

    /** Presses OK on the confirm dialog, then lets the result tip close (the screen reopens itself). */
    static BBLeaveInfoActivity confirmAndReopen(BBLeaveInfoActivity a, String tip) throws Exception {
        Ui.confirm();
        Ui.tip(tip);
        // Later steps must act on b; a still holds the status it loaded before the decision.
        BBLeaveInfoActivity b = Ui.next(a, BBLeaveInfoActivity.class);
        // An empty status text means the detail request has not come back yet.
        Env.idleUntil(() -> !Ui.text(b, R.id.tv_bb_leave_info_status).isEmpty());
        return b;
    }

    @Test
    public void approveThenRevoke() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            BBLeaveActivity list = openList(true);
            RecyclerView rv = list.findViewById(R.id.common_rv);
            // The account logged in here sees 4 leaves on the first page.
            assertEquals(4, rv.getAdapter().getItemCount());
            Ui.clickRow(rv, "杨欣怡的请假");
            BBLeaveInfoActivity a = Ui.next(list, BBLeaveInfoActivity.class);
            Env.idleUntil(() -> !Ui.text(a, R.id.tv_bb_leave_info_status).isEmpty());
            // Joining the five fields with | turns them into one comparison whose failure message
            // shows every field at once.
            assertEquals("待审批|杨欣怡爸爸|中一班|事假|家里有事，需要回老家一天。", Ui.text(a, R.id.tv_bb_leave_info_status) + "|" + Ui.text(a, R.id.tv_bb_leave_info_user_name)
                    + "|" + Ui.text(a, R.id.tv_bb_leave_info_cla_name) + "|" + Ui.text(a, R.id.tv_bb_leave_info_type) + "|" + Ui.text(a, R.id.tv_bb_leave_info_reason));
            // For this account, a pending leave shows the approve and reject bar.
            assertEquals(View.VISIBLE, a.findViewById(R.id.ll_approval_info_btn).getVisibility());

            Ui.click(a, R.id.rtv_approval_info_agree);
            BBLeaveInfoActivity b = confirmAndReopen(a, "操作成功");
            assertEquals("已同意", Ui.text(b, R.id.tv_bb_leave_info_status));
            // The clicked row is leave 402 in the store, and approving stores status "2" on it.
            assertEquals("2", env.server.store.find("baby_leaves", "402").get("status").getAsString());
            assertTrue(String.join("|", Ui.texts(b.findViewById(R.id.rv_bb_leave_info_approval))).contains("王芳|王芳"));

            Ui.click(b, R.id.rtv_approval_info_revoke);
            BBLeaveInfoActivity c = confirmAndReopen(b, "操作成功");
            assertEquals("已撤销", Ui.text(c, R.id.tv_bb_leave_info_status));
            assertEquals(View.GONE, c.findViewById(R.id.rtv_approval_info_revoke).getVisibility());
            // The history must end with the approver, the revoke_time exactly as the server stored
            // it, and the revoked status, so the shown time has to match the store.
            assertTrue(String.join("|", Ui.texts(c.findViewById(R.id.rv_bb_leave_info_approval))).endsWith("王芳|王芳|" + env.server.store.find("baby_leaves", "402").get("revoke_time").getAsString() + "|已撤销"));

            BBLeaveActivity again = openList(false);
            // Dates come from LocalDate.now() because the seeded leave sits relative to today:
            // sent yesterday at 20:15 and running tomorrow from 08:00 to 17:30.
            assertTrue(Ui.rows(again.findViewById(R.id.common_rv)).get(1).endsWith("杨欣怡的请假|" + LocalDate.now().minusDays(1) + " 20:15|开始时间:  "
                    + LocalDate.now().plusDays(1) + " 08:00|结束时间:  " + LocalDate.now().plusDays(1) + " 17:30|已撤销"));
        }
    }

    @Test
    public void listLoadsNextPage() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            // Twenty extra pending leaves push the list past one page; for i from 0 to 19 the
            // add_time minutes run 20:10 to 20:29, so no two rows share a time.
            for (int i = 0; i < 20; i++) {
                JsonObject l = new JsonObject();
                l.addProperty("baby_id", "101");
                l.addProperty("user_id", "201");
                l.addProperty("leave_type", "事假");
                l.addProperty("leave_content", "第" + i + "次");
                l.addProperty("start_time", "2026-01-01 08:00");
                l.addProperty("end_time", "2026-01-01 17:30");
                l.addProperty("add_time", "2025-12-31 20:" + (10 + i));
                l.addProperty("status", "1");
                env.server.store.insert("baby_leaves", l);
            }
            BBLeaveActivity list = openList(true);
            RecyclerView rv = list.findViewById(R.id.common_rv);
            // 李静's class has 2 seeded leaves and the 20 above: the first page holds 20
            assertEquals(20, rv.getAdapter().getItemCount());
            // the next page fails once, as on a network error, and is asked for again
            BooleanSupplier failed = env.failOnce("GET baby_oa/leave/list");
            Ui.layout(rv, 1920);
            rv.scrollBy(0, 100000);
            // Both conditions matter: the failure must have been used and the list must have moved
            // back to translation 0, so the failed load is over before the count is checked again.
            Env.idleUntil(() -> failed.getAsBoolean() && rv.getTranslationY() == 0);
            assertEquals(20, rv.getAdapter().getItemCount());
            // Scrolling up and then down again starts a new load; the second page brings the 2
            // seeded leaves, so the count goes from 20 to 22.
            rv.scrollBy(0, -500);
            rv.scrollBy(0, 100000);
            Env.idleUntil(() -> rv.getAdapter().getItemCount() == 22);
        }
    }

    @Test
    public void rejectNeedsReasonAndHandledLeaveIsRefused() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            // The detail opens directly from its extras, here for pending leave 404.
            BBLeaveInfoActivity a = Ui.open(BBLeaveInfoActivity.class, new Intent().putExtra("type", "need_me").putExtra("p_id", "404"));
            Env.idleUntil(() -> Ui.text(a, R.id.tv_bb_leave_info_status).equals("待审批"));
            Ui.click(a, R.id.rtv_approval_info_refuse);
            // The reject form is a PopupWindow, not a dialog, so it is reached through the
            // application shadow's latest popup.
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            pop.getContentView().findViewById(R.id.wait_reject_pop_ok).performClick();
            assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
            // With an empty reason the popup stays open and only a toast is shown.
            assertTrue(pop.isShowing());
            ((EditText) pop.getContentView().findViewById(R.id.et_wait_reject_pop)).setText("旅行请安排在假期");
            pop.getContentView().findViewById(R.id.wait_reject_pop_ok).performClick();
            Ui.tip("操作成功");
            BBLeaveInfoActivity b = Ui.next(a, BBLeaveInfoActivity.class);
            Env.idleUntil(() -> Ui.text(b, R.id.tv_bb_leave_info_status).equals("已拒绝"));
            assertTrue(Ui.texts(b.findViewById(R.id.rv_bb_leave_info_approval)).contains("理由: 旅行请安排在假期"));

            // 402 is approved elsewhere while its page is open
            BBLeaveInfoActivity c = Ui.open(BBLeaveInfoActivity.class, new Intent().putExtra("type", "need_me").putExtra("p_id", "402"));
            Env.idleUntil(() -> Ui.text(c, R.id.tv_bb_leave_info_status).equals("待审批"));
            // Changing the store after the page has loaded makes the server see the leave as
            // already handled while the screen still shows it as pending.
            env.server.store.find("baby_leaves", "402").addProperty("status", "2");
            Ui.click(c, R.id.rtv_approval_info_agree);
            Ui.confirm();
            Env.idleUntil(() -> Ui.dialogText().contains("该请假已处理"));
            // The refused decision leaves this screen on its old status.
            assertEquals("待审批", Ui.text(c, R.id.tv_bb_leave_info_status));
        }
    }
}
