/*
 * Plays a video from an address the user types in. init gives the VideoView a MediaController for
 * on-screen controls. The play button passes the trimmed text to the VideoView as its path and
 * starts playback. onDestroy stops playback before the activity goes away.
 */
package com.meltenex.mkdg.ui.videotape;

import android.view.View;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;

/**
 * 组件示例：输入视频地址，用带控制条的播放器播放
 */
public class JcmActivity extends BaseMvpActivity {
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.et_jcm_url)
    EditText mEtUrl;
    @BindView(R.id.vv_jcm)
    VideoView mVideoView;

    @Override
    protected int getContentView() {
        return R.layout.activity_jcm;
    }

    @Override
    public void init() {
        mTvTitle.setText("视频播放");
        mVideoView.setMediaController(new MediaController(this));
    }

    @OnClick({R.id.common_back, R.id.bt_jcm_play})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.bt_jcm_play:
                // Leading and trailing spaces are trimmed off, but the text is not checked before
                // it is passed on.
                mVideoView.setVideoPath(mEtUrl.getText().toString().trim());
                mVideoView.start();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // unbind in the binding class sets mVideoView to null, so this check keeps stopPlayback
        // from running on a null field.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
