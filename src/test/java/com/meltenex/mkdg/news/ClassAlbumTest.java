/*
 * Drives ClassAlbumActivity under Robolectric against Env's test server. In the first test, a
 * teacher sees her class's passed picture moments grouped by day, and the video page is empty. In
 * the second, a head switches class from a bottom sheet and opens a video in
 * SimpleVideoPlayActivity. In the third, a day with more than nine pictures shows a more cell that
 * opens ClaAlbumInfoActivity with all of that day's pictures. open() and days() run the main
 * looper until the pager has an adapter and the expected day rows are shown, so assertions only
 * run after the server replies reach the screen.
 */
package com.meltenex.mkdg.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.class_album.ClaAlbumInfoActivity;
import com.meltenex.mkdg.ui.class_album.ClassAlbumActivity;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A class's album by day (pictures and videos) and one day's album. */
@RunWith(RobolectricTestRunner.class)
public class ClassAlbumTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * The title extra is passed, but the header then shows the logged-in user's class name, as the
     * tests assert.
     */
    static ClassAlbumActivity open() throws InterruptedException {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ClassAlbumActivity.class).putExtra("title", "班级相册");
        ClassAlbumActivity a = Robolectric.buildActivity(ClassAlbumActivity.class, in).setup().get();
        // The pager gets its adapter only after loading, so pageList() would find no page
        // fragments if called before this wait.
        Env.idleUntil(() -> ((ViewPager) a.findViewById(R.id.vp_class_album)).getAdapter() != null);
        return a;
    }

    /**
     * page is the pager index (0 pictures, 1 videos); count is the number of day headers to wait
     * for before the list is returned.
     */
    static RecyclerView days(ClassAlbumActivity a, int page, int count) throws InterruptedException {
        RecyclerView rv = NewsUi.pageList(a, R.id.vp_class_album, page);
        Env.idleUntil(() -> Ui.texts(rv, R.id.tv_class_album_item).size() == count);
        return rv;
    }

    /** The cells of one day's grid in the album list. */
    static RecyclerView cells(RecyclerView days, int row) {
        // Each day row holds its own nested RecyclerView of cells; row indexes the outer list of
        // days.
        return Ui.row(days, row).findViewById(R.id.rv_class_album_item);
    }

    @Test
    public void teacherSeesHerClassPhotosByDay() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            ClassAlbumActivity a = open();
            assertEquals("小一班", ((TextView) a.findViewById(R.id.common_title)).getText().toString());
            RecyclerView photos = days(a, 0, 2);
            // only passed moments: the pending one of 12-17 is left out
            assertEquals(Arrays.asList("2026-12-16", "2026-12-12"), Ui.texts(photos, R.id.tv_class_album_item));
            // The newer day shows three cells and the older day two.
            assertEquals(3, cells(photos, 0).getChildCount());
            assertEquals(2, cells(photos, 1).getChildCount());
            // Picture cells keep the play badge hidden; only video cells show it.
            assertEquals(View.GONE, cells(photos, 0).getChildAt(0).findViewById(R.id.class_album_child_item_video_play).getVisibility());
            // no videos in 小一班: the empty page
            RecyclerView videos = NewsUi.pageList(a, R.id.vp_class_album, 1);
            // Each check advances the main looper's clock by 50 ms so the animation can progress;
            // without that, translationY would not return to 0 and the wait would not end.
            Env.idleUntil(() -> {
                // the pulled-down list springs back once the reply is shown
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return videos.getTranslationY() == 0;
            });
            // With no rows, the only text left in the list is the empty-state label.
            assertEquals("暂无数据", String.join("|", Ui.texts(videos)));
        }
    }

    @Test
    public void headSwitchesClassAndPlaysItsVideo() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            ClassAlbumActivity a = open();
            // Tapping the header title opens the class picker sheet; row 2 is the third class in
            // the list.
            Ui.click(a, R.id.common_title);
            RecyclerView classes = NewsUi.sheet(a, "BottomDialog").findViewById(R.id.rv_dialog_select_list);
            assertEquals(Arrays.asList("小一班", "中一班", "大一班"), Ui.texts(classes, R.id.school_class_dialog_item_name));
            Ui.click(Ui.row(classes, 2));
            assertEquals("大一班", ((TextView) a.findViewById(R.id.common_title)).getText().toString());

            // The tabs are children of tab_class_album by index; child 1 is the video tab,
            // matching pager page 1.
            Ui.click(((ViewGroup) a.findViewById(R.id.tab_class_album)).getChildAt(1));
            RecyclerView videos = days(a, 1, 1);
            assertEquals("2026-12-14", Ui.texts(videos, R.id.tv_class_album_item).get(0));
            View cell = cells(videos, 0).getChildAt(0);
            assertEquals(View.VISIBLE, cell.findViewById(R.id.class_album_child_item_video_play).getVisibility());
            // Tapping the icon of a video cell starts the player, with the video's address under
            // video_path.
            Ui.click(cell.findViewById(R.id.class_album_child_item_icon));
            Intent play = shadowOf(a).getNextStartedActivity();
            assertEquals(SimpleVideoPlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("https://example.com/kg/trend/704.mp4", play.getStringExtra("video_path"));
        }
    }

    @Test
    public void aDayOfMoreThanNinePhotosShowsMoreAndOpensTheWholeDay() throws Exception {
        try (Env env = new Env()) {
            // two passed picture moments of 小一班 today, five pictures each
            String today = LocalDate.now().toString();
            for (int t = 0; t < 2; t++) {
                JsonObject trend = new JsonObject();
                JsonArray images = new JsonArray();
                for (int i = 0; i < 5; i++) {
                    images.add("https://example.com/kg/trend/today_" + t + "_" + i + ".jpg");
                }
                trend.addProperty("school_id", "1");
                trend.addProperty("user_id", "1");
                trend.addProperty("type", "2");
                trend.add("images", images);
                trend.addProperty("class_ids", "1");
                trend.addProperty("audit_state", "3");
                // The hour is built as "0" + (8 + t), so t = 0 gives 08:00 and t = 1 gives 09:00,
                // both on today's date.
                trend.addProperty("created_at", today + " 0" + (8 + t) + ":00");
                env.server.store.insert("trends", trend);
            }
            env.login("13800000001");
            ClassAlbumActivity a = open();
            // Three day rows are now shown: today plus the two seeded days.
            RecyclerView photos = days(a, 0, 3);
            // The row for today is found by its date text, so the test does not depend on where
            // today sorts.
            RecyclerView grid = cells(photos, Ui.texts(photos, R.id.tv_class_album_item).indexOf(today));
            // Today has ten pictures, but the grid stops at nine cells, and the ninth carries the
            // more label.
            assertEquals(9, grid.getChildCount());
            TextView more = grid.getChildAt(8).findViewById(R.id.tv_class_album_child_more_item);
            assertEquals("更多", more.getText().toString());

            Ui.click(more);
            Intent toDay = shadowOf(a).getNextStartedActivity();
            assertEquals(today, toDay.getStringExtra("time"));
            // The started intent carries the day under time; building the day screen from it shows
            // that date as the title.
            ClaAlbumInfoActivity day = Robolectric.buildActivity(ClaAlbumInfoActivity.class, toDay).setup().get();
            assertEquals(today, ((TextView) day.findViewById(R.id.common_title)).getText().toString());
            RecyclerView all = day.findViewById(R.id.common_rv);
            // All ten pictures must reach the adapter, and the list is laid out through Ui.layout
            // before counting, because getChildCount only counts attached rows.
            Env.idleUntil(() -> all.getAdapter().getItemCount() == 10);
            Ui.layout(all, 20000);
            assertEquals(10, all.getChildCount());
        }
    }
}
