/*
 * Checks that a video recorded through the camera app becomes the task's media item. record picks
 * 录制 from the video dialog and takes the capture intent the screen started. It registers the clip
 * bytes as the content of that intent's output URI, then sends back a result pointing at the URI.
 * The test expects one media item, a hidden multiple-select area, and a preview that plays a local
 * file holding the same bytes. No Env is opened here, so no server or login is involved.
 */
package com.meltenex.mkdg.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.bb_task.AddBBTaskActivity;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RecordVideoUtils gives the camera app an output; the recording comes back as the task's video. */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** 视频 -> 录制, then the camera app writes the clip where it was asked to and answers. */
    static void record(AddBBTaskActivity a, byte[] clip) {
        Ui.click(a, R.id.iv_add_bb_task_video);
        Ui.clickInDialog("录制");
        Intent capture = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // The screen chooses the output URI, and the clip is registered there, so the screen can
        // only get the bytes by reading that URI through its content resolver.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(a.getContentResolver()).registerInputStream(out, new ByteArrayInputStream(clip));
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(out));
    }

    @Test
    public void recordingComesBackAsTheTaskVideo() throws Exception {
        AddBBTaskActivity a = Ui.open(AddBBTaskActivity.class, new Intent());
        RecyclerView media = a.findViewById(R.id.rv_bb_task_audio_item_multiple);
        byte[] clip = "recorded: 孩子跳绳".getBytes(StandardCharsets.UTF_8);
        record(a, clip);
        assertEquals(1, media.getAdapter().getItemCount());
        // Once the recorded video is added, the multiple-select area is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_add_bb_task_multiple_select).getVisibility());
        // previewing it plays the copy the screen keeps
        Ui.click(Ui.row(media, 0).findViewById(R.id.upload_multiple_item_icon));
        SimpleVideoPlayActivity play = Ui.next(a, SimpleVideoPlayActivity.class);
        String path = play.getIntent().getStringExtra("video_path");
        // The player gets a file path, not the URI, and that file holds the clip's bytes, so the
        // screen kept its own copy of the recording.
        assertArrayEquals(clip, Files.readAllBytes(new File(path).toPath()));
        // The VideoView is given that same path.
        assertEquals(path, shadowOf((VideoView) play.findViewById(R.id.vv_simple_video_play)).getVideoPath());
    }
}
