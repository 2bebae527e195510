package com.meltenex.mkdg.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.work.ApprovalActivity;
import com.meltenex.mkdg.ui.work.GoOutInfoActivity;
import com.meltenex.mkdg.ui.work.LeaveInfoActivity;
import com.meltenex.mkdg.ui.work.PatchCardInfoActivity;
import com.meltenex.mkdg.ui.work.TravelInfoActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 57: the lists "waiting for me", "copied to me" and "mine"; an approval moves between them. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalListTest {

    static ActivityController<ApprovalActivity> list(String type) {
        ActivityController<ApprovalActivity> c = Robolectric.buildActivity(ApprovalActivity.class, new Intent().putExtra("type", type)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Back from a detail: the list screen comes to the front again and reloads its page. */
    static void back(ActivityController<ApprovalActivity> c) {
        c.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean anyContains(List<String> rows, String text) {
        return rows.stream().anyMatch(r -> r.contains(text));
    }

    @Test
    public void approvingMovesItToHandled() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            ActivityController<ApprovalActivity> c = list("need_me");
            ApprovalActivity a = c.get();
            assertEquals("我审批的", WorkUi.text(a, R.id.common_title));
            RecyclerView waiting = WorkUi.approvals(a, "1");
            assertEquals(Collections.singletonList("赵敏|赵敏的请假申请|开始时间:  " + env.server.store.find("oa_approvals", "851")
                    .get("start_time").getAsString() + "|结束时间:  " + env.server.store.find("oa_approvals", "851").get("end_time")
                    .getAsString() + "|待我审批|" + env.server.store.find("oa_approvals", "851").get("add_time").getAsString()), WorkUi.loaded(waiting));
            WorkUi.tab(a, 1);
            int handled = WorkUi.loaded(WorkUi.approvals(a, "2")).size();
            assertFalse(anyContains(WorkUi.rows(WorkUi.approvals(a, "2")), "赵敏的请假申请"));

            WorkUi.tab(a, 0);
            WorkUi.click(WorkUi.row(waiting, 0));
            LeaveInfoActivity info = WorkUi.next(a, LeaveInfoActivity.class);
            Env.idleUntil(() -> info.findViewById(R.id.ll_approval_info_btn).isShown());
            WorkUi.click(info, R.id.rtv_approval_info_agree);
            WorkUi.confirm();
            Env.idleUntil(() -> WorkUi.dialogText().contains("操作成功"));

            back(c);
            assertEquals(Collections.singletonList("暂无数据"), WorkUi.loaded(waiting));
            WorkUi.tab(a, 1);
            List<String> done = WorkUi.loaded(WorkUi.approvals(a, "2"));
            assertEquals(handled + 1, done.size());
            assertTrue(anyContains(done, "赵敏的请假申请|开始时间:  " + env.server.store.find("oa_approvals", "851").get("start_time").getAsString()));
            assertTrue(done.stream().filter(r -> r.contains("赵敏的请假申请")).allMatch(r -> r.contains("|已通过|")));
        }
    }

    @Test
    public void copiedToMeIsUnreadUntilOpened() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            ActivityController<ApprovalActivity> c = list("make_me");
            ApprovalActivity a = c.get();
            assertEquals("抄送我的", WorkUi.text(a, R.id.common_title));
            WorkUi.tab(a, 1);
            RecyclerView unread = WorkUi.approvals(a, "2");
            List<String> rows = WorkUi.loaded(unread);
            assertEquals(1, rows.size());
            assertTrue(rows.get(0).startsWith("晓燕|陈晓燕的出差申请|未读|") && rows.get(0).contains("|已拒绝|"));

            WorkUi.click(WorkUi.row(unread, 0));
            TravelInfoActivity info = WorkUi.next(a, TravelInfoActivity.class);
            Env.idleUntil(() -> !WorkUi.text(info, R.id.tv_travel_info_status).isEmpty());
            assertEquals("已拒绝", WorkUi.text(info, R.id.tv_travel_info_status));
            List<String> flow = WorkUi.rows(info.findViewById(R.id.rv_travel_info_approval));
            assertTrue(flow.get(1).endsWith("|已拒绝|理由: 本周园内活动多，请安排其他老师参加"));
            assertEquals("抄送人|1/1人已读|李静|李静|已读", flow.get(2));

            back(c);
            assertEquals(Collections.singletonList("暂无数据"), WorkUi.loaded(unread));
            WorkUi.tab(a, 0);
            List<String> all = WorkUi.loaded(WorkUi.approvals(a, "1"));
            assertEquals(1, all.size());
            assertFalse(all.get(0).contains("未读"));
        }
    }

    @Test
    public void mineOpensEachKindOfDetail() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            ApprovalActivity a = list("me_submit").get();
            assertEquals("我发起的", WorkUi.text(a, R.id.common_title));
            RecyclerView mine = WorkUi.approvals(a, "1");
            List<String> rows = WorkUi.loaded(mine);
            assertEquals(2, rows.size());
            assertTrue(rows.get(0).startsWith("李静|李静的补卡申请|补卡时间:  ") && rows.get(0).contains("|审批中|"));
            assertTrue(rows.get(1).startsWith("李静|李静的外出申请|") && rows.get(1).contains("|已通过|"));
            WorkUi.click(WorkUi.row(mine, 0));
            assertEquals("854", WorkUi.next(a, PatchCardInfoActivity.class).getIntent().getStringExtra("p_id"));
            WorkUi.click(WorkUi.row(mine, 1));
            GoOutInfoActivity out = WorkUi.next(a, GoOutInfoActivity.class);
            Env.idleUntil(() -> !WorkUi.text(out, R.id.tv_go_out_info_status).isEmpty());
            assertEquals(Arrays.asList("已通过", "去教育局送材料", "2小时"), Arrays.asList(WorkUi.text(out, R.id.tv_go_out_info_status),
                    WorkUi.text(out, R.id.tv_go_out_info_reason), WorkUi.text(out, R.id.tv_go_out_info_duration)));
        }
    }
}
