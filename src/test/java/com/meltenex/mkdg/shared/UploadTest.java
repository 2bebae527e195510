/*
 * Exercises uploads through the screens and checks the results in the stub server's store tables,
 * fetching stored URLs back to compare bytes. The file-cabinet tests write a text file under
 * external storage with onDevice and drive the file picker with pickFile. They check both the
 * refusals and the oa_files row written on submit. The video tests attach an album video to the
 * moment screen with momentWithVideo and submit it. The video is sent before the post's own text
 * check, so each video test reads its outcome from the dialog that follows.
 */
package com.meltenex.mkdg.shared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.dynamic.DynamicAddActivity;
import com.meltenex.mkdg.ui.work.file.AddFileActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.rosuh.filepicker.FilePickerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.SchoolServer;

/**
 * Uploads. The file cabinet's one file (photo/store) end to end, and the rule the video
 * upload rests on (the picture and video success paths run in the task, course and moment tests).
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();
    /** 教案资料 */
    private static final String FOLDER = "872";

    @Before
    public void grantStorage() {
        // JUnit calls this before every test, so each test starts with the gallery allowed.
        Ui.allowGallery();
    }

    private static File onDevice(String name, String content) throws Exception {
        // The picker later finds the file by name among the rows it lists; the parent directory is
        // created in case the storage root does not exist yet.
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        // Overwrites any earlier content, so a name reused within a run holds the latest bytes.
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** 选择文件: the picker lists the device's files; the user checks the named one (null: none) and confirms. */
    private static void pickFile(AddFileActivity a, String name) {
        Ui.click(a, R.id.select_file);
        Intent pick = Ui.started(a, FilePickerActivity.class);
        FilePickerActivity picker = Ui.open(FilePickerActivity.class, pick);
        View root = picker.getWindow().getDecorView();
        ListView list = Ui.all(root, ListView.class).get(0);
        // The condition checks name first, so a null name clicks no row; every row ending in a
        // space plus the name is clicked, so two matching rows would both be checked.
        for (int i = 0; name != null && i < list.getAdapter().getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            if (row.getText().toString().endsWith(" " + name)) {
                list.performItemClick(row, i, i);
            }
        }
        // The confirm label carries the number of checked files: with one checked it reads 确定(1),
        // with none it reads plain 确定, so the label must match the selection above.
        Ui.click(Ui.find(root, name == null ? "确定" : "确定(1)"));
        // Hands the picker's result back to the add-file screen as the answer to the pick intent.
        Ui.answer(a, pick, picker);
    }

    @Test
    public void aPickedFileIsStoredAndFiledUnderTheGivenName() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            String content = "家长会:12月20日下午3点,大班活动室";
            AddFileActivity a = Ui.open(AddFileActivity.class, new Intent().putExtra("f_id", FOLDER));
            pickFile(a, onDevice("parents_meeting.txt", content).getName());
            // uploaded at once: the screen shows the name the server stored it under
            Env.idleUntil(() -> Ui.text(a, R.id.txt).equals("parents_meeting.txt"));
            assertEquals("parents_meeting.txt", Ui.text(a, R.id.title));

            ((TextView) a.findViewById(R.id.title)).setText("家长会通知");
            Ui.click(a, R.id.rtv_approver_all_submit);
            Env.idleUntil(a::isFinishing);
            assertEquals("✓|操作成功", Ui.dialogText());
            JsonObject row = env.server.store.rows("oa_files", f -> f.get("file_name").getAsString().equals("家长会通知")).get(0);
            assertEquals(FOLDER, row.get("file_type_id").getAsString());
            // The suffix comes from the picked file's extension, here txt, even though the title
            // was changed to a name without one.
            assertEquals("txt", row.get("file_suffix").getAsString());
            // the file is served back at the URL the server answered
            assertArrayEquals(content.getBytes(StandardCharsets.UTF_8), Ui.fetch(row.get("file_url").getAsString()));
        }
    }

    @Test
    public void aBlankNameOrNoPickedFileIsRefused() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            // Counted before any action, so the final check shows that neither refusal added a
            // row.
            int before = env.server.store.table("oa_files").size();
            AddFileActivity a = Ui.open(AddFileActivity.class, new Intent().putExtra("f_id", FOLDER));
            Ui.click(a, R.id.rtv_approver_all_submit);
            assertEquals("✕|请输入文件名", Ui.dialogText());
            // Dismisses the first tip so the next dialogText reads the picker failure and not the
            // stale message.
            Ui.tipGone();
            // Confirming with nothing checked hands back no file.
            pickFile(a, null);
            assertEquals("✕|文件选择失败", Ui.dialogText());
            assertEquals(before, env.server.store.table("oa_files").size());
        }
    }

    @Test
    public void aNameWithoutAnUploadedFileIsRefused() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            AddFileActivity a = Ui.open(AddFileActivity.class, new Intent().putExtra("f_id", FOLDER));
            Ui.type(a, R.id.title, "家长会通知");
            Ui.click(a, R.id.rtv_approver_all_submit);
            // A typed name alone is refused, because no file was picked and uploaded.
            assertEquals("✕|请选择文件", Ui.dialogText());
        }
    }

    /** 发布动态 with a video from the album (submitting sends the video first). */
    private static DynamicAddActivity momentWithVideo(File video) throws Exception {
        DynamicAddActivity a = Ui.open(DynamicAddActivity.class, new Intent());
        Ui.click(a, R.id.iv_dynamic_add_video);
        // The video source dialog offers the album, and the gallery is then made to return the
        // given file.
        Ui.clickInDialog("相册");
        Ui.galleryReturns(a, video);
        return a;
    }

    @Test
    public void aVideoNamedInChineseIsStoredAndPlays() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            DynamicAddActivity a = momentWithVideo(onDevice("运动会接力.mp4", "relay"));
            Ui.click(a, R.id.rtv_dynamic_add_submit);
            // the video goes first; then the post asks for its text
            Env.idleUntil(() -> Ui.dialogText().equals("!|请输入动态内容"));
            JsonObject video = env.server.store.table("videos").get(0).getAsJsonObject();
            // The Chinese file name must reach the server unchanged.
            assertEquals("运动会接力.mp4", video.get("file_name").getAsString());
            assertArrayEquals("relay".getBytes(StandardCharsets.UTF_8), Ui.fetch(video.get("play_url").getAsString()));
        }
    }

    @Test
    public void aVideoWhoseFileIsGoneIsNotSent() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            File video = onDevice("jump_rope.mp4", "clip");
            DynamicAddActivity a = momentWithVideo(video);
            // The file is deleted after picking but before submit, so the screen has to find it
            // missing at send time.
            assertTrue(video.delete());
            Ui.click(a, R.id.rtv_dynamic_add_submit);
            Env.idleUntil(() -> Ui.dialogText().equals("!|文件不存在"));
            // No videos row means nothing reached the server.
            assertEquals(0, env.server.store.table("videos").size());
        }
    }

    @Test
    public void aVideoUploadThatFailsIsReported() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            // the upload address takes the bytes but answers a failure
            env.server.openRoute("PUT", "vod/upload", c -> {
                throw new SchoolServer.Fail(500, "保存失败");
            });
            DynamicAddActivity a = momentWithVideo(onDevice("jump_rope.mp4", "clip"));
            Ui.click(a, R.id.rtv_dynamic_add_submit);
            // The dialog joins the status code and the message, here 500 and the thrown text.
            Env.idleUntil(() -> Ui.dialogText().equals("!|500 保存失败"));
        }
    }
}
