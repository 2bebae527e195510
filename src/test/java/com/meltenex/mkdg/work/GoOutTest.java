/*
 * Fills the go-out form as a class teacher, checks the duration and the approver it computes,
 * submits it and reads the stored approval row. It then opens that application from the
 * applicant's submitted list and compares its detail. Finally, after logging in as the head of the
 * school, it approves the application. Both users share one Env, so the second login sees the row
 * the first created, and the id it needs is read from that stored JsonObject.
 */
package com.meltenex.mkdg.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.work.ApprovalActivity;
import com.meltenex.mkdg.ui.work.GoOutActivity;
import com.meltenex.mkdg.ui.work.GoOutInfoActivity;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Applying to go out, its detail and the head's approval. */
@RunWith(RobolectricTestRunner.class)
public class GoOutTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    @Test
    public void applyAndHeadApproves() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            GoOutActivity a = Ui.open(GoOutActivity.class, new Intent());
            // Tomorrow keeps both times in the future; 14:00 to 16:30 is 2 h 30 min, shown as
            // 2.5小时 and stored as duration 2.5.
            LocalDate day = LocalDate.now().plusDays(1);
            Ui.click(a, R.id.ll_go_out_start_time);
            WorkUi.pickTime(day.atTime(14, 0));
            Ui.click(a, R.id.ll_go_out_end_time);
            WorkUi.pickTime(day.atTime(16, 30));
            // 李静 heads her own class, so the head of the school approves
            RecyclerView approval = a.findViewById(R.id.rv_go_out_approval);
            // The approval rows only appear once both times are set; the first row is the single
            // approver step.
            Env.idleUntil(() -> Ui.rows(approval).size() == 2);
            assertEquals("2.5小时|园长审批|园长|王芳|王芳", Ui.text(a, R.id.tv_go_out_duration) + "|" + Ui.rows(approval).get(0));
            Ui.click(a, R.id.rtv_go_out_submit);
            // Submitting with no reason stops at a warning dialog, so only the second submit is
            // expected to succeed.
            assertEquals("!|请输入外出事由", Ui.dialogText());
            Ui.type(a, R.id.et_go_out_reason, "带幼儿参加区里的绘画比赛");
            Ui.click(a, R.id.rtv_go_out_submit);
            Env.idleUntil(() -> Ui.dialogText().contains("操作成功"));
            // The success tip is dismissed before the store is read and before moving on to the
            // list the form opens next.
            Ui.tipGone();
            JsonObject ap = env.server.store.rows("oa_approvals", x -> x.has("egress_content")
                    && x.get("egress_content").getAsString().startsWith("带幼儿")).get(0);
            assertEquals(day + " 14:00:00|" + day + " 16:30:00|2.5", ap.get("start_time").getAsString() + "|"
                    + ap.get("end_time").getAsString() + "|" + ap.get("duration").getAsString());

            ApprovalActivity list = Ui.next(a, ApprovalActivity.class);
            // The list opened after submitting holds the applicant's own applications; the new one
            // is its top row.
            RecyclerView mine = WorkUi.approvals(list, "1");
            WorkUi.loaded(mine);
            Ui.click(Ui.row(mine, 0));
            GoOutInfoActivity info = Ui.next(list, GoOutInfoActivity.class);
            Env.idleUntil(() -> !Ui.text(info, R.id.tv_go_out_info_status).isEmpty());
            // Only the text before the approval-flow heading is compared, after dropping the first
            // three characters of the joined labels.
            assertEquals("李静|审批中|开始时间|" + day + " 14:00:00|结束时间|" + day + " 16:30:00|时长|2.5小时|外出事由|带幼儿参加区里的绘画比赛",
                    String.join("|", Ui.texts(info.findViewById(R.id.ll_go_out_info_parent))).split("\\|审批流程")[0].substring(3));

            env.login("13800000002");
            GoOutInfoActivity head = Ui.open(GoOutInfoActivity.class,
                    new Intent().putExtra("type", "need_me").putExtra("p_id", ap.get("id").getAsString()));
            Env.idleUntil(() -> head.findViewById(R.id.ll_approval_info_btn).isShown());
            Ui.click(head, R.id.rtv_approval_info_agree);
            Ui.confirm();
            Env.idleUntil(() -> Ui.dialogText().contains("操作成功"));
            // After the success tip the detail screen starts again, so the new status is read from
            // the reopened instance.
            GoOutInfoActivity after = StaffLeaveTest.reopened(head, GoOutInfoActivity.class, R.id.tv_go_out_info_status);
            assertEquals("已通过|2", Ui.text(after, R.id.tv_go_out_info_status) + "|" + ap.get("status").getAsString());
            // The second row of the flow is the head's step, now marked as agreed.
            assertTrue(Ui.rows(after.findViewById(R.id.rv_go_out_info_approval)).get(1).endsWith("|已同意"));
        }
    }
}
