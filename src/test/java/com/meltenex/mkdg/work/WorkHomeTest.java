/*
 * Checks the work home screen for users in and out of an attendance group. A member sees the
 * approval, attendance and application menu, and each of its nine entries starts the expected
 * screen; the three approval entries share one screen told apart by a type extra. Switching to a
 * school where she has no group replaces the menu with a notice. An account in no group at all
 * sees only that notice.
 */
package com.meltenex.mkdg.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.home.SchoolActivity;
import com.meltenex.mkdg.ui.work.ApprovalActivity;
import com.meltenex.mkdg.ui.work.AttendanceSheetActivity;
import com.meltenex.mkdg.ui.work.ClockOnActivity;
import com.meltenex.mkdg.ui.work.GoOutActivity;
import com.meltenex.mkdg.ui.work.LeaveActivity;
import com.meltenex.mkdg.ui.work.TravelActivity;
import com.meltenex.mkdg.ui.work.WorkActivity;
import com.meltenex.mkdg.ui.work.WorkStatisticsActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The work home opens for a member of an attendance group and leads to each office screen. */
@RunWith(RobolectricTestRunner.class)
public class WorkHomeTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    @Test
    public void memberSeesMenuThatOpensEachScreen() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            WorkUi.wifi("Sunshine-Office"); // and the permissions clock-in asks for
            WorkActivity a = Ui.open(WorkActivity.class, new Intent().putExtra("title", "工作"));
            // The menu appears only after loading, so the test waits for the leave entry to be
            // shown.
            Env.idleUntil(() -> a.findViewById(R.id.tv_work_leave).isShown());
            assertEquals("工作", Ui.text(a, R.id.common_title));
            // Labels come in menu order, section headings included.
            assertEquals("审批|待我审批|我提交的|抄送我的|考勤|打卡|统计|补卡|申请|请假|外出|出差", String.join("|", Ui.texts(a.findViewById(R.id.sfl_work))));
            // The three arrays are parallel: index i pairs a menu entry with the screen it must
            // start and its type extra, and ids.length drives the loop.
            int[] ids = {R.id.tv_work_need_approval, R.id.tv_work_me_submit, R.id.tv_work_make_me, R.id.tv_work_clock_on,
                    R.id.tv_work_statistics, R.id.tv_work_patch_card, R.id.tv_work_leave, R.id.tv_work_go_out, R.id.tv_work_travel};
            Class<?>[] to = {ApprovalActivity.class, ApprovalActivity.class, ApprovalActivity.class, ClockOnActivity.class,
                    WorkStatisticsActivity.class, AttendanceSheetActivity.class, LeaveActivity.class, GoOutActivity.class, TravelActivity.class};
            // null marks entries that send no type, matching what getStringExtra returns when the
            // extra is absent.
            String[] type = {"need_me", "me_submit", "make_me", null, null, null, null, null, null};
            for (int i = 0; i < ids.length; i++) {
                Ui.click(a, ids[i]);
                // Taking the next started intent consumes it, so each pass checks only the screen
                // its own click started.
                Intent next = Shadows.shadowOf(a).getNextStartedActivity();
                assertEquals(Arrays.asList(to[i].getName(), type[i]), Arrays.asList(next.getComponent().getClassName(), next.getStringExtra("type")));
            }

            // her second school has no attendance group for her
            RecyclerView schools = Ui.open(SchoolActivity.class, new Intent()).findViewById(R.id.rv_school);
            // The account belongs to two schools.
            Env.idleUntil(() -> Ui.rows(schools).size() == 2);
            Ui.clickRow(schools, "阳光幼儿园滨江分园");
            // A new work screen is opened after choosing the branch, so it loads for that school.
            WorkActivity second = Ui.open(WorkActivity.class, new Intent().putExtra("title", "工作"));
            Env.idleUntil(() -> String.join("|", Ui.texts(second.findViewById(R.id.sfl_work))).equals("不在考勤组,请联系管理员"));
        }
    }

    @Test
    public void outsiderOfEveryGroupIsTurnedAway() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000006");
            WorkActivity a = Ui.open(WorkActivity.class, new Intent().putExtra("title", "工作"));
            Env.idleUntil(() -> String.join("|", Ui.texts(a.findViewById(R.id.sfl_work))).equals("不在考勤组,请联系管理员"));
            // For an outsider the menu entries stay hidden.
            assertFalse(a.findViewById(R.id.tv_work_leave).isShown());
        }
    }
}
