package com.meltenex.mkdg.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.work.ApprovalActivity;
import com.meltenex.mkdg.ui.work.GoOutActivity;
import com.meltenex.mkdg.ui.work.GoOutInfoActivity;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 55: applying to go out, its detail and the head's approval. */
@RunWith(RobolectricTestRunner.class)
public class GoOutTest {

    @Test
    public void applyAndHeadApproves() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            GoOutActivity a = WorkUi.open(GoOutActivity.class, new Intent());
            LocalDate day = LocalDate.now().plusDays(1);
            WorkUi.click(a, R.id.ll_go_out_start_time);
            WorkUi.pickTime(day.atTime(14, 0));
            WorkUi.click(a, R.id.ll_go_out_end_time);
            WorkUi.pickTime(day.atTime(16, 30));
            RecyclerView approval = a.findViewById(R.id.rv_go_out_approval);
            Env.idleUntil(() -> WorkUi.rows(approval).size() == 2);
            System.out.println("FORM " + WorkUi.texts(a.getWindow().getDecorView()));
            WorkUi.click(a, R.id.rtv_go_out_submit);
            System.out.println("E " + WorkUi.dialogText());
            WorkUi.type(a, R.id.et_go_out_reason, "带幼儿参加区里的绘画比赛");
            WorkUi.click(a, R.id.rtv_go_out_submit);
            Env.idleUntil(() -> WorkUi.dialogText().contains("操作成功"));
            WorkUi.tipGone();
            ApprovalActivity list = WorkUi.next(a, ApprovalActivity.class);
            RecyclerView mine = WorkUi.approvals(list, "1");
            Env.idleUntil(() -> WorkUi.rows(mine).size() > 1);
            System.out.println("LIST " + WorkUi.rows(mine));
            WorkUi.click(WorkUi.row(mine, 0));
            GoOutInfoActivity info = WorkUi.next(list, GoOutInfoActivity.class);
            Env.idleUntil(() -> !WorkUi.text(info, R.id.tv_go_out_info_status).isEmpty());
            System.out.println("INFO " + WorkUi.texts(info.getWindow().getDecorView()));
        }
    }
}
