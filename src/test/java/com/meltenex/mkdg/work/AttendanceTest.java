/*
 * Follows one punch made on the clock-in screen through the attendance rule screen, the month
 * statistics and the day sheet. It also checks a past day built from the server's seeded punches,
 * and checks that a future day is refused. label builds the date text these screens show. group
 * picks one section of the statistics' expandable list by its title.
 */
package com.meltenex.mkdg.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.work.AttendRuleActivity;
import com.meltenex.mkdg.ui.work.AttendanceSheetActivity;
import com.meltenex.mkdg.ui.work.ClockOnActivity;
import com.meltenex.mkdg.ui.work.PatchCardActivity;
import com.meltenex.mkdg.ui.work.WorkStatisticsActivity;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Attendance rules, the month's statistics and the day's sheet, from the server's punches. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * Gives the ISO date, then 周 and a weekday character. getValue runs from 1 for Monday to 7 for
     * Sunday, so value - 1 indexes the string: a Wednesday has value 3, index 2, "三", and a Sunday
     * has index 6, "日".
     */
    static String label(LocalDate d) {
        return d + " 周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1);
    }

    static String group(WorkStatisticsActivity st, String title) {
        List<String> groups = WorkUi.groups(st.findViewById(R.id.elv_work_statistics));
        // When no group matches, this returns the whole group list as text, so a failed assertion
        // prints what the screen did show instead of a null.
        return groups.stream().filter(g -> g.startsWith(title + "|")).findFirst().orElse(String.valueOf(groups));
    }

    @Test
    public void rulesStatisticsAndSheetShowThePunches() throws Exception {
        try (Env env = new Env()) {
            // a punch today, through the clock-in screen
            ClockOnActivity a = ClockOnTest.clockOn(env, "Sunshine-Office");
            RecyclerView rv = a.findViewById(R.id.rv_clock_on);
            int b = ClockOnTest.buttonRow(rv);
            Ui.click(Ui.row(rv, b).findViewById(R.id.ll_clock_on_item_bg));
            Env.idleUntil(() -> !ClockOnTest.punchesToday(env).isEmpty());
            // Characters 11 to 16 take HH:mm from a timestamp laid out as yyyy-MM-dd HH:mm.
            String at = ClockOnTest.punchesToday(env).get(0).get("card_time").getAsString().substring(11, 16);

            Ui.click(a, R.id.tv_clock_on_rule);
            AttendRuleActivity rule = Ui.next(a, AttendRuleActivity.class);
            Env.idleUntil(() -> !Ui.text(rule, R.id.tv_attend_rule_group_name).isEmpty());
            List<String> rules = WorkUi.groups(rule.findViewById(R.id.elv_attend_rule));
            // Groups 0, 2 and 3 are compared, and group 1 is left unchecked.
            assertEquals(Arrays.asList("考勤时间: 周一、周二、周三、周四、周五、周六、周日 常规班 08:00-11:30 13:30-17:00；早班 07:30-16:30",
                    "人性化规则: 上班允许迟到5分钟", "考勤范围: 连接以下Wi-Fi可打卡：Sunshine-Office、阳光幼儿园"),
                    Arrays.asList(rules.get(0), rules.get(2), rules.get(3)));

            // this month: today counts as a day at work
            WorkStatisticsActivity st = Ui.open(WorkStatisticsActivity.class, new Intent());
            Env.idleUntil(() -> !Ui.text(st, R.id.tv_work_statistics_rule).isEmpty());
            String present = group(st, "出勤天数");
            // The day count in the heading must equal the number of ';'-separated entries, and the
            // last entry must be today. For example, "出勤天数|2天: a;b" splits into 2 pieces.
            assertTrue(present, present.startsWith("出勤天数|" + present.split(";").length + "天: ") && present.endsWith(label(LocalDate.now())));
            // the month nine days ago: that day's missing 11:30 clock-out
            LocalDate d9 = LocalDate.now().minusDays(9);
            Ui.click(st, R.id.tv_work_statistics_time);
            // Picking a date nine days back switches the statistics to that date's month, which
            // can be the previous month.
            WorkUi.pickTime(d9.atStartOfDay());
            Env.idleUntil(() -> st.findViewById(R.id.elv_work_statistics).isShown());
            // The first seven characters of the ISO date are yyyy-MM, the month the screen now
            // shows.
            assertEquals(d9.toString().substring(0, 7), Ui.text(st, R.id.tv_work_statistics_time));
            assertTrue(group(st, "缺卡").contains(label(d9) + " 下班时间 11:30"));

            // the sheet: today's punch, then that day, where the missing clock-out can be applied for
            Ui.click(st, R.id.tv_work_statistics_attendance_sheet);
            AttendanceSheetActivity sh = Ui.next(st, AttendanceSheetActivity.class);
            RecyclerView rows = sh.findViewById(R.id.rv_attendance_sheet);
            Env.idleUntil(() -> !Ui.text(sh, R.id.tv_attendance_sheet_rule).isEmpty());
            assertEquals(label(LocalDate.now()) + " 打卡1次", Ui.text(sh, R.id.tv_attendance_sheet_today_txt));
            // Row index b from the clock-in screen is reused here, because both screens list
            // today's slots in the same order.
            assertTrue(Ui.rows(rows).get(b).contains("|打卡时间 " + at));
            WorkUi.tapDay(sh.findViewById(R.id.cc_attendance_sheet), d9);
            Env.idleUntil(() -> Ui.text(sh, R.id.tv_attendance_sheet_today_txt).startsWith(d9.toString()));
            // These four rows come from the seeded punches for the day nine days ago, with the
            // 11:30 clock-out missing.
            assertEquals(Arrays.asList("上班时间 08:00|正常|打卡时间 07:55", "下班时间 11:30|缺卡|未打卡|申请补卡",
                    "上班时间 13:30|正常|打卡时间 13:26", "下班时间 17:00|正常|打卡时间 17:05"), Ui.rows(rows));
            Ui.click(Ui.row(rows, 1).findViewById(R.id.tv_attendance_sheet_item_apply_card));
            assertEquals(d9 + " 11:30", Ui.text(Ui.next(sh, PatchCardActivity.class), R.id.tv_patch_card_time));
        }
    }

    @Test
    public void futureDayIsRefused() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            AttendanceSheetActivity sh = Ui.open(AttendanceSheetActivity.class, new Intent());
            Env.idleUntil(() -> !Ui.text(sh, R.id.tv_attendance_sheet_rule).isEmpty());
            // Tomorrow is refused with a tip, and the list keeps its empty placeholder.
            WorkUi.tapDay(sh.findViewById(R.id.cc_attendance_sheet), LocalDate.now().plusDays(1));
            assertEquals("!|不能大于当前日期", Ui.dialogText());
            assertEquals(Collections.singletonList("暂无打卡记录"), Ui.rows(sh.findViewById(R.id.rv_attendance_sheet)));
        }
    }
}
