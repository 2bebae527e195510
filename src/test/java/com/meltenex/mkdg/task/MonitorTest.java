/*
 * Checks the school camera screen against stub server data. It covers the viewing hours and expiry
 * shown, the cameras a teacher sees, and the extras handed to the camera player. It also checks
 * what the screen shows when the school's monitoring status is changed. open starts the screen and
 * waits for whichever of two outcomes appears, because the screen shows either the viewing time or
 * a message about 监控, depending on that status.
 */
package com.meltenex.mkdg.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.bb_video.BBVideoActivity;
import com.meltenex.mkdg.ui.bb_video.MonitorPlayActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The school's cameras and playing one (the camera player is a device stand-in). */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    static BBVideoActivity open() throws Exception {
        BBVideoActivity a = Ui.open(BBVideoActivity.class, new Intent().putExtra("title", "宝宝视频"));
        // Either condition ends the wait: the time line when cameras are available, or any text
        // containing 监控 when they are not.
        Env.idleUntil(() -> !Ui.text(a, R.id.tv_bb_video_time).isEmpty() || String.join("|", Ui.texts(a.getWindow().getDecorView())).contains("监控"));
        return a;
    }

    @Test
    public void camerasAndPlayingOne() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            BBVideoActivity a = open();
            assertEquals("宝宝视频", Ui.text(a, R.id.common_title));
            assertEquals("今日可观看时间:08:00-11:30,14:00-17:00", Ui.text(a, R.id.tv_bb_video_time));
            assertEquals("视频观看有效期至:2027-08-31", Ui.text(a, R.id.tv_bb_video_expire));
            // a teacher sees her class's camera and the common ones
            RecyclerView rv = a.findViewById(R.id.rv_bb_video);
            // Only the teacher's own classroom camera and the common playground appear; cameras of
            // other classes are absent.
            assertEquals(Arrays.asList("小一班教室", "操场"), Ui.rows(rv));

            Ui.click(Ui.row(rv, "操场"));
            Intent intent = Ui.started(a, MonitorPlayActivity.class);
            // The player receives the app key, access token and play address as extras under the
            // screen's own constant names.
            assertEquals("kg-monitor-app-key", intent.getStringExtra(MonitorPlayActivity.APPKEY));
            assertEquals("kg-monitor-access-token", intent.getStringExtra(MonitorPlayActivity.AccessToekn));
            assertEquals("ezopen://open.ys7.com/E12345604/1.live", intent.getStringExtra(MonitorPlayActivity.PLAY_URL));
            MonitorPlayActivity play = Ui.open(MonitorPlayActivity.class, intent);
            assertEquals("操场", Ui.text(play, R.id.common_back));
            Ui.click(play, R.id.common_back);
            // The back button finishes the player screen.
            assertTrue(play.isFinishing());
        }
    }

    @Test
    public void monitoringSwitchedOff() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            // The stored school row is changed before the screen loads, so the screen reads
            // monitor_status 2 from the server; with it the screen shows 监控无法使用 and no camera.
            env.server.store.find("schools", "1").addProperty("monitor_status", "2");
            BBVideoActivity a = open();
            String shown = String.join("|", Ui.texts(a.findViewById(R.id.sfl_bb_video)));
            assertTrue(shown, shown.contains("监控无法使用") && !shown.contains("操场"));
        }
    }
}
