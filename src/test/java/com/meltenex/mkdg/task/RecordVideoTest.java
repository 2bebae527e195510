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

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.bb_task.AddBBTaskActivity;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 21: recording a video for a task: RecordVideoUtils prepares the camera's output, the camera
 * app records into it, and the recording comes back to the task screen as its video.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {

    /** 视频 -> 录制: the capture request the screen sends to the camera app. */
    static Intent startRecording(AddBBTaskActivity a) {
        Ui.click(a, R.id.iv_add_bb_task_video);
        Ui.clickInDialog("录制");
        Intent capture = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        assertEquals(30, capture.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        return capture;
    }

    /** The camera app: writes the clip where it was asked to and answers. */
    static void camera(AddBBTaskActivity a, Intent capture, byte[] clip) {
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(a.getContentResolver()).registerInputStream(out, new ByteArrayInputStream(clip));
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(out));
    }

    @Test
    public void recordingComesBackAsTheTaskVideo() throws Exception {
        AddBBTaskActivity a = Ui.open(AddBBTaskActivity.class, new Intent());
        byte[] clip = "recorded: 孩子跳绳".getBytes(StandardCharsets.UTF_8);
        camera(a, startRecording(a), clip);

        RecyclerView media = a.findViewById(R.id.rv_bb_task_audio_item_multiple);
        assertEquals(1, media.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.ll_add_bb_task_multiple_select).getVisibility());
        // previewing it plays the copy the screen keeps
        Ui.click(Ui.row(media, 0).findViewById(R.id.upload_multiple_item_icon));
        SimpleVideoPlayActivity play = Ui.next(a, SimpleVideoPlayActivity.class);
        String path = play.getIntent().getStringExtra("video_path");
        assertArrayEquals(clip, Files.readAllBytes(new File(path).toPath()));
        assertEquals(path, shadowOf((VideoView) play.findViewById(R.id.vv_simple_video_play)).getVideoPath());
        assertEquals("亲子任务", Ui.text(play, R.id.common_title));
    }

    @Test
    public void anEmptyRecordingIsDropped() throws Exception {
        AddBBTaskActivity a = Ui.open(AddBBTaskActivity.class, new Intent());
        camera(a, startRecording(a), new byte[0]);
        RecyclerView media = a.findViewById(R.id.rv_bb_task_audio_item_multiple);
        assertEquals(0, media.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_add_bb_task_multiple_select).getVisibility());
    }
}
