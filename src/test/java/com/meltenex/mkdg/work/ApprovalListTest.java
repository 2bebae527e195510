/*
 * Checks how an approval moves between the approval screen's tabs. Each screen is opened with a
 * type extra (need_me, make_me or me_submit), and each tab's list is reached with WorkUi.approvals
 * "1" or "2". Acting on a detail changes the server's rows. back then replays the lifecycle on the
 * same controller, so the same RecyclerView can be compared before and after the reload. Rows are
 * compared as joined text from WorkUi.loaded.
 */
package com.meltenex.mkdg.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.work.ApprovalActivity;
import com.meltenex.mkdg.ui.work.LeaveInfoActivity;
import com.meltenex.mkdg.ui.work.PatchCardInfoActivity;
import com.meltenex.mkdg.ui.work.TravelInfoActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The lists "waiting for me", "copied to me" and "mine"; an approval moves between them. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalListTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * A controller is used instead of Ui.open so that back can drive this activity's lifecycle
     * later; Ui.idle lets the first requests finish.
     */
    static ActivityController<ApprovalActivity> list(Env env, String type) throws Exception {
        env.login("13800000001");
        ActivityController<ApprovalActivity> c = Robolectric.buildActivity(ApprovalActivity.class, new Intent().putExtra("type", type)).setup();
        Ui.idle();
        return c;
    }

    /** Back from a detail: the list screen comes to the front again and reloads its page. */
    static void back(ActivityController<ApprovalActivity> c) {
        // This is the callback sequence of an activity coming back to the foreground, and it is
        // what makes the list reload its page.
        c.pause().stop().restart().start().resume();
        Ui.idle();
    }

    /**
     * Counts rows containing the text, for lists that may also hold other approvals.
     */
    static long count(List<String> rows, String text) {
        return rows.stream().filter(r -> r.contains(text)).count();
    }

    @Test
    public void approvingMovesItToHandled() throws Exception {
        try (Env env = new Env()) {
            ActivityController<ApprovalActivity> c = list(env, "need_me");
            ApprovalActivity a = c.get();
            JsonObject leave = env.server.store.find("oa_approvals", "851");
            // Built from the stored start and end times; the double spaces follow the screen's
            // label layout.
            String row = "赵敏|赵敏的请假申请|开始时间:  " + leave.get("start_time").getAsString() + "|结束时间:  " + leave.get("end_time").getAsString();
            RecyclerView waiting = WorkUi.approvals(a, "1");
            assertEquals(Collections.singletonList(row + "|待我审批|" + leave.get("add_time").getAsString()), WorkUi.loaded(waiting));
            WorkUi.tab(a, 1);
            // The handled list is captured before approving, so its size is the baseline for the
            // one-row increase checked later.
            List<String> handled = WorkUi.loaded(WorkUi.approvals(a, "2"));
            assertEquals(0, count(handled, row));

            WorkUi.tab(a, 0);
            Ui.click(Ui.row(waiting, 0));
            LeaveInfoActivity info = Ui.next(a, LeaveInfoActivity.class);
            // The agree and refuse block only shows after the detail has loaded it as pending for
            // this user.
            Env.idleUntil(() -> info.findViewById(R.id.ll_approval_info_btn).isShown());
            Ui.click(info, R.id.rtv_approval_info_agree);
            Ui.confirm();
            Env.idleUntil(() -> Ui.dialogText().contains("操作成功"));

            back(c);
            // The same waiting RecyclerView now shows only the empty placeholder after the reload.
            assertEquals(Collections.singletonList("暂无数据"), WorkUi.loaded(waiting));
            WorkUi.tab(a, 1);
            List<String> done = WorkUi.loaded(WorkUi.approvals(a, "2"));
            // Exactly one more handled row is expected, and it must carry the approved status.
            assertEquals(handled.size() + 1, done.size());
            assertEquals(1, count(done, row + "|已通过|"));
        }
    }

    @Test
    public void copiedToMeIsUnreadUntilOpened() throws Exception {
        try (Env env = new Env()) {
            ActivityController<ApprovalActivity> c = list(env, "make_me");
            ApprovalActivity a = c.get();
            WorkUi.tab(a, 1);
            RecyclerView unread = WorkUi.approvals(a, "2");
            List<String> rows = WorkUi.loaded(unread);
            assertEquals(1, rows.size());
            // An unread copied approval carries the unread marker alongside its own refused
            // status.
            assertTrue(rows.get(0).startsWith("晓燕|陈晓燕的出差申请|未读|") && rows.get(0).contains("|已拒绝|"));

            Ui.click(Ui.row(unread, 0));
            TravelInfoActivity info = Ui.next(a, TravelInfoActivity.class);
            Env.idleUntil(() -> !Ui.text(info, R.id.tv_travel_info_status).isEmpty());
            List<String> flow = Ui.rows(info.findViewById(R.id.rv_travel_info_approval));
            // Flow row 1 is the refusal with its reason, and row 2 is the copy recipient, now
            // counted as read.
            assertTrue(flow.get(1).endsWith("|已拒绝|理由: 本周园内活动多，请安排其他老师参加"));
            assertEquals("抄送人|1/1人已读|李静|李静|已读", flow.get(2));

            back(c);
            // Opening the detail marks the approval read, so the unread tab empties and the other
            // tab's row loses the marker.
            assertEquals(Collections.singletonList("暂无数据"), WorkUi.loaded(unread));
            WorkUi.tab(a, 0);
            List<String> all = WorkUi.loaded(WorkUi.approvals(a, "1"));
            assertEquals(1, all.size());
            assertFalse(all.get(0).contains("未读"));
        }
    }

    @Test
    public void mineListsHerOwnAndOpensAMissedClockIn() throws Exception {
        try (Env env = new Env()) {
            ApprovalActivity a = list(env, "me_submit").get();
            assertEquals("我发起的", Ui.text(a, R.id.common_title));
            RecyclerView mine = WorkUi.approvals(a, "1");
            List<String> rows = WorkUi.loaded(mine);
            assertEquals(2, rows.size());
            assertTrue(rows.get(0).startsWith("李静|李静的补卡申请|补卡时间:  ") && rows.get(0).contains("|审批中|"));
            assertTrue(rows.get(1).startsWith("李静|李静的外出申请|") && rows.get(1).contains("|已通过|"));
            Ui.click(Ui.row(mine, 0));
            // Row 0 opens the missed-clock-in detail, passing that approval's id as p_id.
            assertEquals("854", Ui.next(a, PatchCardInfoActivity.class).getIntent().getStringExtra("p_id"));
        }
    }
}
