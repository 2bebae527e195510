/*
 * Checks the two campus news lists. The head's list has three tabs by audit state: pending, passed
 * and rejected. The teacher's list has category tabs loaded from the server, and her own pending
 * article is marked. Opening a link article from the head's list starts CampusNewsInfoActivity
 * with the link's address and raises the article's stored click count. Opening a plain article
 * from the teacher's list leaves the count unchanged. openTab and clicks are also used by
 * NewsWriteTest.
 */
package com.meltenex.mkdg.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.campus_news.CampusNewsActivity;
import com.meltenex.mkdg.ui.campus_news.CampusNewsInfoActivity;
import com.meltenex.mkdg.ui.campus_news.CampusTeacherNewsActivity;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The campus news lists of the head (by audit state) and of a teacher (by category). */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    static void openTab(Activity a, int i) {
        // Tabs are addressed as children of the SlidingTabLayout by index, in the same order as
        // the pager pages.
        Ui.click(((SlidingTabLayout) a.findViewById(R.id.tab_campus_news)).getChildAt(i));
    }

    static String clicks(Env env, String id) {
        // Click counts are read from the store as strings and compared as text.
        return env.server.store.find("campus_news", id).get("clicks").getAsString();
    }

    @Test
    public void headListsByAuditStateAndLinkCountsAClick() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            Intent in = new Intent(RuntimeEnvironment.getApplication(), CampusNewsActivity.class).putExtra("title", "校园动态");
            CampusNewsActivity a = Robolectric.buildActivity(CampusNewsActivity.class, in).setup().get();
            assertEquals("待审核|已通过|已驳回", String.join("|", Ui.texts(a.findViewById(R.id.tab_campus_news))));
            RecyclerView pending = NewsUi.pageList(a, R.id.vp_campus_news, 0);
            Env.idleUntil(() -> Ui.texts(pending, R.id.campus_news_item_title).size() == 1);
            // A row's texts, in layout order, are title, author, time and click count.
            assertEquals("小一班开展“认识冬天”主题活动|李静|2026-12-16 15:30|0", String.join("|", Ui.texts(Ui.row(pending, 0))));

            openTab(a, 1);
            RecyclerView passed = NewsUi.pageList(a, R.id.vp_campus_news, 1);
            Env.idleUntil(() -> Ui.texts(passed, R.id.campus_news_item_title).size() == 2);
            // Passed articles are listed in this fixed order, and the next line checks their click
            // counts in the same order.
            assertEquals(Arrays.asList("冬季幼儿保健小知识", "阳光幼儿园冬季运动会圆满落幕"), Ui.texts(passed, R.id.campus_news_item_title));
            assertEquals(Arrays.asList("46", "128"), Ui.texts(passed, R.id.campus_news_item_click));

            // a link article opens its own address and counts a click
            Ui.click(Ui.row(passed, 0));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(CampusNewsInfoActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("https://example.com/kg/article/winter-health", next.getStringExtra("web_url"));
            assertEquals("admin", next.getStringExtra("type"));
            // The click is counted on the server after the intent has started, so the test waits
            // for 46 to become 47.
            Env.idleUntil(() -> "47".equals(clicks(env, "604")));

            openTab(a, 2);
            RecyclerView rejected = NewsUi.pageList(a, R.id.vp_campus_news, 2);
            Env.idleUntil(() -> Ui.texts(rejected, R.id.campus_news_item_title).size() == 1);
            assertEquals("中一班元旦联欢会预告", Ui.texts(rejected, R.id.campus_news_item_title).get(0));
        }
    }

    @Test
    public void teacherListsByCategoryWithOwnPendingMarked() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            CampusTeacherNewsActivity a = Robolectric.buildActivity(CampusTeacherNewsActivity.class).setup().get();
            // Tab titles come from a server call, so the test waits until the All tab and the
            // three categories are shown.
            Env.idleUntil(() -> String.join("|", Ui.texts(a.findViewById(R.id.tab_campus_news))).equals("全部|园所新闻|教学活动|通知公告"));
            RecyclerView all = NewsUi.pageList(a, R.id.vp_campus_news, 0);
            Env.idleUntil(() -> Ui.texts(all, R.id.campus_teacher_news_item_title).size() == 3);
            // another teacher's rejected article is not listed; her own pending one is marked
            assertEquals(Arrays.asList("小一班开展“认识冬天”主题活动", "冬季幼儿保健小知识", "阳光幼儿园冬季运动会圆满落幕"),
                    Ui.texts(all, R.id.campus_teacher_news_item_title));
            // Passed articles show an empty status; only her own pending article is labelled.
            assertEquals(Arrays.asList("待审核", "", ""), Ui.texts(all, R.id.campus_teacher_news_item_status));

            // an article (not a link) opens the news page and counts no click
            Ui.click(Ui.row(all, 2));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals("601", next.getStringExtra("c_id"));
            // is_self is 2 for an article written by someone else.
            assertEquals("2", next.getStringExtra("is_self"));
            assertEquals("teacher", next.getStringExtra("type"));
            // Ui.idle runs the pending work first, so a click request, had one been sent, would
            // already be stored when the count is read.
            Ui.idle();
            // The count stays at 128.
            assertEquals("128", clicks(env, "601"));

            openTab(a, 2);
            RecyclerView teaching = NewsUi.pageList(a, R.id.vp_campus_news, 2);
            // Tab 2 lists a single category; two of the three articles belong to it.
            Env.idleUntil(() -> Ui.texts(teaching, R.id.campus_teacher_news_item_title).size() == 2);
            assertEquals(Arrays.asList("小一班开展“认识冬天”主题活动", "冬季幼儿保健小知识"), Ui.texts(teaching, R.id.campus_teacher_news_item_title));
        }
    }
}
