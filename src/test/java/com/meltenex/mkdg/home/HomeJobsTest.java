/*
 * Exercises the home screen, its tab bar, the index page and the menu and school screens under
 * Robolectric. Each test runs inside an Env, logs in by phone number, opens screens and waits
 * until the fake server's data has been bound before asserting. Some tests edit the server's store
 * mid-test to change what later responses contain. The static helpers find the visible tab
 * fragment, wait for a loaded index page, count list or banner items, capture text a view paints,
 * and click through a menu grid checking each screen it starts.
 */
package com.meltenex.mkdg.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.ui.HomeActivity;
import com.meltenex.mkdg.ui.bb_attend.BBAttendActivity;
import com.meltenex.mkdg.ui.bb_attend.BBAttendTabActivity;
import com.meltenex.mkdg.ui.bb_diet.BBDietActivity;
import com.meltenex.mkdg.ui.bb_task.BBTaskActivity;
import com.meltenex.mkdg.ui.bb_video.BBVideoActivity;
import com.meltenex.mkdg.ui.campus_news.CampusNewsActivity;
import com.meltenex.mkdg.ui.campus_news.CampusTeacherNewsActivity;
import com.meltenex.mkdg.ui.class_album.ClassAlbumActivity;
import com.meltenex.mkdg.ui.contact.ContactAllActivity;
import com.meltenex.mkdg.ui.danger.DangerActivity;
import com.meltenex.mkdg.ui.dynamic.DynamicFragment;
import com.meltenex.mkdg.ui.exam.ExamStuSelectActivity;
import com.meltenex.mkdg.ui.home.HomeMenuActivity;
import com.meltenex.mkdg.ui.home.IndexFragment;
import com.meltenex.mkdg.ui.home.SchoolActivity;
import com.meltenex.mkdg.ui.me.MeFragment;
import com.meltenex.mkdg.ui.notice.NoticeFragment;
import com.meltenex.mkdg.ui.notice.NoticeInfoActivity;
import com.meltenex.mkdg.ui.plan.WeeklyPlanActivity;
import com.meltenex.mkdg.ui.propagate.PropagateActivity;
import com.meltenex.mkdg.ui.rank.ClaRankActivity;
import com.meltenex.mkdg.ui.rank.StudentRankActivity;
import com.meltenex.mkdg.ui.rank.TeacherRankActivity;
import com.meltenex.mkdg.ui.work.WorkActivity;
import com.meltenex.mkdg.ui.work.file.FolderActivity;
import com.meltenex.mkdg.widght.botom.BottomBarLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Switch school, home tabs and unread badge, index page and menus. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * Returns the first fragment in the manager's list that is not hidden, or null when there are
     * none or all are hidden; if several are visible, the earliest in the list wins.
     */
    private static Fragment shown(HomeActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The index page once the server's menu and home data are shown. */
    private static View index(HomeActivity a) throws InterruptedException {
        // A one-slot array, because the lambda below may only capture effectively final locals, so
        // it cannot reassign a plain View variable.
        View[] v = new View[1];
        Env.idleUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Fragments that are not the index page leave the slot as it was, so the loop
                // keeps the last IndexFragment's view it meets.
                v[0] = f instanceof IndexFragment ? f.getView() : v[0];
            }
            // The null check comes first so count never gets a null view. Requiring both the menu
            // grid and the banner to have items means the server's answers have been bound, not
            // merely the layout inflated.
            return v[0] != null && count(v[0], R.id.rv_index_tab) > 0 && count(v[0], R.id.banner) > 0;
        });
        return v[0];
    }

    /**
     * Handles two view shapes: a RecyclerView gives its adapter's count; anything else is taken as
     * a ViewGroup whose first child is a ViewPager, and a pager with no adapter yet counts as 0 so
     * a waiting loop keeps polling.
     */
    private static int count(View v, int id) {
        View list = v.findViewById(id);
        if (list instanceof RecyclerView) {
            return ((RecyclerView) list).getAdapter().getItemCount();
        }
        ViewPager pager = (ViewPager) ((ViewGroup) list).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** The texts a view draws with Canvas.drawText (e.g. a badge painted in onDraw). */
    private static String drawn(View v) {
        StringBuilder sb = new StringBuilder();
        // Draws into a 200x200 bitmap-backed Canvas whose four-argument drawText(String, ...) is
        // overridden to record the text. Text drawn through any other drawText overload is not
        // captured, and a view that draws no text gives "".
        v.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                sb.append(text);
            }
        });
        return sb.toString();
    }

    /** Clicks each item of a menu grid and checks the screen it starts, with the menu title. */
    private static void assertMenuOpens(Activity a, RecyclerView grid, Object... titleAndScreen) {
        // The varargs are flat (title, screen class) pairs, so 10 pairs make 20 arguments and the
        // grid must have exactly 10 rows.
        List<String> rows = Ui.rows(grid);
        assertEquals(titleAndScreen.length / 2, rows.size());
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(titleAndScreen[2 * i], rows.get(i));
            Ui.click(grid.getChildAt(i));
            // Besides the screen's class, the started intent must carry the clicked menu's title
            // as its "title" extra.
            assertEquals(titleAndScreen[2 * i], Ui.started(a, (Class<?>) titleAndScreen[2 * i + 1]).getStringExtra("title"));
        }
    }

    @Test
    public void tabsSwitchAndBadgeShowsUnread() throws Exception {
        // Try-with-resources closes the Env even when an assertion fails.
        try (Env env = new Env()) {
            env.login("13800000001");
            // The unread count is fetched straight from the server first, so the badge is compared
            // with the server's own value, "1", rather than a hard-coded one.
            String unread = NetWorkManager.getRequest().unread().blockingFirst().getData();
            assertEquals("1", unread);
            ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
            HomeActivity a = c.get();
            BottomBarLayout bar = a.findViewById(R.id.bbl_home_tab);
            // Bar child 2 is the notice tab, matching NoticeFragment at index 2 of the tabs array
            // below. The wait ends only when the painted badge text equals the unread count.
            Env.idleUntil(() -> drawn(bar.getChildAt(2)).equals(unread));
            assertTrue(shown(a) instanceof IndexFragment);
            Class<?>[] tabs = {IndexFragment.class, DynamicFragment.class, NoticeFragment.class, MeFragment.class};
            // Starting on tab 0, the order 1, 2, 3, 0 makes every click a real switch and ends
            // back on the index tab.
            for (int i : new int[] {1, 2, 3, 0}) {
                Ui.click(bar.getChildAt(i));
                assertTrue(tabs[i].isInstance(shown(a)));
                assertTrue(bar.getChildAt(i).isSelected());
            }
            // 通知在别处都读过了: 回到首页时角标消失
            for (JsonElement n : env.server.store.table("notices")) {
                // Marks every notice as read by user "1", the user this phone logs in as (see
                // LoginJobsTest).
                n.getAsJsonObject().getAsJsonArray("read_by").add("1");
            }
            // Pause then resume is the only step between the store change and the wait, so the
            // badge must refresh on resume.
            c.pause().resume();
            // No painted text means the badge is gone.
            Env.idleUntil(() -> drawn(bar.getChildAt(2)).isEmpty());
        }
    }

    @Test
    public void indexShowsBannerMenuAndRankPreviews() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            HomeActivity a = Ui.open(HomeActivity.class);
            View v = index(a);
            assertEquals("阳光幼儿园", Ui.text(v, R.id.tv_index_name));
            // The three values agree: 6 children present and 2 absent give 6 / 8 = 75%.
            assertEquals("75%", Ui.text(v, R.id.tv_index_bb_attend_percentage));
            assertEquals("6人", Ui.text(v, R.id.tv_index_bb_attend_count));
            assertEquals("2人", Ui.text(v, R.id.tv_index_bb_absence_count));
            assertEquals(Arrays.asList("大一班", "小一班", "中一班"), Ui.rows(v.findViewById(R.id.rv_index_class_rank)));
            assertEquals(Arrays.asList("陈思琪|18", "吴梓涵|16", "王雨桐|15"), Ui.rows(v.findViewById(R.id.rv_index_student_rank)));
            List<String> teachers = Ui.rows(v.findViewById(R.id.rv_index_teacher_rank));
            assertEquals("王芳|92", teachers.get(0));
            assertEquals("陈晓燕|90", teachers.get(1));
            // Only the third teacher's name is asserted, not the score.
            assertTrue(teachers.get(2).startsWith("李静|"));

            assertEquals(2, count(v, R.id.banner));
            // The banner's first child is its ViewPager, the same shape count() expects.
            ViewPager pager = (ViewPager) ((ViewGroup) v.findViewById(R.id.banner)).getChildAt(0);
            Ui.click(pager.getChildAt(0));
            assertEquals("阳光幼儿园秋季招生开始啦", Ui.started(a, NoticeInfoActivity.class).getStringExtra("title"));

            // Flat (view id, screen class) pairs, walked two at a time; the ids autobox to Integer
            // inside Object[], hence the cast below.
            Object[] more = {R.id.ll_index_class_rank_more, ClaRankActivity.class, R.id.ll_index_teacher_rank_more,
                    TeacherRankActivity.class, R.id.ll_index_student_rank_more, StudentRankActivity.class,
                    R.id.ll_index_bb_attend_more, BBAttendActivity.class, R.id.tv_index_name, SchoolActivity.class};
            for (int i = 0; i < more.length; i += 2) {
                Ui.click(v.findViewById((Integer) more[i]));
                Ui.started(a, (Class<?>) more[i + 1]);
            }

            assertMenuOpens(a, v.findViewById(R.id.rv_index_tab),
                    "考勤点名", BBAttendTabActivity.class, "亲子任务", BBTaskActivity.class,
                    "校园动态", CampusNewsActivity.class, "周计划", WeeklyPlanActivity.class,
                    "宝宝食谱", BBDietActivity.class, "班级相册", ClassAlbumActivity.class,
                    "通讯录", ContactAllActivity.class, "办公", WorkActivity.class,
                    "教育视频", BBVideoActivity.class, "更多", HomeMenuActivity.class);
        }
    }

    @Test
    public void homeMenuListsAllMenus() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            HomeMenuActivity a = Ui.open(HomeMenuActivity.class);
            RecyclerView more = a.findViewById(R.id.rv_home_menu_more);
            Env.idleUntil(() -> more.getAdapter().getItemCount() > 0);
            // The main menu holds nine items; the four extra ones are in the second list checked
            // next.
            assertEquals(9, Ui.rows(a.findViewById(R.id.rv_home_menu)).size());
            assertMenuOpens(a, more, "幼儿体检", ExamStuSelectActivity.class, "隐患上报", DangerActivity.class,
                    "学校文件柜", FolderActivity.class, "学校宣传", PropagateActivity.class);
        }
    }

    @Test
    public void teacherGetsTeacherScreensAndMenus() throws Exception {
        try (Env env = new Env()) {
            // For this user, the attendance block is hidden and the third menu item (index 2)
            // opens CampusTeacherNewsActivity. The user in the previous test got
            // CampusNewsActivity at the same position.
            env.login("13800000001");
            HomeActivity a = Ui.open(HomeActivity.class);
            View v = index(a);
            assertEquals(View.GONE, v.findViewById(R.id.ll_index_bb_attend).getVisibility());
            RecyclerView grid = v.findViewById(R.id.rv_index_tab);
            Ui.rows(grid);
            Ui.click(grid.getChildAt(2));
            Ui.started(a, CampusTeacherNewsActivity.class);

            HomeMenuActivity m = Ui.open(HomeMenuActivity.class);
            RecyclerView more = m.findViewById(R.id.rv_home_menu_more);
            Env.idleUntil(() -> more.getAdapter().getItemCount() > 0);
            // This user gets only three of the four extra menus that the other user sees.
            assertEquals(Arrays.asList("幼儿体检", "隐患上报", "学校文件柜"), Ui.rows(more));
        }
    }

    @Test
    public void switchingSchoolChangesTheIndexPage() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            SchoolActivity a = Ui.open(SchoolActivity.class);
            RecyclerView rv = a.findViewById(R.id.rv_school);
            Env.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
            assertEquals(Arrays.asList("阳光幼儿园", "阳光幼儿园滨江分园"), Ui.rows(rv));
            // 点当前学校: 什么也不做
            Ui.click(rv.getChildAt(0));
            // Neither a started screen nor a success dialog may follow a click on the current
            // school.
            assertNull(Shadows.shadowOf(a).getNextStartedActivity());
            assertFalse(Ui.dialogText().contains("切换成功"));

            Ui.click(rv.getChildAt(1));
            assertTrue(Ui.dialogText().contains("切换成功"));
            Ui.tipGone();
            // The intent recorded by the school screen opens the home screen, as the app would.
            HomeActivity h = Ui.open(HomeActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
            View v = index(h);
            assertEquals("阳光幼儿园滨江分园", Ui.text(v, R.id.tv_index_name));
            // 服务器按新学校回答: 分园的横幅
            assertEquals(1, count(v, R.id.banner));
            Ui.click(((ViewPager) ((ViewGroup) v.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
            // The title comes from the branch's banner, so the click reached content for the newly
            // chosen school.
            assertEquals("滨江分园开园典礼", Shadows.shadowOf(h).getNextStartedActivity().getStringExtra("title"));
        }
    }
}
