/*
 * Opens one child's attendance record from the class screen and checks the days-attended count and
 * the punch rows for today, then for yesterday. Yesterday is picked by tapping the custom month
 * calendar. tapDay pages the calendar to the right month, works out the day's grid cell and sends
 * a touch at its centre. daysIn gives the expected count from the three seeded days, so the test
 * holds across month ends. A tap on a future day is refused.
 */
package com.meltenex.mkdg.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.bb_attend.BBAttendInfoActivity;
import com.meltenex.mkdg.ui.bb_attend.BBClassAttendActivity;
import com.meltenex.mkdg.widght.calendar.CVCalendarView;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One child's attendance record for the day picked on the calendar. */
@RunWith(RobolectricTestRunner.class)
public class AttendRecordTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** Taps a day on the screen's month calendar (showing shown's month), paging months first when needed. */
    static void tapDay(Activity a, LocalDate shown, LocalDate day) {
        // Counts months as year*12+month. Example: shown in month 1 of year Y and day in month 12
        // of year Y-1 gives (Y-1)*12+12 - (Y*12+1) = -1, so there is one tap back.
        int months = day.getYear() * 12 + day.getMonthValue() - shown.getYear() * 12 - shown.getMonthValue();
        for (; months < 0; months++) {
            Ui.click(a, R.id.iv_cv_select_pre);
        }
        for (; months > 0; months--) {
            Ui.click(a, R.id.iv_cv_select_next);
        }
        CVCalendarView cv = a.findViewById(R.id.cv_custom_calender_child);
        float dp = cv.getResources().getDisplayMetrics().density;
        // getDayOfWeek runs Monday=1 to Sunday=7, and %7 turns Sunday into 0, so the grid starts
        // on Sunday. For a month whose 1st is a Wednesday (3), day 10 is cell 3+9 = 12: row 1,
        // column 5.
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        float x = cv.getWidth() / 7f * (cell % 7 + 0.5f);
        // x is the middle of the cell's column. y adds 30 dp below the padding, then 44 dp per row
        // up to the middle of the cell's row, so it relies on the calendar drawing its rows at
        // those sizes.
        float y = cv.getPaddingTop() + 30 * dp + 44 * dp * (cell / 7 + 0.5f);
        // Down and up share one timestamp, so the view sees an instant tap and not a long press.
        long t = SystemClock.uptimeMillis();
        cv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Days of day's month up to day on which the seeded child 张子轩 came (today and the two days before). */
    static String daysIn(LocalDate day) {
        // Example: on the 1st of a month, daysIn(today) counts only today, giving "1天".
        // daysIn(yesterday) counts yesterday and the day before, both in the previous month,
        // giving "2天".
        int n = 0;
        for (int back = 0; back <= 2; back++) {
            LocalDate d = LocalDate.now().minusDays(back);
            n += !d.isAfter(day) && d.getMonth() == day.getMonth() ? 1 : 0;
        }
        return n + "天";
    }

    @Test
    public void childRecordByDay() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            BBClassAttendActivity cla = Ui.open(BBClassAttendActivity.class, new Intent());
            Env.idleUntil(() -> !Ui.text(cla, R.id.tv_bb_class_attend_percentage).isEmpty());
            Ui.clickRow(cla.findViewById(R.id.rv_bb_class_attend_reach), "张子轩");
            BBAttendInfoActivity a = Ui.next(cla, BBAttendInfoActivity.class);
            LocalDate today = LocalDate.now();
            Env.idleUntil(() -> !Ui.text(a, R.id.tv_bb_class_attend_info_reach_day_num).isEmpty());
            assertEquals("张子轩", Ui.text(a, R.id.common_title));
            assertEquals(daysIn(today), Ui.text(a, R.id.tv_bb_class_attend_info_reach_day_num));
            assertEquals(Collections.singletonList(today + " 08:05"), Ui.rows(a.findViewById(R.id.rv_bb_class_attend_info)));

            LocalDate yesterday = today.minusDays(1);
            tapDay(a, today, yesterday);
            // The date change reloads the list asynchronously, so the wait is for yesterday's two
            // punches.
            Env.idleUntil(() -> Ui.rows(a.findViewById(R.id.rv_bb_class_attend_info)).size() == 2);
            assertEquals(Arrays.asList(yesterday + " 08:08", yesterday + " 17:13"), Ui.rows(a.findViewById(R.id.rv_bb_class_attend_info)));
            assertEquals(daysIn(yesterday), Ui.text(a, R.id.tv_bb_class_attend_info_reach_day_num));
            assertEquals(yesterday.toString(), Ui.text(a, R.id.bb_class_attend_record_time));

            // a day after today is refused
            tapDay(a, yesterday, today.plusDays(1));
            assertTrue(Ui.dialogText().contains("不能大于当前日期"));
            // After the refusal the list shows the empty-record row, not yesterday's punches.
            assertEquals(Collections.singletonList("暂无打卡记录"), Ui.rows(a.findViewById(R.id.rv_bb_class_attend_info)));
        }
    }
}
