/*
 * Drives the weekly recipe screen against the "recipes" rows in env.server.store. The week's days
 * are tabs, and each day's page is a BBDietFragment found by its "time" argument. The tests check
 * meals per day, paging between weeks and copying the previous week's recipes onto the shown week.
 * Copying goes through the title's right button and a confirmation, then waits for the tip.
 * Because each copy reloads the screen back to today, a test re-picks the week and day afterwards.
 */
package com.meltenex.mkdg.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.bb_diet.BBDietActivity;
import com.meltenex.mkdg.ui.bb_diet.fragment.BBDietFragment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The week's recipes by day and meal, moving between weeks, copying last week's. */
@RunWith(RobolectricTestRunner.class)
public class DietTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();
    /**
     * previousOrSame keeps today when today is a Monday.
     */
    static final LocalDate MONDAY = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));

    /** What the page of a day shows: its meals and dishes, or the state text. */
    static String day(BBDietActivity a, LocalDate date) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Pages not created yet have no view and are skipped. The match is on the ISO date
            // string the page was given as "time".
            if (f instanceof BBDietFragment && f.getView() != null && date.toString().equals(f.getArguments().getString("time"))) {
                // Called only for its layout: it lays the list out 20000 px tall, so every row is
                // bound before the state layout's texts are read.
                Ui.rows(f.getView().findViewById(R.id.rv_bb_diet));
                return String.join("|", Ui.texts(f.getView().findViewById(R.id.sfl_bb_diet)));
            }
        }
        // An empty result keeps an idleUntil poll going until the day's page exists.
        return "";
    }

    static void copy(BBDietActivity a, String tip) throws Exception {
        Ui.click(a, R.id.common_right);
        Ui.confirm();
        Env.idleUntil(() -> Ui.dialogText().contains(tip));
    }

    static BBDietActivity open() throws Exception {
        BBDietActivity a = Ui.open(BBDietActivity.class, new Intent().putExtra("title", "食谱"));
        RecyclerView week = a.findViewById(R.id.rv_bb_diet_week);
        // The day tabs come from the server, so the helper waits until the week list has items.
        Env.idleUntil(() -> week.getAdapter().getItemCount() > 0);
        return a;
    }

    static void pickDay(BBDietActivity a, String name) throws Exception {
        Ui.clickRow(a.findViewById(R.id.rv_bb_diet_week), name);
    }

    @Test
    public void weekByDayAndMeal() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            BBDietActivity a = open();
            assertEquals(Arrays.asList("周一", "周二", "周三", "周四", "周五"), Ui.rows(a.findViewById(R.id.rv_bb_diet_week)));
            assertEquals(LocalDate.now().toString(), Ui.text(a, R.id.tv_bb_diet_time));
            pickDay(a, "周一");
            Env.idleUntil(() -> day(a, MONDAY).contains("早餐"));
            assertTrue(day(a, MONDAY).startsWith("早餐|08:00-08:30|蔬菜鸡蛋面|面条、青菜、鸡蛋|三鲜馄饨|虾仁、猪肉、荠菜|午餐|11:00-11:40|糖醋里脊"));

            Ui.click(a, R.id.tv_bb_diet_previous_week);
            assertEquals(MONDAY.minusWeeks(1).toString(), Ui.text(a, R.id.tv_bb_diet_time));
            assertEquals(Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日"), Ui.rows(a.findViewById(R.id.rv_bb_diet_week)));
            Env.idleUntil(() -> day(a, MONDAY.minusWeeks(1)).contains("早餐"));
            assertTrue(day(a, MONDAY.minusWeeks(1)).startsWith("早餐|08:00-08:30|鸡蛋饼|面粉、鸡蛋、葱花|玉米发糕"));

            Ui.click(a, R.id.tv_bb_diet_next_week);
            Ui.click(a, R.id.tv_bb_diet_next_week);
            assertEquals(MONDAY.plusWeeks(1).toString(), Ui.text(a, R.id.tv_bb_diet_time));
            Env.idleUntil(() -> day(a, MONDAY.plusWeeks(1)).equals("暂无食谱"));
        }
    }

    static JsonElement meals(Env env, LocalDate date) {
        // Takes the first stored row for that date, and get(0) throws if there is none. Its
        // "children" array holds the meals.
        return env.server.store.rows("recipes", r -> r.get("date").getAsString().equals(date.toString())).get(0).get("children");
    }

    static String firstDish(Env env, LocalDate date) {
        // The name of the first dish in the first meal.
        return meals(env, date).getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("recipes").get(0).getAsJsonObject().get("name").getAsString();
    }

    /** Copies, then waits for the week reload (it selects today again). */
    static void copyAndReload(BBDietActivity a) throws Exception {
        copy(a, "操作成功");
        // The reload puts the date label back on today, so that change marks its end.
        Env.idleUntil(() -> Ui.text(a, R.id.tv_bb_diet_time).equals(LocalDate.now().toString()));
    }

    @Test
    public void copyLastWeekOverThisAndNextWeek() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            BBDietActivity a = open();
            // a weekday with recipes that is not today, so the reload after copying shows
            LocalDate d = LocalDate.now().equals(MONDAY) ? MONDAY.plusDays(1) : MONDAY;
            // The tab name has to match the day chosen above.
            String name = d.equals(MONDAY) ? "周一" : "周二";
            // Read before copying, since the copy overwrites this week's rows and this dish is
            // what should appear afterwards.
            String lastWeek = firstDish(env, d.minusWeeks(1));
            pickDay(a, name);
            Env.idleUntil(() -> day(a, d).contains(firstDish(env, d)));
            copyAndReload(a);
            assertEquals(meals(env, d.minusWeeks(1)), meals(env, d));
            // The reload selected today, so the chosen day is picked again before its page is
            // read.
            pickDay(a, name);
            Env.idleUntil(() -> day(a, d).contains(lastWeek));

            // next week is empty until this week is copied onto it
            Ui.click(a, R.id.tv_bb_diet_next_week);
            // Paging the week keeps no day chosen for this check, so the day is picked again.
            pickDay(a, name);
            Env.idleUntil(() -> day(a, d.plusWeeks(1)).equals("暂无食谱"));
            // This copies this week, which now equals last week, onto next week. That is why next
            // week later shows last week's first dish.
            copyAndReload(a);
            // The reload brought the screen back to today's week, so it is paged forward again.
            Ui.click(a, R.id.tv_bb_diet_next_week);
            pickDay(a, name);
            Env.idleUntil(() -> day(a, d.plusWeeks(1)).contains(lastWeek));
            assertEquals(meals(env, d), meals(env, d.plusWeeks(1)));
        }
    }

    @Test
    public void copyWithEmptyWeekBeforeIsRefused() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            BBDietActivity a = open();
            Ui.click(a, R.id.tv_bb_diet_previous_week);
            // Two weeks back, the week before has no recipes, so a copy there has nothing to take.
            Ui.click(a, R.id.tv_bb_diet_previous_week);
            // The row count taken before the attempt lets the test show that the refused copy
            // wrote nothing.
            int recipes = env.server.store.table("recipes").size();
            copy(a, "上周暂无食谱");
            assertEquals(LocalDate.now().minusWeeks(2).toString(), Ui.text(a, R.id.tv_bb_diet_time));
            assertEquals(recipes, env.server.store.table("recipes").size());
        }
    }
}
