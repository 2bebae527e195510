package com.meltenex.mkdg.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.work.ApprovalActivity;
import com.meltenex.mkdg.ui.work.TravelActivity;
import com.meltenex.mkdg.ui.work.TravelInfoActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 56: applying for a business trip and its detail. */
@RunWith(RobolectricTestRunner.class)
public class TravelTest {

    @Test
    public void applyForTrip() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            TravelActivity a = WorkUi.open(TravelActivity.class, new Intent());
            WorkUi.type(a, R.id.et_travel_reason, "去上海参加学前教育研讨会");
            WorkUi.click(a, R.id.rtv_travel_submit);
            System.out.println("E " + WorkUi.dialogText());
            WorkUi.click(a, R.id.rb_travel_transport_train);
            WorkUi.click(a, R.id.rb_travel_transport_status_return_way);
            WorkUi.click(a, R.id.ll_travel_start_city);
            WorkUi.pickCity("浙江省", "杭州市", "西湖区");
            WorkUi.click(a, R.id.ll_travel_end_city);
            WorkUi.pickCity("上海市", "上海市", "徐汇区");
            LocalDate from = LocalDate.now().plusDays(3);
            WorkUi.click(a, R.id.ll_travel_start_time);
            WorkUi.pickTime(from.atStartOfDay());
            WorkUi.click(a, R.id.ll_travel_end_time);
            WorkUi.pickTime(from.plusDays(1).atStartOfDay());
            RecyclerView approval = a.findViewById(R.id.rv_travel_approval);
            Env.idleUntil(() -> WorkUi.rows(approval).size() == 2);
            System.out.println("FORM " + WorkUi.texts(a.getWindow().getDecorView()));
            WorkUi.type(a, R.id.et_travel_remark, "住会务酒店");
            WorkUi.click(a, R.id.rtv_travel_submit);
            Env.idleUntil(() -> WorkUi.dialogText().contains("操作成功"));
            WorkUi.tipGone();
            ApprovalActivity list = WorkUi.next(a, ApprovalActivity.class);
            RecyclerView mine = WorkUi.approvals(list, "1");
            Env.idleUntil(() -> WorkUi.rows(mine).size() > 1);
            System.out.println("LIST " + WorkUi.rows(mine));
            WorkUi.click(WorkUi.row(mine, 0));
            TravelInfoActivity info = WorkUi.next(list, TravelInfoActivity.class);
            Env.idleUntil(() -> !WorkUi.text(info, R.id.tv_travel_info_status).isEmpty());
            System.out.println("INFO " + WorkUi.texts(info.getWindow().getDecorView()));
            System.out.println("STORE " + env.server.store.rows("oa_approvals", x -> x.has("evection_cause") && x.get("user_id").getAsString().equals("1")));
        }
    }
}
