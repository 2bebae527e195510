/*
 * Robolectric tests that drive the weekly plan screen against the server held by Env, each logging
 * in a user and opening WeeklyPlanActivity before acting on one class's WeeklyPlanFragment. The
 * helpers chain together: open starts the screen, days waits for the fragment whose class_id
 * argument matches and then for its rows, menuItem opens the title bar's popup, and row reads back
 * the stored week_plans record for the current week. Tests check both sides this way, asserting
 * what the screen shows and what the server store now holds after an edit, an upload or a copy.
 */
package com.meltenex.mkdg.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.plan.EditWeeklyPlanActivity;
import com.meltenex.mkdg.ui.plan.WeeklyPlanActivity;
import com.meltenex.mkdg.ui.plan.fragment.WeeklyPlanFragment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A class's plan of the week, editing it, copying it to the other classes. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyPlanTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * The "title" extra is only the fallback title: once a class loads the title bar shows the
     * class name instead, and noClassNoEditing sees this text when no class exists.
     */
    static FragmentActivity open() {
        return Ui.open(WeeklyPlanActivity.class, new Intent().putExtra("title", "周计划"));
    }

    /** The day rows the plan page of a class shows, once loaded. */
    static List<String> days(FragmentActivity plan, String classId) throws InterruptedException {
        // The fragment may not exist yet, so page is polled until it does; the second wait covers
        // rows that arrive after the fragment's view is built, and page is called again because
        // the lambda's result is not kept.
        Ui.until(() -> page(plan, classId) != null);
        ViewGroup rv = page(plan, classId).getView().findViewById(R.id.rv_weekly_plan);
        Ui.until(() -> !Ui.rows(rv).isEmpty());
        return Ui.rows(rv);
    }

    /**
     * Matches only an added WeeklyPlanFragment whose "class_id" argument equals classId; null
     * means not ready, which lets callers poll on it.
     */
    private static Fragment page(FragmentActivity plan, String classId) {
        for (Fragment f : plan.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeeklyPlanFragment && f.isAdded() && classId.equals(f.getArguments().getString("class_id"))) {
                return f;
            }
        }
        return null;
    }

    /**
     * The right-hand button must be clicked first, since the items live in the popup it opens and
     * Ui.popup has nothing to search before that.
     */
    static View menuItem(Activity plan, int id) {
        Ui.click(plan, R.id.common_right);
        return Ui.popup().findViewById(id);
    }

    static JsonObject row(Env env, String classId, int day) {
        // previousOrSame gives today on a Monday and, for example, three days back on a Thursday;
        // toString yields ISO yyyy-MM-dd, the form compared with week_start_time.
        String monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toString();
        JsonObject p = env.server.store.rows("week_plans", r -> classId.equals(r.get("class_id").getAsString())
                && monday.equals(r.get("week_start_time").getAsString())).get(0);
        // get(0) throws if the class has no plan for this week, failing the test; plan_data is
        // indexed by weekday with 0 as Monday, so day 2 is Wednesday.
        return p.getAsJsonArray("plan_data").get(day).getAsJsonObject();
    }

    @Test
    public void teacherEditsHerClassPlanOfTheWeek() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            FragmentActivity plan = open();
            List<String> days = days(plan, "1");
            assertEquals("小一班", Ui.text(plan, R.id.common_title));
            LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            // Five rows, Monday to Friday; the Wednesday row's date is Monday plus two days in
            // MM-dd form, followed by its morning and afternoon courses joined with "|".
            assertEquals(5, days.size());
            assertEquals("周三 " + monday.plusDays(2).format(DateTimeFormatter.ofPattern("MM-dd"))
                    + "|上午|数学：按颜色分类|下午|音乐：《小兔子乖乖》", days.get(2));

            // Robolectric only records the started activity, so the edit screen is opened by hand
            // from the captured intent, which must carry the class id.
            Ui.click(menuItem(plan, R.id.weekly_plan_edit_pop_txt_edit));
            Intent next = shadowOf(plan).getNextStartedActivity();
            assertEquals("1", next.getStringExtra("class_id"));
            Activity edit = Ui.open(EditWeeklyPlanActivity.class, next);
            ViewGroup rows = edit.findViewById(R.id.rv_edit_weekly_plan);
            // Row 2 can only be edited once all five rows are bound.
            Ui.until(() -> Ui.rows(rows).size() == 5);
            ((EditText) rows.getChildAt(2).findViewById(R.id.edit_weekly_plan_item_am_course)).setText("数学：认识正方形");
            Ui.click(edit, R.id.common_right);
            Ui.until(() -> Ui.dialogText().contains("操作成功"));
            // On the server "a" holds the morning course and "p" the afternoon one; only the
            // edited morning value changes.
            assertEquals("数学：认识正方形", row(env, "1", 2).get("a").getAsString());
            assertEquals("音乐：《小兔子乖乖》", row(env, "1", 2).get("p").getAsString());

            // once the tip closes the plan screen opens again and shows the change
            Ui.until(edit::isFinishing);
            // The intent the finishing edit screen started is opened to get a fresh plan screen,
            // whose Wednesday row must show the saved course.
            FragmentActivity again = Ui.open(WeeklyPlanActivity.class, shadowOf(edit).getNextStartedActivity());
            assertTrue(days(again, "1").get(2).contains("数学：认识正方形"));
        }
    }

    @Test
    public void aPictureBecomesThePlan() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            FragmentActivity plan = open();
            days(plan, "1");
            // Gallery access is granted before the picture item is tapped so the picker opens at
            // all.
            Ui.allowGallery();
            Ui.click(menuItem(plan, R.id.weekly_plan_edit_pop_picture));
            Ui.galleryReturns(plan, Ui.picture());
            Ui.until(() -> Ui.dialogText().contains("操作成功"));
            // Plan record 733 is the one the upload must change: plan_type becomes "2" and
            // plan_image a URL under the server's /files/ path.
            JsonObject p = env.server.store.find("week_plans", "733");
            assertEquals("2", p.get("plan_type").getAsString());
            assertTrue(p.get("plan_image").getAsString().startsWith(env.server.root() + "/files/"));
            // the page is rebuilt and shows the picture instead of the day rows
            Ui.until(() -> page(plan, "1") != null && page(plan, "1").getView() != null
                    && page(plan, "1").getView().findViewById(R.id.iv_weekly_plan).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void headCopiesAPlanToTheOtherClasses() throws Exception {
        try (Env env = new Env()) {
            // A second user, who according to the test name is the head and so has other classes
            // to copy to.
            env.login("13800000002");
            FragmentActivity plan = open();
            days(plan, "1");
            Ui.click(menuItem(plan, R.id.weekly_plan_edit_pop_copy));
            Ui.until(() -> Ui.dialogText().contains("操作成功"));
            // Spot checks on two target classes: class 2's Monday morning and class 3's Friday
            // afternoon now equal the copied plan.
            assertEquals("语言：儿歌《春雨》", row(env, "2", 0).get("a").getAsString());
            assertEquals("户外运动：跳圈圈", row(env, "3", 4).get("p").getAsString());

            // 大一班 from the title's class list now shows the copied plan
            Ui.click(plan, R.id.common_title);
            // Tapping the title opens the class list dialog; choosing a class retitles the screen
            // and shows the page whose class_id is "3".
            ViewGroup classes = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_select_list);
            Ui.clickRow(classes, "大一班");
            assertEquals("大一班", Ui.text(plan, R.id.common_title));
            assertTrue(days(plan, "3").get(0).contains("语言：儿歌《春雨》"));
        }
    }

    @Test
    public void copyNeedsAnotherClass() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            FragmentActivity plan = open();
            days(plan, "1");
            Ui.click(menuItem(plan, R.id.weekly_plan_edit_pop_copy));
            // A teacher with a single class gets this tip instead of a copy.
            assertEquals("没有可复制的其他班级", Ui.awaitTip());

            // her second school, where she is the head: the plan of a class she does not teach there
            JsonObject k = new JsonObject();
            k.addProperty("class_name", "滨江小班");
            k.addProperty("school_id", "2");
            // The new class is inserted straight into the store in school "2", and its generated
            // id is what the second screen's page is looked up by.
            String id = env.server.store.insert("classes", k).get("id").getAsString();
            NoticeListTest.secondSchool();
            FragmentActivity second = open();
            assertEquals(5, days(second, id).size());
            assertEquals("滨江小班", Ui.text(second, R.id.common_title));
        }
    }

    @Test
    public void noClassNoEditing() throws Exception {
        try (Env env = new Env()) {
            // A user without any class: the list shows the empty state and the title keeps the
            // "title" extra.
            env.login("13800000006");
            FragmentActivity plan = open();
            Ui.until(() -> Ui.texts(plan.findViewById(R.id.sfl_weekly_plan)).contains("暂无数据"));
            assertEquals("周计划", Ui.text(plan, R.id.common_title));
            // The menu button asks for a class first instead of opening the popup.
            Ui.click(plan, R.id.common_right);
            assertTrue(Ui.dialogText().contains("请先选择班级"));
        }
    }
}
