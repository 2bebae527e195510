/*
 * Covers the clock-in screen on the school's Wi-Fi, on another Wi-Fi and with none, and a
 * missed-clock-in request carried through to approval. clockOn logs in and makes every weekday a
 * work day in group 811, so results don't depend on the run date. It then sets the reported Wi-Fi
 * and, when one is given, waits for the four shift rows. buttonRow finds today's open slot by its
 * range text, and punchesToday reads today's punches under the store's lock. The patch test logs
 * in with two accounts in turn, so both views of one approval come from the same store.
 */
package com.meltenex.mkdg.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.work.ApprovalActivity;
import com.meltenex.mkdg.ui.work.ClockOnActivity;
import com.meltenex.mkdg.ui.work.PatchCardActivity;
import com.meltenex.mkdg.ui.work.PatchCardInfoActivity;

import java.time.LocalDate;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Clocking in on the school's Wi-Fi, and applying for a missed clock-in. */
@RunWith(RobolectricTestRunner.class)
public class ClockOnTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** The school works every day in these tests, so they do not depend on the weekday they run on. */
    static void everyDayWorkDay(Env env) {
        // Days 1 to 7 as strings replace the group's work_days, so the shifts apply whichever day
        // the test runs on.
        JsonArray days = new JsonArray();
        for (int d = 1; d <= 7; d++) {
            days.add(String.valueOf(d));
        }
        env.server.store.find("oa_groups", "811").add("work_days", days);
    }

    /** 李静 on the clock-in screen. */
    static ClockOnActivity clockOn(Env env, String wifi) throws Exception {
        env.login("13800000001");
        everyDayWorkDay(env);
        WorkUi.wifi(wifi);
        ClockOnActivity a = Ui.open(ClockOnActivity.class, new Intent());
        // With no Wi-Fi the screen shows a prompt instead of shift rows, so waiting for four rows
        // would never succeed.
        if (wifi != null) {
            Env.idleUntil(() -> Ui.rows(a.findViewById(R.id.rv_clock_on)).size() == 4);
        }
        return a;
    }

    /** The row offering the punch button: today's first open slot (there is one until 23:59). */
    static int buttonRow(RecyclerView rv) {
        List<String> rows = Ui.rows(rv);
        for (int i = 0; i < rows.size(); i++) {
            // The first row carrying the range text, whether in range or out of range, is the one
            // with the punch button.
            if (rows.get(i).contains("考勤范围")) {
                return i;
            }
        }
        throw new AssertionError("no punch button in " + rows);
    }

    static List<JsonObject> punchesToday(Env env) {
        // under the store's lock: the server may be storing a punch meanwhile
        synchronized (env.server.store) {
            // Keeps only rows whose day field equals today's ISO date.
            return env.server.store.rows("oa_punches", p -> p.get("day").getAsString().equals(LocalDate.now().toString()));
        }
    }

    @Test
    public void punchOnSchoolWifi() throws Exception {
        try (Env env = new Env()) {
            ClockOnActivity a = clockOn(env, "Sunshine-Office");
            RecyclerView rv = a.findViewById(R.id.rv_clock_on);
            assertEquals("阳光幼儿园考勤组", Ui.text(a, R.id.tv_clock_on_rule));
            assertEquals("常规班 08:00-11:30 13:30-17:00", Ui.text(a, R.id.tv_clock_on_shift_name));
            int b = buttonRow(rv);
            assertTrue(Ui.rows(rv).get(b).endsWith("打卡|已在考勤范围"));

            Ui.click(Ui.row(rv, b).findViewById(R.id.ll_clock_on_item_bg));
            Env.idleUntil(() -> Ui.rows(rv).get(b).contains("打卡时间"));
            assertEquals("✓|操作成功", Ui.dialogText());
            JsonObject p = punchesToday(env).get(0);
            // b + 1 is added as integers before the string concatenation, and punch numbers count
            // from 1, so the slot in row 0 is stored as "1".
            assertEquals(b + 1 + "|Sunshine-Office", p.get("punch_card_num").getAsString() + "|" + p.get("card_wifi").getAsString());
            // (a late punch also offers 申请补卡 after it)
            assertTrue(Ui.rows(rv).get(b).contains("|打卡时间 " + p.get("card_time").getAsString().substring(11, 16) + "|Sunshine-Office"));
        }
    }

    @Test
    public void otherWifiCannotPunch() throws Exception {
        try (Env env = new Env()) {
            ClockOnActivity a = clockOn(env, "Cafe-Guest");
            RecyclerView rv = a.findViewById(R.id.rv_clock_on);
            int b = buttonRow(rv);
            assertTrue(Ui.rows(rv).get(b).endsWith("不在考勤范围"));
            Ui.click(Ui.row(rv, b).findViewById(R.id.ll_clock_on_item_bg));
            // Right after an out-of-range click, no punch row exists for today.
            assertTrue(punchesToday(env).isEmpty());
        }
    }

    @Test
    public void noWifiNoShifts() throws Exception {
        try (Env env = new Env()) {
            // With no Wi-Fi, the status layout's only text is the prompt to turn Wi-Fi on.
            assertEquals("请先开启wifi", String.join("|", Ui.texts(clockOn(env, null).findViewById(R.id.sfl_clock_on))));
        }
    }

    @Test
    public void patchMissedClockInAndHeadApproves() throws Exception {
        try (Env env = new Env()) {
            ClockOnActivity a = clockOn(env, "Sunshine-Office");
            RecyclerView rv = a.findViewById(R.id.rv_clock_on);
            // nine days ago the 11:30 clock-out is missing
            LocalDate day = LocalDate.now().minusDays(9);
            Ui.click(a, R.id.tv_clock_on_time);
            WorkUi.pickTime(day.atStartOfDay());
            // Row 0 showing the seeded 07:55 punch means the chosen day has loaded.
            Env.idleUntil(() -> Ui.rows(rv).get(0).contains("打卡时间 07:55"));
            assertEquals(day.toString(), Ui.text(a, R.id.tv_clock_on_time));
            assertEquals("下班时间 11:30|缺卡|申请补卡", Ui.rows(rv).get(1));
            Ui.click(Ui.row(rv, 1).findViewById(R.id.tv_clock_on_item_apply_card));

            PatchCardActivity p = Ui.next(a, PatchCardActivity.class);
            // The approver list has two rows once the screen has loaded.
            Env.idleUntil(() -> Ui.rows(p.findViewById(R.id.rv_patch_card_approval)).size() == 2);
            assertEquals(day + " 11:30", Ui.text(p, R.id.tv_patch_card_time));
            assertEquals("园长审批|园长|王芳|王芳", Ui.rows(p.findViewById(R.id.rv_patch_card_approval)).get(0));
            Ui.click(p, R.id.rtv_patch_card_submit);
            // An empty reason is rejected by a tip before anything is sent.
            assertEquals("!|请输入补卡理由", Ui.dialogText());
            Ui.type(p, R.id.et_patch_card_reason, "中午送孩子去医务室，忘记打卡");
            Ui.click(p, R.id.rtv_patch_card_submit);
            Env.idleUntil(() -> Ui.dialogText().contains("操作成功"));
            // The success tip has to go away before the screen moves on to the approval list.
            Ui.tipGone();
            Ui.next(p, ApprovalActivity.class);
            // Finds the approval by its card_time; rows without that field compare against "" and
            // never match.
            JsonObject ap = env.server.store.rows("oa_approvals", x -> (day + " 11:30").equals(x.has("card_time") ? x.get("card_time").getAsString() : "")).get(0);
            // punch_card_num 2 follows the one-based rule: the missing clock-out was row 1, so its
            // number is 1 + 1.
            assertEquals("1|4|2|1", ap.get("user_id").getAsString() + "|" + ap.get("approval_type").getAsString() + "|"
                    + ap.get("punch_card_num").getAsString() + "|" + ap.get("status").getAsString());

            // the applicant sees it waiting and may revoke; the head approves it
            Intent show = new Intent().putExtra("type", "me_submit").putExtra("p_id", ap.get("id").getAsString());
            PatchCardInfoActivity mine = Ui.open(PatchCardInfoActivity.class, show);
            Env.idleUntil(() -> !Ui.text(mine, R.id.tv_patch_card_info_status).isEmpty());
            assertEquals("审批中|" + day + " 下班时间 11:30", Ui.text(mine, R.id.tv_patch_card_info_status) + "|"
                    + Ui.text(mine, R.id.tv_patch_card_info_shift));
            // The applicant gets the revoke button but not the agree and refuse block.
            assertTrue(mine.findViewById(R.id.rtv_approval_info_revoke).isShown());
            assertFalse(mine.findViewById(R.id.ll_approval_info_btn).isShown());

            // From here on, requests are made as the second account, the approver listed for this
            // request.
            env.login("13800000002");
            PatchCardInfoActivity head = Ui.open(PatchCardInfoActivity.class, show.putExtra("type", "need_me"));
            Env.idleUntil(() -> head.findViewById(R.id.ll_approval_info_btn).isShown());
            Ui.click(head, R.id.rtv_approval_info_agree);
            assertEquals("提示|是否确定同意?|取消|确定", Ui.dialogText());
            Ui.confirm();
            Env.idleUntil(() -> Ui.dialogText().contains("操作成功"));
            // The detail is read again after the approval so that its status and approver rows
            // reflect the change.
            PatchCardInfoActivity after = StaffLeaveTest.reopened(head, PatchCardInfoActivity.class, R.id.tv_patch_card_info_status);
            assertEquals("已通过", Ui.text(after, R.id.tv_patch_card_info_status));
            // The approver row holds the name twice, a time ending in HH:mm, then the agreed
            // status.
            assertTrue(Ui.rows(after.findViewById(R.id.rv_patch_card_info_approval)).get(1).matches("王芳\\|王芳\\|.* ..:..\\|已同意"));
            assertFalse(after.findViewById(R.id.ll_approval_info_btn).isShown());
            // the approved request becomes that slot's punch
            assertEquals(1, env.server.store.rows("oa_punches", x -> x.has("approval_id") && x.get("approval_id").equals(ap.get("id"))).size());
        }
    }
}
