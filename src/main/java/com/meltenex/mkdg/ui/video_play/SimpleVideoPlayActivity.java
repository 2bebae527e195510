/*
 * Plays one video taken from intent extras, using the platform VideoView with a MediaController
 * anchored to it. init sets the title and the optional intro, then stops with a warning if the
 * path is blank. Otherwise the listeners are attached before setVideoPath, so playback starts when
 * preparation ends and a player error shows a tip. onPause pauses a playing video, and onDestroy
 * stops playback.
 */
package com.meltenex.mkdg.ui.video_play;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.str.StringUtils;

/**
 * 视频播放。"video_path" 为网络地址或本地路径，"video_title" 为标题，"intro" 为可选的简介。
 */
public class SimpleVideoPlayActivity extends BaseMvpActivity {
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.vv_simple_video_play)
    VideoView mVideoView;
    @BindView(R.id.tv_simple_video_play_intro)
    TextView mTvIntro;

    @Override
    protected int getContentView() {
        return R.layout.activity_simple_video_play;
    }

    @Override
    public void init() {
        mTvTitle.setText(getIntent().getStringExtra("video_title"));
        String intro = getIntent().getStringExtra("intro");
        if (StringUtils.isNotBlank(intro)) {
            mTvIntro.setText(intro);
            mTvIntro.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than empty text, so the intro takes no space in the layout.
            mTvIntro.setVisibility(View.GONE);
        }

        String path = getIntent().getStringExtra("video_path");
        if (StringUtils.isBlank(path)) {
            TipDialog.show(this, "视频地址为空", TipDialog.TYPE.WARNING);
            // With a blank path the player is never set up, and the screen keeps only the title
            // and back.
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);
        // Set before setVideoPath so the prepared and error events are not missed.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                TipDialog.show(SimpleVideoPlayActivity.this, "视频播放失败", TipDialog.TYPE.ERROR);
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own and does not report completion.
                return true;
            }
        });
        mVideoView.setVideoPath(path);
    }

    @OnClick(R.id.common_back)
    public void viewOnclick(View view) {
        if (view.getId() == R.id.common_back) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a video that is playing is paused.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            // stopPlayback releases the player before the activity is destroyed.
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
