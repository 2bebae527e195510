/*
 * Uses the same layout as AudioPlayDialog but runs playback itself through SkAudioPlayer. The play
 * button builds a player for the path and starts it on the music stream. The player's callbacks
 * turn the play position into a 0–100 share on the bar, and on completion or error they re-enable
 * the play button. Play and stop swap clickable and selected states, so only one of them can be
 * pressed at a time. Stop, quit and any dismissal all go through stopPlayer, which stops the
 * player only while it is playing and swallows exceptions.
 */
package com.meltenex.mkdg.ui.bb_task.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.bb_task.video.RecordVideoUtils;
import com.meltenex.mkdg.utils.dialog.smart.toast.SmartToast;
import com.meltenex.mkdg.utils.sk_audio_play.SkAudioPlayer;
import com.meltenex.mkdg.utils.sk_audio_play.SkOnPlayListener;

public class SkAudioPlayDialog extends Dialog {

    private Context mContext;
    private TextView mTvStatus, mTvDuration, mTvPlayPause, mTvStop, mTvQuit;
    private ProgressBar mProgressBar;
    private String mAudioPath;

    /**
     * Null until the first play tap, and replaced by a new instance on every play tap.
     */
    private SkAudioPlayer mSkAudioPlayer;


    public SkAudioPlayDialog(Context context, String audioPath) {
        super(context, R.style.AudioPlayDialog);
        this.mContext = context;
        this.mAudioPath = audioPath;
        setContentView(R.layout.audio_play_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        initView();

    }


    private void initView() {
        mTvStatus = findViewById(R.id.audio_play_dialog_status);//状态 播放 or 停止
        mProgressBar = findViewById(R.id.pb_audio_play_dialog);//播放进度
        mTvDuration = findViewById(R.id.pb_audio_play_dialog_duration);//录制总时长
        mTvDuration.setText(RecordVideoUtils.getAudioDurationTwo(mAudioPath));

        mTvPlayPause = findViewById(R.id.audio_play_dialog_play_pause);
        mTvStop = findViewById(R.id.audio_play_dialog_stop);
        mTvQuit = findViewById(R.id.audio_play_dialog_quit);
        //播放暂停按钮
        mTvPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvStatus.setText("正在播放...");
                // The buttons are swapped before playback starts, so play cannot be tapped again
                // while the player is being set up.
                setStopBtnIsTrue();
                initSkAudioPlay();
            }
        });
        //停止
        mTvStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop resets the bar to 0 of 100 and re-enables play before it stops the player.
                mProgressBar.setProgress(0);//进度
                mProgressBar.setMax(100);//最大进度
                setPlayBtnIsTrue();
                stopPlayer();
                mTvStatus.setText("已停止");
            }
        });
        //退出
        mTvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener below also calls stopPlayer, so the player is stopped
                // whichever way the dialog closes.
                stopPlayer();
                dismiss();
            }
        });

        // Initial state: play is enabled and selected, and stop is disabled.
        mTvPlayPause.setClickable(true);
        mTvPlayPause.setSelected(true);
        mTvStop.setClickable(false);
        mTvStop.setSelected(false);

        //拦截返回键，不关闭Dialog
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });

        // This covers dismissals that do not go through the quit button.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                stopPlayer();
            }
        });
    }

    /**
     * The listener is registered before the data source is set and start is called, so no early
     * callback is missed.
     */
    private void initSkAudioPlay() {

        mSkAudioPlayer = new SkAudioPlayer(mContext);
        mSkAudioPlayer.setOnPlayListener(new SkOnPlayListener() {
            @Override
            public void onPrepared() {

                Log.d("add_task", "onPrepared: ");
            }

            @Override
            public void onCompletion() {
                Log.d("add_task", "onCompletion: ");
                setPlayBtnIsTrue();
                // After completion the bar goes back to 0 of 100.
                changeAudioProgress(100,0);
            }

            @Override
            public void onInterrupt() {
                Log.d("add_task", "onInterrupt: ");
            }

            @Override
            public void onError(String error) {
                // On error the play button is enabled again, and a warning is shown.
                setPlayBtnIsTrue();
                SmartToast.warning("语音播放失败");
                Log.d("add_task", "onError: ");
            }

            @Override
            public void onPlaying(long playPosition) {
                // Skips the update while the duration is 0, which avoids dividing by zero.
                // Multiplying before dividing keeps whole percentages; for example, position 30000
                // with duration 120000 gives 100*30000/120000 = 25. Because playPosition is a
                // long, the product does not overflow.
                if (mSkAudioPlayer.getDuration() != 0) {
                    int progress = (int) (100 * playPosition / mSkAudioPlayer.getDuration());
                    changeAudioProgress(100, progress);
                }
                Log.d("add_task", "onPlaying:-var1-> " + playPosition + "<----->" + mSkAudioPlayer.getDuration());
            }
        });

        mSkAudioPlayer.setDataSource(mAudioPath);
        mSkAudioPlayer.start(AudioManager.STREAM_MUSIC);

    }

    /*恢复播放按钮可点击，停止按钮不可点击*/
    private void setPlayBtnIsTrue() {
        // Guarded because player callbacks can arrive after the dialog has closed;
        // setStopBtnIsTrue has no guard since only a click calls it.
        if (isShowing() && mTvPlayPause != null) {
            mTvPlayPause.setClickable(true);
            mTvPlayPause.setSelected(true);
            mTvStop.setClickable(false);
            mTvStop.setSelected(false);
        }
    }

    private void setStopBtnIsTrue() {
        mTvPlayPause.setClickable(false);
        mTvPlayPause.setSelected(false);
        mTvStop.setClickable(true);
        mTvStop.setSelected(true);
    }


    private void changeAudioProgress(int max, int progress) {
        // The same showing check drops progress that arrives after dismissal.
        if (isShowing() && mProgressBar != null) {
            mProgressBar.setProgress(progress);//当前进度
            mProgressBar.setMax(max);//最大进度
        }
    }

    private void stopPlayer() {
        // Any exception from the player's stop is printed and ignored, so closing the dialog
        // always goes ahead.
        try {
            if (mSkAudioPlayer != null && mSkAudioPlayer.isPlaying()) {
                mSkAudioPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
