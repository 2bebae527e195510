package com.meltenex.mkdg.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.bb_task.AddBBTaskActivity;
import com.meltenex.mkdg.ui.bb_task.BBTaskActivity;
import com.meltenex.mkdg.ui.bb_task.BBTaskInfoActivity;
import com.meltenex.mkdg.ui.bb_task.BabyTaskFragment;
import com.meltenex.mkdg.ui.bb_task.TaskMeClaSelectActivity;
import com.meltenex.mkdg.ui.bb_task.dialog.RecordAudioBottomDialogFragment;
import com.meltenex.mkdg.ui.bb_task.record_audio.RecorderUtil;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Job 17: publishing a task with text and pictures, a video, or a recorded voice note. */
@RunWith(RobolectricTestRunner.class)
public class TaskPublishTest {
    // 16x9 grey PNG
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAE0lEQVR42mOIyq4hCTGMahgUGgB9trSRVBKsYQAAAABJRU5ErkJggg==");

    static File file(String name, byte[] data) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    static void grantMedia() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /** From the task list: 发布 -> 任务. */
    static AddBBTaskActivity openFromList() {
        BBTaskActivity list = Ui.open(BBTaskActivity.class, new Intent().putExtra("title", "亲子任务"));
        Ui.click(list, R.id.common_right);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(Ui.find(menu.getContentView(), "任务"));
        return Ui.next(list, AddBBTaskActivity.class);
    }

