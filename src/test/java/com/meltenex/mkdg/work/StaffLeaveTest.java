/*
 * Exercises the leave form and its approval flow. Helpers open the form with a leave type chosen,
 * set start and end times, pick people on the staff screen, reopen a detail screen after a
 * decision and look up a stored approval by its reason. The tests chain them: the applicant fills
 * and submits a form, then an approver logs in within the same Env and opens the detail with the
 * stored id to agree or refuse; elsewhere the applicant revokes. Each time, both the reopened
 * screen and the fake server's row are checked. GoOutTest also uses reopened.
 */
package com.meltenex.mkdg.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.work.ApprovalActivity;
import com.meltenex.mkdg.ui.work.ApproverAllActivity;
import com.meltenex.mkdg.ui.work.LeaveActivity;
import com.meltenex.mkdg.ui.work.LeaveInfoActivity;
import com.meltenex.mkdg.ui.work.StaffSelectActivity;
import com.meltenex.mkdg.widght.dd.NineRvLayout;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Applying for leave (types, duration, approvers), its detail, approval, refusal and revoking. */
@RunWith(RobolectricTestRunner.class)
public class StaffLeaveTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** 赵敏's leave form with a type chosen (0 事假 in days, 3 调休 in hours). */
    static LeaveActivity leaveForm(Env env, int type) throws Exception {
        env.login("13800000004");
        ClockOnTest.everyDayWorkDay(env);
        LeaveActivity a = Ui.open(LeaveActivity.class, new Intent());
        // until the types have come the type row only warns; close the tip and tap again
        Env.idleUntil(() -> {
            Ui.click(a, R.id.ll_leave_type);
            boolean loaded = !WorkUi.wheels().isEmpty() && WorkUi.wheels().get(0).getSelectedPosition() >= 0;
            if (!loaded) {
                ShadowDialog.getLatestDialog().dismiss();
            }
            return loaded;
        });
        Ui.pickOption(type);
        return a;
    }

    /**
     * Start is set before end because the form refuses an end time chosen first, as
     * endBeforeStartIsRefused shows.
     */
    static void times(LeaveActivity a, LocalDateTime from, LocalDateTime to) {
        Ui.click(a, R.id.ll_leave_start_time);
        WorkUi.pickTime(from);
        Ui.click(a, R.id.ll_leave_end_time);
        WorkUi.pickTime(to);
    }

    /** Picks people on the staff screen opened by a step's add button and brings them back. */
    static void addPeople(Activity form, View add, String... names) throws Exception {
        Ui.click(add);
        Intent started = shadowOf(form).getNextStartedActivity();
        StaffSelectActivity s = Ui.open(StaffSelectActivity.class, started);
        RecyclerView staff = s.findViewById(R.id.rv_staff_select);
        // The staff screen is expected to list four people; each name passed must match one of
        // those rows.
        Env.idleUntil(() -> Ui.rows(staff).size() == 4);
        for (String name : names) {
            Ui.clickRow(staff, name);
        }
        // The submit label counts the chosen people against a limit of 20, e.g. 确定(3/20) for three
        // names.
        assertEquals("确定(" + names.length + "/20)", Ui.text(s, R.id.rtv_tv_staff_select_submit));
        Ui.click(s, R.id.rtv_tv_staff_select_submit);
        // Returns the selection to the form for the intent it started, which updates the step's
        // row.
        Ui.answer(form, started, s);
    }

    /** A detail screen opened again after the tip of an approve/refuse/revoke, as the screen does. */
    static <T extends Activity> T reopened(T from, Class<T> type, int statusId) throws Exception {
        Ui.tipGone();
        // The detail screen opens a new instance of itself after the tip; Ui.next picks up the one
        // it started.
        T a = Ui.next(from, type);
        Env.idleUntil(() -> !Ui.text(a, statusId).isEmpty());
        return a;
    }

    static LeaveInfoActivity detail(String type, String id) throws Exception {
        // type sets whose view the detail opens in (need_me for an approver, me_submit for the
        // applicant); p_id is the stored approval's id.
        LeaveInfoActivity a = Ui.open(LeaveInfoActivity.class,
                new Intent().putExtra("type", type).putExtra("approval_type", "1").putExtra("p_id", id));
        Env.idleUntil(() -> !Ui.text(a, R.id.tv_leave_info_status).isEmpty());
        return a;
    }

    static JsonObject stored(Env env, String reason) {
        // get(0) throws when no row has exactly this reason, so a submit that never reached the
        // store fails here.
        return env.server.store.rows("oa_approvals", x -> x.has("leave_content") && x.get("leave_content").getAsString().equals(reason)).get(0);
    }

    @Test
    public void applyApproveAndRefuse() throws Exception {
        try (Env env = new Env()) {
            LeaveActivity a = leaveForm(env, 0);
            LocalDate from = LocalDate.now().plusDays(1);
            // From tomorrow at midnight to two days later counts both end days, giving 3天.
            times(a, from.atStartOfDay(), from.plusDays(2).atStartOfDay());
            // three days: her head teachers (either of them), then the head of the school
            RecyclerView approval = a.findViewById(R.id.rv_leave_approval);
            Env.idleUntil(() -> Ui.rows(approval).size() == 3);
            assertEquals("事假|3天", Ui.text(a, R.id.tv_leave_type) + "|" + Ui.text(a, R.id.tv_leave_duration));
            // Three rows: the head-teacher step lists two people, the head-of-school step one, and
            // the copy row starts at zero with only its add button.
            assertEquals(Arrays.asList("班主任审批|班主任|李静|李静|晓燕|陈晓燕", "园长审批|园长|王芳|王芳", "抄送人|0个抄送人|添加"), Ui.rows(approval));
            // The add button sits inside the copy row, the third in the list.
            addPeople(a, Ui.row(approval, 2).findViewById(R.id.iv_approver_item_add), "刘洋");
            assertEquals("抄送人|1个抄送人|刘洋|刘洋|添加", Ui.rows(approval).get(2));
            // One picture is attached, which the stored row later shows as a single image.
            WorkUi.addPicture(a, a.findViewById(R.id.rv_leave_picture));

            Ui.click(a, R.id.rtv_leave_submit);
            assertEquals("!|请输入请假理由", Ui.dialogText());
            Ui.type(a, R.id.et_leave_reason, "家中老人住院，需要陪护");
            Ui.click(a, R.id.rtv_leave_submit);
            Env.idleUntil(() -> Ui.dialogText().contains("操作成功"));
            Ui.tipGone();
            JsonObject ap = stored(env, "家中老人住院，需要陪护");
            // Duration is stored as 3, and mark_ids holds one id, one per copied person.
            assertEquals("841|" + from + "|" + from.plusDays(2) + "|3|[\"5\"]|1", ap.get("vacation_id").getAsString() + "|"
                    + ap.get("start_time").getAsString() + "|" + ap.get("end_time").getAsString() + "|" + ap.get("duration").getAsString()
                    + "|" + ap.get("mark_ids") + "|" + ap.getAsJsonArray("images").size());

            // her submitted list opens with it on top; its detail
            ApprovalActivity list = Ui.next(a, ApprovalActivity.class);
            RecyclerView mine = WorkUi.approvals(list, "1");
            // The list row shows the applicant, the title, both dates and the pending status.
            assertTrue(WorkUi.loaded(mine).get(0).startsWith("赵敏|赵敏的请假申请|开始时间:  " + from + "|结束时间:  " + from.plusDays(2) + "|审批中"));
            Ui.click(Ui.row(mine, 0));
            LeaveInfoActivity info = Ui.next(list, LeaveInfoActivity.class);
            Env.idleUntil(() -> !Ui.text(info, R.id.tv_leave_info_status).isEmpty());
            assertEquals("赵敏|审批中|请假类型|事假|开始时间|" + from + "|结束时间|" + from.plusDays(2) + "|时长|3天|请假事由|家中老人住院，需要陪护",
                    String.join("|", Ui.texts(info.findViewById(R.id.ll_leave_info_parent))).split("\\|审批流程")[0].substring(3));
            // The nine-grid shows the one attached picture.
            assertEquals(1, ((NineRvLayout) info.findViewById(R.id.nine_leave_info)).getAdapter().getItemCount());
            // The applicant sees revoke but not the approve and refuse buttons.
            assertTrue(info.findViewById(R.id.rtv_approval_info_revoke).isShown());
            assertFalse(info.findViewById(R.id.ll_approval_info_btn).isShown());

            // 李静 agrees for the head teachers; 王芳 is next
            env.login("13800000001");
            // A head teacher logs in and opens the same approval as one waiting for her.
            LeaveInfoActivity head = detail("need_me", ap.get("id").getAsString());
            Ui.click(head, R.id.rtv_approval_info_agree);
            Ui.confirm();
            Env.idleUntil(() -> Ui.dialogText().contains("操作成功"));
            LeaveInfoActivity after = reopened(head, LeaveInfoActivity.class, R.id.tv_leave_info_status);
            List<String> flow = Ui.rows(after.findViewById(R.id.rv_leave_info_approval));
            assertTrue(flow.get(1).startsWith("李静|李静|") && flow.get(1).endsWith("|已同意"));
            // One head teacher's agreement closes that step: the status stays 审批中 and the head of
            // the school's row now shows as pending.
            assertEquals("审批中|园长|王芳(审批中)|王芳|王芳", Ui.text(after, R.id.tv_leave_info_status) + "|" + flow.get(2));

            // 王芳 refuses: a reason is needed
            env.login("13800000002");
            LeaveInfoActivity boss = detail("need_me", ap.get("id").getAsString());
            Ui.click(boss, R.id.rtv_approval_info_refuse);
            // An empty reason only raises a toast; the refusal goes through on the second call.
            WorkUi.refuse("");
            assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
            WorkUi.refuse("期末工作多，请改到寒假");
            Env.idleUntil(() -> Ui.dialogText().contains("操作成功"));
            LeaveInfoActivity refused = reopened(boss, LeaveInfoActivity.class, R.id.tv_leave_info_status);
            assertEquals("已拒绝", Ui.text(refused, R.id.tv_leave_info_status));
            // The third flow row carries the refusal and the reason typed for it.
            assertTrue(Ui.rows(refused.findViewById(R.id.rv_leave_info_approval)).get(2).endsWith("|已拒绝|理由: 期末工作多，请改到寒假"));
            // Once decided, the approve and refuse buttons are hidden.
            assertFalse(refused.findViewById(R.id.ll_approval_info_btn).isShown());
        }
    }

    @Test
    public void applicantRevokes() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000004");
            // 851 is an approval of this account already in the fake server's store, opened as
            // me_submit so the revoke button shows.
            LeaveInfoActivity a = detail("me_submit", "851");
            Ui.click(a, R.id.rtv_approval_info_revoke);
            assertEquals("提示|是否确定撤销?|取消|确定", Ui.dialogText());
            Ui.confirm();
            Env.idleUntil(() -> Ui.dialogText().contains("操作成功"));
            LeaveInfoActivity after = reopened(a, LeaveInfoActivity.class, R.id.tv_leave_info_status);
            // The screen shows 已撤销 while the store's row for 851 now has status 4.
            assertEquals("已撤销|4", Ui.text(after, R.id.tv_leave_info_status) + "|"
                    + env.server.store.find("oa_approvals", "851").get("status").getAsString());
            assertFalse(after.findViewById(R.id.rtv_approval_info_revoke).isShown());
        }
    }

    @Test
    public void hoursOffNeedOnlyHeadTeachersAndLongCopyListOpensInFull() throws Exception {
        try (Env env = new Env()) {
            // Type 3 is counted in hours rather than days.
            LeaveActivity a = leaveForm(env, 3);
            LocalDate day = LocalDate.now().plusDays(1);
            // 9:00 to 11:20 is 2 h 20 min, which the form shows as 2.5小时 and stores as 2.5; the
            // start time is shown with seconds.
            times(a, day.atTime(9, 0), day.atTime(11, 20));
            RecyclerView approval = a.findViewById(R.id.rv_leave_approval);
            // Only two rows this time: the head-teacher step and the copy row, with no
            // head-of-school step.
            Env.idleUntil(() -> Ui.rows(approval).size() == 2);
            assertEquals("调休|" + day + " 09:00:00|2.5小时", Ui.text(a, R.id.tv_leave_type) + "|"
                    + Ui.text(a, R.id.tv_leave_start_time) + "|" + Ui.text(a, R.id.tv_leave_duration));
            assertEquals("班主任审批|班主任|李静|李静|晓燕|陈晓燕", Ui.rows(approval).get(0));

            // three copied: the strip folds into 查看全部, the last one and the add button
            addPeople(a, Ui.row(approval, 1).findViewById(R.id.iv_approver_item_add), "李静", "王芳", "刘洋");
            assertEquals("抄送人|3个抄送人|查看全部|刘洋|刘洋|添加", Ui.rows(approval).get(1));
            RecyclerView strip = Ui.row(approval, 1).findViewById(R.id.approval_process_item_rv);
            // The strip's first item is the 查看全部 entry that opens the full list.
            Ui.click(Ui.row(strip, 0).findViewById(R.id.ll_approver_item_all));
            Intent all = shadowOf(a).getNextStartedActivity();
            ApproverAllActivity full = Ui.open(ApproverAllActivity.class, all);
            assertEquals("抄送人|3", Ui.text(full, R.id.common_title) + "|" + Ui.text(full, R.id.tv_approver_all_type_num));
            // Deletes the second of the three chosen people, leaving the first and the third.
            Ui.click(Ui.row(full.findViewById(R.id.rv_approver_all), 1).findViewById(R.id.approver_all_item_del));
            Ui.click(full, R.id.rtv_approver_all_submit);
            // The shortened list goes back to the form, which now shows both remaining people
            // without folding.
            Ui.answer(a, all, full);
            assertEquals("抄送人|2个抄送人|李静|李静|刘洋|刘洋|添加", Ui.rows(approval).get(1));

            Ui.type(a, R.id.et_leave_reason, "体检");
            Ui.click(a, R.id.rtv_leave_submit);
            Env.idleUntil(() -> Ui.dialogText().contains("操作成功"));
            // mark_ids lists the ids of the two people still copied.
            assertEquals("2.5|[\"1\",\"5\"]", stored(env, "体检").get("duration").getAsString() + "|" + stored(env, "体检").get("mark_ids"));
        }
    }

    @Test
    public void endBeforeStartIsRefused() throws Exception {
        try (Env env = new Env()) {
            LeaveActivity a = leaveForm(env, 0);
            Ui.click(a, R.id.ll_leave_end_time);
            // Tapping end time before any start time only warns.
            assertEquals("!|请先选择开始时间", Ui.dialogText());
            times(a, LocalDate.now().plusDays(3).atStartOfDay(), LocalDate.now().plusDays(1).atStartOfDay());
            assertEquals("!|开始时间不能大于结束时间", Ui.dialogText());
            // The refused end time is not kept, so the field stays empty.
            assertEquals("", Ui.text(a, R.id.tv_leave_end_time));
            Ui.click(a, R.id.rtv_leave_submit);
            // Submitting then asks for the missing end time.
            assertEquals("!|请选择结束时间", Ui.dialogText());
        }
    }
}
