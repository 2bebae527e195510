/*
 * Fills the business trip form as the first account. It checks in turn the warning for a missing
 * start city and the one for choosing other transport without naming it, then picks train, a
 * return trip, two cities from the three-level city picker and a two-day span. The submitted row
 * in the fake server is checked field by field. Then the same application is opened from the
 * submitted list and its detail read back.
 */
package com.meltenex.mkdg.work;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.work.ApprovalActivity;
import com.meltenex.mkdg.ui.work.TravelActivity;
import com.meltenex.mkdg.ui.work.TravelInfoActivity;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Applying for a business trip and its detail. */
@RunWith(RobolectricTestRunner.class)
public class TravelTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    @Test
    public void applyForTrip() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            TravelActivity a = Ui.open(TravelActivity.class, new Intent());
            Ui.type(a, R.id.et_travel_reason, "去上海参加学前教育研讨会");
            Ui.click(a, R.id.rtv_travel_submit);
            // With only a reason typed, submit stops at the missing start city.
            assertEquals("!|请选择出发城市", Ui.dialogText());
            Ui.click(a, R.id.rb_travel_transport_other);
            Ui.click(a, R.id.rtv_travel_submit);
            // Choosing other transport makes its name required, and that warning now comes before
            // the city one.
            assertEquals("!|请输入出差工具", Ui.dialogText());
            Ui.click(a, R.id.rb_travel_transport_train);
            Ui.click(a, R.id.rb_travel_transport_status_return_way);
            Ui.click(a, R.id.ll_travel_start_city);
            // The city picker takes province, city and district in that order.
            WorkUi.pickCity("浙江省", "杭州市", "西湖区");
            Ui.click(a, R.id.ll_travel_end_city);
            WorkUi.pickCity("上海市", "上海市", "徐汇区");
            // a trip counts every day, weekends too, and always goes to the head of the school
            LocalDate from = LocalDate.now().plusDays(3);
            Ui.click(a, R.id.ll_travel_start_time);
            WorkUi.pickTime(from.atStartOfDay());
            Ui.click(a, R.id.ll_travel_end_time);
            // From one midnight to the next counts both days, giving 2天.
            WorkUi.pickTime(from.plusDays(1).atStartOfDay());
            RecyclerView approval = a.findViewById(R.id.rv_travel_approval);
            Env.idleUntil(() -> Ui.rows(approval).size() == 2);
            // The single approver step is the head of the school.
            assertEquals("2天|园长审批|园长|王芳|王芳", Ui.text(a, R.id.tv_travel_duration) + "|" + Ui.rows(approval).get(0));
            Ui.type(a, R.id.et_travel_remark, "住会务酒店");
            Ui.click(a, R.id.rtv_travel_submit);
            Env.idleUntil(() -> Ui.dialogText().contains("操作成功"));
            Ui.tipGone();
            // The stored row is found by the start of its reason.
            JsonObject ap = env.server.store.rows("oa_approvals", x -> x.has("evection_cause")
                    && x.get("evection_cause").getAsString().startsWith("去上海")).get(0);
            // The transport choices are stored as codes, each city as its district code, and the
            // duration as 2.
            assertEquals("2|2|330106|310104|2", ap.get("traffic_type").getAsString() + "|" + ap.get("traffic_status").getAsString()
                    + "|" + ap.get("out_city_code").getAsString() + "|" + ap.get("in_city_code").getAsString() + "|" + ap.get("duration").getAsString());

            ApprovalActivity list = Ui.next(a, ApprovalActivity.class);
            RecyclerView mine = WorkUi.approvals(list, "1");
            WorkUi.loaded(mine);
            Ui.click(Ui.row(mine, 0));
            TravelInfoActivity info = Ui.next(list, TravelInfoActivity.class);
            Env.idleUntil(() -> !Ui.text(info, R.id.tv_travel_info_status).isEmpty());
            assertEquals("李静|审批中|出差事由|去上海参加学前教育研讨会|交通工具|火车|单程往返|往返|出发城市|浙江省杭州市西湖区|目的城市|上海市上海市徐汇区"
                            + "|开始时间|" + from + "|结束时间|" + from.plusDays(1) + "|时长|2天|备注|住会务酒店",
                    String.join("|", Ui.texts(info.findViewById(R.id.ll_travel_info_parent))).split("\\|审批流程")[0].substring(3));
        }
    }
}
