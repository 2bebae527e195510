/*
 * Shows a centred modal dialog for one audio file, with its length, a progress bar and a status
 * label, but it plays nothing itself. Its play, stop and quit buttons only update the dialog's own
 * views and forward the action to an AudioPlayDialogListener set by the caller. The caller drives
 * the display back through setMaxDuration, setDialogProgress and setComplete, and each of these
 * does nothing unless the dialog is showing. Outside touches and non-repeated back-key events are
 * ignored, which leaves the quit button to close it from the screen.
 */
package com.meltenex.mkdg.ui.bb_task.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.bb_task.video.RecordVideoUtils;

public class AudioPlayDialog extends Dialog {

    private Context mContext;
    private TextView mTvStatus, mTvDuration, mTvPlayPause, mTvStop, mTvQuit;
    private ProgressBar mProgressBar;
    private String mAudioPath;

    /**
     * Optional; every button checks it for null, so with no listener the buttons only change the
     * dialog's own views.
     */
    private AudioPlayDialogListener mAudioPlayDialogListener;

    public void setAudioPlayDialogListener(AudioPlayDialogListener audioPlayDialogListener) {
        this.mAudioPlayDialogListener = audioPlayDialogListener;
    }

    public AudioPlayDialog(Context context, String audioPath) {
        super(context, R.style.AudioPlayDialog);
        this.mContext = context;
        this.mAudioPath = audioPath;
        setContentView(R.layout.audio_play_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // An outside touch would close the dialog without calling dismissMusic, so closing is left
        // to the quit button.
        setCanceledOnTouchOutside(false);
        initView();

    }


    private void initView() {
        mTvStatus = findViewById(R.id.audio_play_dialog_status);//状态 播放 or 停止
        mProgressBar = findViewById(R.id.pb_audio_play_dialog);//播放进度
        mTvDuration = findViewById(R.id.pb_audio_play_dialog_duration);//录制总时长
        // The length text is worked out from the file path once, at construction, before anything
        // has played.
        mTvDuration.setText(RecordVideoUtils.getAudioDurationTwo(mAudioPath));

        mTvPlayPause = findViewById(R.id.audio_play_dialog_play_pause);
        mTvStop = findViewById(R.id.audio_play_dialog_stop);
        mTvQuit = findViewById(R.id.audio_play_dialog_quit);
        //播放暂停按钮
        mTvPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status changes to playing even when no listener is set to actually start
                // playback.
                mTvStatus.setText("播放");
                if (mAudioPlayDialogListener != null) {
                    mAudioPlayDialogListener.playMusic();//播放音频
                }
            }
        });

        mTvStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAudioPlayDialogListener != null) {
                    mAudioPlayDialogListener.stopMusic();//停止音频
                }
                // After the listener is asked to stop, the bar is reset to 0 of 100 so no stale
                // progress stays on screen.
                mProgressBar.setProgress(0);//进度
                mProgressBar.setMax(100);//最大进度
                mTvStatus.setText("停止");
            }
        });
        //退出
        mTvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is dismissed first, and then the listener is told so it can stop
                // playback.
                dismiss();
                if (mAudioPlayDialogListener != null) {
                    mAudioPlayDialogListener.dismissMusic();//退出，停止音频播放
                }
            }
        });
        //拦截返回键，不关闭Dialog
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Returning true consumes back-key events whose repeat count is zero, which keeps
                // the dialog open; any other key returns false and gets normal handling.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 设置Dialog最大进度
     *
     * @param duration 最大进度
     */
    public void setMaxDuration(String duration) {
        // Updates are dropped while the dialog is hidden, so a late playback callback cannot touch
        // a closed window.
        if (isShowing() && mTvDuration != null) {
            mTvDuration.setText(duration);
        }
    }

    /**
     * 设置Dialog进度
     *
     * @param max      最大进度
     * @param progress 当前进度
     */
    public void setDialogProgress(int max, int progress) {
        if (isShowing() && mProgressBar != null) {
            // Both values are in the caller's units, and the bar shows progress as a share of max.
            mProgressBar.setProgress(progress);//当前进度
            mProgressBar.setMax(max);//最大进度
        }
    }

    /**
     * Resets the bar to 0 of 100, the length text to 00:00 and the status to stopped, once the
     * caller reports that playback has ended.
     */
    public void setComplete() {
        if (isShowing() && mProgressBar != null) {
            mProgressBar.setProgress(0);//当前进度
            mProgressBar.setMax(100);//最大进度
            mTvDuration.setText("00:00");
            mTvStatus.setText("停止");
        }
    }

}
