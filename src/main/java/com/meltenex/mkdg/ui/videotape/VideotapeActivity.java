/*
 * Records a short video with the system camera and plays it back. The record button asks
 * RecordVideoUtils for an output location, keeps that result in mRecordVideoUriResult and starts
 * the capture intent under REQUEST_RECORD. onActivityResult reads the stored result again to find
 * the file. It shows the file's path followed by the value getAudioDurationTwo returns, then plays
 * the file in a VideoView with a MediaController. onDestroy stops playback.
 */
package com.meltenex.mkdg.ui.videotape;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.ui.bb_task.video.RecordVideoUriResult;
import com.meltenex.mkdg.ui.bb_task.video.RecordVideoUtils;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;

/**
 * 组件示例：调用系统相机录一段视频，录好后显示文件路径并在下方播放
 */
public class VideotapeActivity extends BaseMvpActivity {
    /**
     * Ties the capture intent started in startRecord to its handling in onActivityResult.
     */
    private static final int REQUEST_RECORD = 555;

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.tv_videotape_path)
    TextView mTvPath;
    @BindView(R.id.vv_videotape)
    VideoView mVideoView;

    /**
     * Null until the first record tap; onActivityResult needs it to locate the recorded file.
     */
    private RecordVideoUriResult mRecordVideoUriResult;

    @Override
    protected int getContentView() {
        return R.layout.activity_videotape;
    }

    @Override
    public void init() {
        mTvTitle.setText("录制视频");
        mVideoView.setMediaController(new MediaController(this));
    }

    @OnClick({R.id.common_back, R.id.bt_videotape_record})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.bt_videotape_record:
                startRecord();
                break;
        }
    }

    private void startRecord() {
        mRecordVideoUriResult = RecordVideoUtils.getRecordVideoUri(this);
        if (!mRecordVideoUriResult.isSuccess()) {
            TipDialog.show(this, "调取录像失败", TipDialog.TYPE.ERROR);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mRecordVideoUriResult.getVideoUri());
        // MediaStore reads this limit in seconds, so the camera app is asked to stop after 30 s.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        startActivityForResult(intent, REQUEST_RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, another request code, or a missing or failed output location leaves
        // the screen as it was.
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && mRecordVideoUriResult != null
                && mRecordVideoUriResult.isSuccess()) {
            String path = RecordVideoUtils.getPathRecordVideo(this, mRecordVideoUriResult.getCameraPath());
            mTvPath.setText(path + "  " + RecordVideoUtils.getAudioDurationTwo(path));
            mVideoView.setVideoPath(path);
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
