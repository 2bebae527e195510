/*
 * Exercises the add-task screen end to end for three kinds of task: text with pictures, an album
 * video and a recorded voice note. Each one is checked first in the server's class_tasks rows and
 * then in the list and detail screens. The helpers fix the order of steps. openAdd logs in and
 * allows the gallery before the screen is created. publish types the text, submits and waits for
 * the success tip before reading the stored row. listAfterPublish waits for the add screen to
 * finish and follows it to the task list. The stored task_type is 2, 3 and 4 for the three kinds.
 */
package com.meltenex.mkdg.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.bb_task.AddBBTaskActivity;
import com.meltenex.mkdg.ui.bb_task.BBTaskActivity;
import com.meltenex.mkdg.ui.bb_task.BBTaskInfoActivity;
import com.meltenex.mkdg.ui.bb_task.TaskMeClaSelectActivity;
import com.meltenex.mkdg.ui.bb_task.dialog.RecordAudioBottomDialogFragment;
import com.meltenex.mkdg.ui.bb_task.record_audio.RecorderUtil;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Publishing a task with text and pictures, a video, or a recorded voice note. */
@RunWith(RobolectricTestRunner.class)
public class TaskPublishTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * Login and gallery access come before the screen is created, and every test that starts on
     * the add screen relies on that order.
     */
    static AddBBTaskActivity openAdd(Env env) throws Exception {
        env.login("13800000001");
        Ui.allowGallery();
        return Ui.open(AddBBTaskActivity.class, new Intent());
    }

    /**
     * Matches on the exact content text and returns the first match, or null when nothing matches,
     * so each test publishes a distinct content string.
     */
    static JsonObject stored(Env env, String content) {
        List<JsonObject> rows = env.server.store.rows("class_tasks", t -> t.get("content").getAsString().equals(content));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Writes the text, publishes, and waits for the server's task. */
    static JsonObject publish(Env env, AddBBTaskActivity a, String content) throws Exception {
        Ui.type(a, R.id.et_add_bb_task_content, content);
        Ui.click(a, R.id.rtv_add_bb_task_submit);
        // Only a tip beginning with the check mark ends this wait; a validation tip beginning with
        // "!" does not satisfy it.
        Env.idleUntil(() -> Ui.dialogText().startsWith("✓"));
        assertEquals("✓|操作成功", Ui.dialogText());
        return stored(env, content);
    }

    /** After the success tip the screen opens the task list again: the new task is on top. */
    static RecyclerView listAfterPublish(AddBBTaskActivity a, String content) throws Exception {
        // The add screen finishing is what hands over to the task list, and Ui.next then takes the
        // activity it started.
        Ui.until(a::isFinishing);
        RecyclerView rv = TaskUi.taskTab(Ui.next(a, BBTaskActivity.class));
        // Row 0 is expected to hold the new content, so the list must put the newest task first.
        Env.idleUntil(() -> Ui.rows(rv).get(0).contains(content));
        return rv;
    }

    @Test
    public void textAndPictures() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            Ui.allowGallery();
            BBTaskActivity list = TaskUi.taskScreen();
            Ui.click(list, R.id.common_right);
            Ui.click(Ui.find(Ui.popup(), "任务"));
            AddBBTaskActivity a = Ui.next(list, AddBBTaskActivity.class);
            // mistakes the code checks: no text; no class chosen
            Ui.click(a, R.id.rtv_add_bb_task_submit);
            assertEquals("!|请输入内容", Ui.dialogText());
            Ui.click(a, R.id.ll_add_bb_task_cla);
            // Confirming the class picker with nothing ticked shows the class tip; the real choice
            // is made afterwards through TaskUi.chooseClasses.
            TaskMeClaSelectActivity pick = Ui.next(a, TaskMeClaSelectActivity.class);
            Ui.click(pick, R.id.common_right);
            assertEquals("!|请选择班级", Ui.dialogText());

            TaskUi.chooseClasses(a, "小一班");
            assertEquals("小一班", Ui.text(a, R.id.tv_add_bb_task_cla));
            Ui.allowGallery();
            Ui.click(a, R.id.iv_add_bb_task_picture);
            Ui.galleryReturns(a, Ui.picture(), Ui.picture());
            RecyclerView media = a.findViewById(R.id.rv_bb_task_audio_item_multiple);
            Env.idleUntil(() -> media.getAdapter().getItemCount() == 3); // two pictures and the add cell

            String content = "和孩子一起捡落叶，拍两张照片。";
            JsonObject task = publish(env, a, content);
            // class_id 1 is the id of the class chosen above.
            assertEquals("2", task.get("task_type").getAsString());
            assertEquals("1", task.get("class_id").getAsString());
            assertEquals(2, task.getAsJsonArray("images").size());
            // The stored image URL must return a non-empty body, which shows the bytes were
            // uploaded and not just named.
            assertTrue(Ui.fetch(task.getAsJsonArray("images").get(0).getAsString()).length > 0);

            RecyclerView rv = listAfterPublish(a, content);
            // The row text joins the author, the stored created_at, the content and the
            // no-completion-photo placeholder.
            assertEquals("李静|" + task.get("created_at").getAsString() + "|" + content + "|暂无完成照片", Ui.rows(rv).get(0));
            // The picture grid holds one child view per uploaded image, so it has 2 here.
            assertEquals(2, ((ViewGroup) Ui.row(rv, 0).findViewById(R.id.nine_bb_task_picture_item)).getChildCount());
        }
    }

    @Test
    public void videoFromAlbumPlaysFromTheList() throws Exception {
        try (Env env = new Env()) {
            AddBBTaskActivity a = openAdd(env);
            TaskUi.chooseClasses(a, "小一班");
            // The bytes only have to survive the upload round trip unchanged, so any content
            // works.
            byte[] clip = "video clip: 孩子拍球".getBytes(StandardCharsets.UTF_8);
            Ui.allowGallery();
            Ui.click(a, R.id.iv_add_bb_task_video);
            // The video button opens a source chooser, and "相册" selects the album.
            Ui.clickInDialog("相册");
            Ui.galleryReturns(a, Ui.file("ball.mp4", clip));
            String content = "拍一段孩子拍球的视频。";
            JsonObject task = publish(env, a, content);

            // the file went to the video cloud stand-in; the task names it by its video id
            assertEquals("3", task.get("task_type").getAsString());
            JsonObject video = env.server.store.find("videos", task.get("vod_video_id").getAsString());
            // The file served at play_url must equal the picked clip byte for byte.
            assertArrayEquals(clip, Ui.fetch(video.get("play_url").getAsString()));

            RecyclerView rv = listAfterPublish(a, content);
            Activity list = (Activity) rv.getContext();
            Ui.click(Ui.row(rv, 0).findViewById(R.id.iv_bb_task_video_item_thumbnail));
            // The thumbnail click starts the player asynchronously, so the test waits for a
            // started intent before reading it.
            Env.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
            assertEquals(video.get("play_url").getAsString(), Ui.started(list, SimpleVideoPlayActivity.class).getStringExtra("video_path"));
            // and from its detail
            Ui.click(Ui.row(rv, 0));
            BBTaskInfoActivity info = Ui.next(list, BBTaskInfoActivity.class);
            Env.idleUntil(() -> info.findViewById(R.id.ll_bb_task_info_video).getVisibility() == View.VISIBLE);
            Ui.click(info, R.id.ll_bb_task_info_video);
            assertEquals(video.get("play_url").getAsString(), Ui.started(info, SimpleVideoPlayActivity.class).getStringExtra("video_path"));
        }
    }

    @Test
    public void recordedVoiceNote() throws Exception {
        try (Env env = new Env()) {
            AddBBTaskActivity a = openAdd(env);
            Ui.click(a, R.id.iv_add_bb_task_audio);
            // The record sheet is the only fragment on the add screen at this point, so index 0 is
            // the sheet.
            RecordAudioBottomDialogFragment rec = (RecordAudioBottomDialogFragment) a.getSupportFragmentManager().getFragments().get(0);
            Dialog sheet = rec.getDialog();
            // 完成 before recording: the dialog's own warning
            Ui.click(sheet.findViewById(R.id.tv_record_audio_dialog_ok));
            // This warning is a toast from the sheet, not the activity's tip dialog.
            assertEquals("请录制语音", ShadowToast.getTextOfLatestToast());

            Ui.click(sheet.findViewById(R.id.iv_record_audio_dialog_start));
            Ui.wait(3000);
            assertEquals("取消|01:56|完成|正在录制...", String.join("|", Ui.texts(sheet.getWindow().getDecorView())));
            // the microphone: what the (shadowed) recorder captured lands in its output file
            Field f = RecordAudioBottomDialogFragment.class.getDeclaredField("mRecorderUtil");
            f.setAccessible(true);
            String path = ((RecorderUtil) f.get(rec)).getFilePath();
            byte[] voice = "voice: 小雪花".getBytes(StandardCharsets.UTF_8);
            Files.write(new File(path).toPath(), voice);
            // A 3000 ms duration is registered for the file, which the add screen shows as 3"
            // (3000 / 1000).
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
            Ui.click(sheet.findViewById(R.id.tv_record_audio_dialog_ok));
            Ui.until(() -> a.findViewById(R.id.ll_add_bb_task_audio).getVisibility() == View.VISIBLE);
            assertEquals("3\"", Ui.text(a, R.id.tv_add_bb_task_audio_duration));

            TaskUi.chooseClasses(a, "小一班");
            String content = "听老师唱一遍《小雪花》，跟着学。";
            JsonObject task = publish(env, a, content);
            assertEquals("4", task.get("task_type").getAsString());
            // music_url holds a video id, not a URL, so the playable address is taken from that
            // row in the videos store.
            String noteUrl = env.server.store.find("videos", task.get("music_url").getAsString()).get("play_url").getAsString();
            assertArrayEquals(voice, Ui.fetch(noteUrl));

            RecyclerView rv = listAfterPublish(a, content);
            assertTrue(Ui.rows(rv).get(0).contains(content + "|语音任务"));
            // its detail plays the uploaded note in the audio dialog
            ShadowMediaMetadataRetriever.addMetadata(noteUrl, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, Uri.parse(noteUrl)), new ShadowMediaPlayer.MediaInfo(4000, 0));
            ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
            // The create listener keeps the shadow of whichever player the audio dialog creates,
            // so its data source can be checked later.
            ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
            Ui.click(Ui.row(rv, 0));
            BBTaskInfoActivity info = Ui.next((Activity) rv.getContext(), BBTaskInfoActivity.class);
            Env.idleUntil(() -> info.findViewById(R.id.ll_bb_task_info_audio).getVisibility() == View.VISIBLE);
            Ui.click(info, R.id.ll_bb_task_info_audio);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("停止|00:04|播放|停止|退出", Ui.dialogText());
            View play = dialog.findViewById(R.id.audio_play_dialog_play_pause);
            ProgressBar bar = dialog.findViewById(R.id.pb_audio_play_dialog);
            Ui.click(play);
            Ui.wait(2000);
            assertEquals("正在播放...|00:04|播放|停止|退出", Ui.dialogText());
            // After 2000 ms of a 4000 ms note, the progress is 2000 / 4000 = 50 percent.
            assertEquals(50, bar.getProgress());
            assertFalse(play.isClickable());
            assertEquals(DataSource.toDataSource(a, Uri.parse(noteUrl)), player[0].getDataSource());
            // played to the end: back to the start, ready to play again
            Ui.wait(2500);
            assertEquals(0, bar.getProgress());
            assertTrue(play.isClickable());
            Ui.click(dialog.findViewById(R.id.audio_play_dialog_quit));
            assertFalse(dialog.isShowing());
        }
    }
}