    /** Chooses the classes on TaskMeClaSelectActivity and hands the choice back. */
    static void chooseClasses(Activity a, String... names) throws Exception {
        Ui.click(a, R.id.ll_add_bb_task_cla);
        Intent request = Ui.started(a, TaskMeClaSelectActivity.class);
        TaskMeClaSelectActivity pick = Ui.open(TaskMeClaSelectActivity.class, request);
        RecyclerView rv = pick.findViewById(R.id.rv_common_sfl_rv_layout);
        Env.idleUntil(() -> String.join("|", Ui.rows(rv)).contains(names[0]));
        for (String name : names) {
            Ui.click(Ui.rowOf(rv, name));
        }
        Ui.click(pick, R.id.common_right);
        shadowOf(a).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    /** After the success tip the screen opens the task list again: its task tab's list. */
    static RecyclerView listAfterPublish(AddBBTaskActivity a, String content) throws Exception {
        Ui.await(a::isFinishing);
        BBTaskActivity list = Ui.next(a, BBTaskActivity.class);
        Ui.click(Ui.find(list.findViewById(R.id.tab_campus_news), "亲子任务"));
        RecyclerView rv = TaskListTest.list(TaskListTest.page(list, BabyTaskFragment.class));
        Env.idleUntil(() -> String.join("", Ui.rows(rv)).contains(content));
        return rv;
    }

    static JsonObject stored(Env env, String content) {
        List<JsonObject> rows = env.server.store.rows("class_tasks", t -> t.get("content").getAsString().equals(content));
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Test
    public void textAndPictures() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            grantMedia();
            AddBBTaskActivity a = openFromList();

            // nothing written yet: the code's own message, nothing sent
            Ui.click(a, R.id.rtv_add_bb_task_submit);
            assertEquals("!|请输入内容", Ui.dialogText());

            chooseClasses(a, "小一班");
            assertEquals("小一班", Ui.text(a, R.id.tv_add_bb_task_cla));
            Ui.beforePicker();
            Ui.click(a, R.id.iv_add_bb_task_picture);
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                    Ui.picked(file("leaf1.png", PNG), file("leaf2.png", PNG)));
            RecyclerView media = a.findViewById(R.id.rv_bb_task_audio_item_multiple);
            Env.idleUntil(() -> media.getAdapter().getItemCount() == 3); // two pictures and the add cell

            String content = "和孩子一起捡落叶，拍两张照片。";
            write(a, content);
            Ui.click(a, R.id.rtv_add_bb_task_submit);
            Env.idleUntil(() -> Ui.dialogText().startsWith("✓"));
            assertEquals("✓|操作成功", Ui.dialogText());
            JsonObject task = stored(env, content);
            assertEquals("2", task.get("task_type").getAsString());
            assertEquals("1", task.get("class_id").getAsString());
            assertEquals(2, task.getAsJsonArray("images").size());
            assertTrue(fetch(task.getAsJsonArray("images").get(0).getAsString()).length > 0);

            RecyclerView rv = listAfterPublish(a, content);
            assertEquals("李静|" + task.get("created_at").getAsString() + "|" + content + "|暂无完成照片", Ui.rows(rv).get(0));
            ViewGroup grid = Ui.row(rv, 0).findViewById(R.id.nine_bb_task_picture_item);
            assertEquals(2, grid.getChildCount());
        }
    }

    @Test
    public void videoFromAlbumPlaysFromTheList() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            grantMedia();
            AddBBTaskActivity a = Ui.open(AddBBTaskActivity.class, new Intent());
            chooseClasses(a, "小一班");
            byte[] clip = "video clip: 孩子拍球".getBytes(StandardCharsets.UTF_8);
            Ui.beforePicker();
            Ui.click(a, R.id.iv_add_bb_task_video);
            Ui.clickInDialog("相册");
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, Ui.picked(file("ball.mp4", clip)));
            String content = "拍一段孩子拍球的视频。";
            write(a, content);
            Ui.click(a, R.id.rtv_add_bb_task_submit);
            Env.idleUntil(() -> stored(env, content) != null);

            // the file went to the video cloud stand-in; the task names it by its video id
            JsonObject task = stored(env, content);
            assertEquals("3", task.get("task_type").getAsString());
            JsonObject video = env.server.store.find("videos", task.get("vod_video_id").getAsString());
            assertArrayEquals(clip, fetch(video.get("play_url").getAsString()));

            RecyclerView rv = listAfterPublish(a, content);
            Ui.click(Ui.row(rv, 0).findViewById(R.id.iv_bb_task_video_item_thumbnail));
            Activity list = (Activity) rv.getContext();
            Ui.await(() -> shadowOf(list).peekNextStartedActivity() != null);
            Intent play = Ui.started(list, SimpleVideoPlayActivity.class);
            assertEquals(video.get("play_url").getAsString(), play.getStringExtra("video_path"));
        }
    }

    @Test
    public void recordedVoiceNote() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            grantMedia();
            AddBBTaskActivity a = Ui.open(AddBBTaskActivity.class, new Intent());
            Ui.click(a, R.id.iv_add_bb_task_audio);
            RecordAudioBottomDialogFragment rec = null;
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof RecordAudioBottomDialogFragment) {
                    rec = (RecordAudioBottomDialogFragment) f;
                }
            }
            Dialog sheet = rec.getDialog();
            // 完成 before recording: the dialog's own warning
            Ui.click(sheet.findViewById(R.id.tv_record_audio_dialog_ok));
            assertEquals("请录制语音", ShadowToast.getTextOfLatestToast());

            Ui.click(sheet.findViewById(R.id.iv_record_audio_dialog_start));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("取消|01:56|完成|正在录制...", Ui.texts(sheet.getWindow().getDecorView()));
            // the microphone: what the (shadowed) recorder captured lands in its output file
            Field f = RecordAudioBottomDialogFragment.class.getDeclaredField("mRecorderUtil");
            f.setAccessible(true);
            String path = ((RecorderUtil) f.get(rec)).getFilePath();
            byte[] voice = "voice: 小雪花".getBytes(StandardCharsets.UTF_8);
            Files.write(new File(path).toPath(), voice);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
            Ui.click(sheet.findViewById(R.id.tv_record_audio_dialog_ok));
            Ui.await(() -> a.findViewById(R.id.ll_add_bb_task_audio).getVisibility() == View.VISIBLE);
            assertEquals("3\"", Ui.text(a, R.id.tv_add_bb_task_audio_duration));

            chooseClasses(a, "小一班");
            String content = "听老师唱一遍《小雪花》，跟着学。";
            write(a, content);
            Ui.click(a, R.id.rtv_add_bb_task_submit);
            Env.idleUntil(() -> stored(env, content) != null);
            JsonObject task = stored(env, content);
            assertEquals("4", task.get("task_type").getAsString());
            JsonObject note = env.server.store.find("videos", task.get("music_url").getAsString());
            assertArrayEquals(voice, fetch(note.get("play_url").getAsString()));

            RecyclerView rv = listAfterPublish(a, content);
            assertTrue(Ui.rows(rv).get(0).contains(content + "|语音任务"));
            // its detail plays the uploaded note
            String noteUrl = note.get("play_url").getAsString();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, Uri.parse(noteUrl)), new ShadowMediaPlayer.MediaInfo(3000, 0));
            ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
            ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
            Activity list = (Activity) rv.getContext();
            Ui.click(Ui.row(rv, 0));
            BBTaskInfoActivity info = Ui.next(list, BBTaskInfoActivity.class);
            Env.idleUntil(() -> info.findViewById(R.id.ll_bb_task_info_audio).getVisibility() == View.VISIBLE);
            Ui.click(info, R.id.ll_bb_task_info_audio);
            Ui.click(Ui.dialog().findViewById(R.id.audio_play_dialog_play_pause));
            assertEquals(DataSource.toDataSource(a, Uri.parse(noteUrl)), player[0].getDataSource());
        }
    }

    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }

    static void write(AddBBTaskActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_add_bb_task_content)).setText(text);
    }
}
