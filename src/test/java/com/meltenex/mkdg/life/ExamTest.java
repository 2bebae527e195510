/*
 * Walks the health-check flow under Robolectric. The child chooser lists the logged-in teacher's
 * classes in an expandable list, a tapped class opens to its children, and a tapped child opens
 * that child's morning and noon check screen. select opens the chooser and can search, tap clicks
 * an expandable row by its text, page switches the tab and returns that page's view, shows reads
 * several item texts from a page, and mark reads a day's calendar colour by reflection. One test
 * checks today's empty checks and yesterday's values and mark; the other checks keyword search for
 * a third account.
 */
package com.meltenex.mkdg.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.exam.BBExamActivity;
import com.meltenex.mkdg.ui.exam.ExamStuSelectActivity;
import com.meltenex.mkdg.widght.calendar.CVCalendarView;
import com.meltenex.mkdg.widght.calendar.Calendar;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing a class and a child, then the child's morning and noon checks by status. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** The child chooser, with the classes found for keyword (empty: all the teacher's). */
    static ExamStuSelectActivity select(String keyword) throws InterruptedException {
        // Both waits watch the status view sfl_exam_stu_select and continue once its loading text
        // is gone, first after the initial load and again after a search.
        ExamStuSelectActivity a = Ui.open(ExamStuSelectActivity.class, new Intent().putExtra("title", "幼儿体检"));
        Ui.until(() -> !Ui.texts(a.findViewById(R.id.sfl_exam_stu_select)).contains("加载中..."));
        if (!keyword.isEmpty()) {
            EditText box = a.findViewById(R.id.et_exam_stu_select_keyword);
            box.setText(keyword);
            // onEditorAction with IME_ACTION_SEARCH runs the box's search action as the keyboard's
            // search key would, with no keyboard needed.
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Ui.until(() -> !Ui.texts(a.findViewById(R.id.sfl_exam_stu_select)).contains("加载中..."));
        }
        return a;
    }

    /** Taps the row of the class/children list that shows text. */
    static void tap(ExpandableListView list, String text) {
        // Layout at 2000 px creates the visible rows; only laid-out children are searched, so a
        // row beyond that height is not found.
        Ui.layout(list, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).contains(text)) {
                // The child index i becomes an adapter position by adding the first visible
                // position, and performItemClick is given that row's id, as a real tap would pass
                // to the listener.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                Ui.idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The morning (0) or noon (1) page of the check list, chosen by its tab. */
    static View page(BBExamActivity a, int i) {
        // Page i is chosen by its tab label, 0 for 晨检 and 1 for 午检, and then taken from rv_bb_exam
        // at adapter position i. Layout at 3000 px makes the view holder exist, since
        // findViewHolderForAdapterPosition returns null for an item that is not laid out.
        Ui.click(Ui.find(a.findViewById(R.id.tab_bb_exam), i == 0 ? "晨检" : "午检"));
        RecyclerView rv = a.findViewById(R.id.rv_bb_exam);
        Ui.layout(rv, 3000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** What a page shows for these items (time, temperature, statuses...). */
    static List<String> shows(BBExamActivity a, int i, int... ids) {
        List<String> out = new java.util.ArrayList<>();
        for (int id : ids) {
            // page is called once for each id, so the tab is clicked again for every item read.
            out.add(Ui.text(page(a, i), id));
        }
        return out;
    }

    /** The colour the calendar marks a day with (0 when unmarked). */
    @SuppressWarnings("unchecked")
    static int mark(BBExamActivity a, LocalDate day) {
        View calendar = a.findViewById(R.id.cv_custom_calender_child);
        try {
            // mSchemeDate is private, so it is read by reflection as a map keyed by year,
            // two-digit month and two-digit day; month 3, day 5 gives a key ending in 0305.
            Field f = CVCalendarView.class.getDeclaredField("mSchemeDate");
            f.setAccessible(true);
            Calendar c = ((Map<String, Calendar>) f.get(calendar)).get(String.format("%d%02d%02d", day.getYear(), day.getMonthValue(), day.getDayOfMonth()));
            return c == null ? 0 : c.getSchemeColor();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test with the reflective error instead of
            // returning a colour.
            throw new AssertionError(e);
        }
    }

    @Test
    public void chooseAChildAndSeeTheChecksByDay() throws Exception {
        try (Env env = new Env()) {
            // The first account's classes yield one class. Tapping it expands it in place, so the
            // rows then hold the class header and its three children.
            env.login("13800000001");
            ExamStuSelectActivity a = select("");
            assertEquals("幼儿体检", Ui.text(a, R.id.common_title));
            ExpandableListView list = a.findViewById(R.id.elv_exam_stu_select);
            // 李静 teaches 小一班 only: the class opens to its children
            assertEquals(Collections.singletonList("小一班"), Ui.rows(list));
            tap(list, "小一班");
            assertEquals(Arrays.asList("小一班", "张子轩", "王雨桐", "李浩然"), Ui.rows(list));
            tap(list, "李浩然");
            BBExamActivity exam = Ui.next(a, BBExamActivity.class);
            Ui.until(() -> "李浩然".equals(Ui.text(exam, R.id.tv_bb_exam_stu_name)));
            assertEquals("晨午检", Ui.text(exam, R.id.common_title));
            assertEquals("小一班", Ui.text(exam, R.id.tv_bb_exam_cla_name));
            // today he has no check yet: both pages show unknown items
            assertEquals(Arrays.asList("未知", "未知"), shows(exam, 0, R.id.bb_exam_item_temperature_status, R.id.bb_exam_item_oral_status));
            assertEquals(Arrays.asList("未知", "未知"), shows(exam, 1, R.id.bb_exam_item_temperature_status, R.id.bb_exam_item_oral_status));

            // yesterday's morning check: a fever and an oral warning, with the oral photo
            LocalDate yesterday = LocalDate.now().minusDays(1);
            CVCalendarView days = exam.findViewById(R.id.cv_custom_calender_child);
            // scrollToCalendar selects yesterday; the wait ends once the morning page's
            // temperature reads 37.4.
            days.scrollToCalendar(yesterday.getYear(), yesterday.getMonthValue(), yesterday.getDayOfMonth(), false, true);
            Ui.until(() -> "37.4".equals(Ui.text(page(exam, 0), R.id.bb_exam_item_temperature)));
            assertEquals("1", Ui.text(exam, R.id.tv_bb_exam_morning_count));
            assertEquals("0", Ui.text(exam, R.id.tv_bb_exam_noon_count));
            int[] items = {R.id.bb_exam_item_morning_time, R.id.bb_exam_item_temperature, R.id.bb_exam_item_temperature_status,
                    R.id.bb_exam_item_hand_status, R.id.bb_exam_item_oral_status};
            // Times carry the page's check name and the date in LocalDate's ISO form, followed by
            // the clock time. A temperature of 37.4 reads 异常, the oral check reads 预警, and the
            // noon page's 36.5 reads 正常.
            assertEquals(Arrays.asList("晨检时间: " + yesterday + " 08:15", "37.4", "异常", "正常", "预警"), shows(exam, 0, items));
            assertEquals(Arrays.asList("午检时间: " + yesterday + " 12:36", "36.5", "正常", "正常", "正常"), shows(exam, 1, items));
            // the month's marks come by their own call
            Ui.until(() -> mark(exam, yesterday) != 0);
            // The mark is awaited separately from the day's data, and yesterday's colour must
            // equal #FF0000 parsed to an int.
            assertEquals(Color.parseColor("#FF0000"), mark(exam, yesterday));

            // The oral item shows its photo while the hand photo stays GONE; tapping the oral
            // photo starts an activity whose class name contains preview.
            View oral = page(exam, 0).findViewById(R.id.bb_exam_item_oral_img);
            assertEquals(View.VISIBLE, oral.getVisibility());
            assertEquals(View.GONE, page(exam, 0).findViewById(R.id.bb_exam_item_hand_img).getVisibility());
            Ui.click(oral);
            assertTrue(shadowOf(exam).getNextStartedActivity().getComponent().getClassName().contains("preview"));
        }
    }

    @Test
    public void searchWithoutMatchShowsNoChildren() throws Exception {
        try (Env env = new Env()) {
            // The third account searches with part of a child's name, and the class it finds opens
            // to that one child.
            env.login("13800000003");
            ExamStuSelectActivity a = select("思琪");
            ExpandableListView list = a.findViewById(R.id.elv_exam_stu_select);
            tap(list, "中一班");
            assertEquals(Arrays.asList("中一班", "陈思琪"), Ui.rows(list));
            // 张子轩 is not in her class
            a = select("张子轩");
            assertEquals(Collections.singletonList("暂无学生数据"), Ui.texts(a.findViewById(R.id.sfl_exam_stu_select)));
        }
    }
}
