/*
 * A bottom dialog that records one voice clip of at most two minutes. Tapping the start icon
 * begins recording through RecorderUtil and starts a 120-second countdown shown as mm:ss. OK stops
 * both and hands the recorder's file path to a RecordAudioBottomDialogListener; cancel stops the
 * timer and cancels the recording. Callers build it with create(fragmentManager), add
 * setRecordListener, then call show(). The back key is consumed and isCancel returns false, so
 * only the two text buttons close it from the screen.
 */
package com.meltenex.mkdg.ui.bb_task.dialog;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.bb_task.record_audio.RecorderUtil;
import com.meltenex.mkdg.utils.dialog.smart.toast.SmartToast;
import com.meltenex.mkdg.utils.dialog.yc.fragment.BaseDialogFragment;

import java.text.SimpleDateFormat;

/**
 * 录音采集
 */
public class RecordAudioBottomDialogFragment extends BaseDialogFragment {

    /**
     * May stay null, in which case a finished recording's path is simply not passed on.
     */
    private RecordAudioBottomDialogListener mRecordAudioBottomDialogListener;

    private TextView mTvTime, mTvCancel, mTvTip, mTvOK;

    private ImageView mIvStart;

    /**
     * Stored by create so that the no-argument show() has a manager to pass on.
     */
    private FragmentManager mFragmentManager;

    /**
     * A fresh recorder is made on every bindView call.
     */
    private RecorderUtil mRecorderUtil;

    /**
     * Set to true on the first start tap and kept true afterwards; it both blocks a second start
     * and lets OK pass its check.
     */
    private boolean isRecordAudio = false;

    public static RecordAudioBottomDialogFragment create(FragmentManager fragmentManager) {
        return new RecordAudioBottomDialogFragment().setFragmentManager(fragmentManager);
    }

    /**
     * 显示弹窗
     */
    public BaseDialogFragment show() {
        // Uses the manager stored by create or setFragmentManager, and returns this fragment.
        show(mFragmentManager);
        return this;
    }

    public RecordAudioBottomDialogFragment setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    /**
     * 隐藏弹窗
     */
    public static void dismissDialogFragment() {
        // Static, so any caller can close the dialog through the inherited dismissDialog.
        dismissDialog();
    }


    @Override
    protected boolean isCancel() {
        return false;
    }

    @Override
    public void bindView(View v) {
        mRecorderUtil = new RecorderUtil();
        mTvTime = (TextView) v.findViewById(R.id.record_audio_dialog_time);
        mTvCancel = (TextView) v.findViewById(R.id.tv_record_audio_dialog_cancel);
        mTvTip = (TextView) v.findViewById(R.id.tv_record_audio_dialog_tip);
        mTvOK = (TextView) v.findViewById(R.id.tv_record_audio_dialog_ok);
        mIvStart = (ImageView) v.findViewById(R.id.iv_record_audio_dialog_start);
        mIvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Together with setClickable(false) below, this makes the start icon work only
                // once per dialog.
                if (!isRecordAudio) {
                    //开始录音
                    mIvStart.setImageResource(R.mipmap.ic_task_audio_ripple);
                    // The countdown starts just before the recorder, and both are stopped together
                    // by OK or cancel.
                    timer.start();
                    //不可点击
                    mIvStart.setClickable(false);
                    mTvTip.setText("正在录制...");
                    isRecordAudio = true;
                    //开始录音
                    mRecorderUtil.startRecording();
                }
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is cancelled first so no tick reaches the views after the dialog
                // closes.
                timer.cancel();
                mRecorderUtil.cancelRecording();
                dismissDialog();
            }
        });

        mTvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //完成
                if (!isRecordAudio) {
                    SmartToast.warning("请录制语音");
                    return;
                }
                // The recorder is stopped before getFilePath is read, so the listener gets the
                // path of a finished recording.
                mRecorderUtil.stopRecording();
                timer.cancel();
                if (mRecordAudioBottomDialogListener != null) {
                    mRecordAudioBottomDialogListener.recordAudioSuccess(mRecorderUtil.getFilePath());
                }
                dismissDialog();
            }
        });


        //拦截返回键，不关闭弹窗
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Every back-key event is consumed, whatever its repeat count.
                if (i == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

    }

    /*倒数计时器 */
    private CountDownTimer timer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks can arrive after the dialog has gone, so the label is written only while it is
            // showing.
            if (getDialog() != null &&
                    getDialog().isShowing() &&
                    mTvTime != null) {
                // The remaining time is shown as minutes and seconds; for example, 95000 ms
                // becomes 01:35.
                String mTime = DateUtils.millis2String(millisUntilFinished, new SimpleDateFormat("mm:ss"));
                mTvTime.setText(mTime);
            }
        }

        @Override
        public void onFinish() {
            // When the two minutes run out, recording stops, but the flag stays true so OK can
            // still deliver the file.
            mRecorderUtil.stopRecording();
            if (getDialog() != null &&
                    getDialog().isShowing() &&
                    mTvTime != null) {
                mTvTime.setText("00:00");
            }
        }
    };


    @Override
    public int getLayoutRes() {
        return R.layout.record_audio_dialog;
    }


    /**
     * Returns this so it can be chained after create.
     */
    public RecordAudioBottomDialogFragment setRecordListener(RecordAudioBottomDialogListener recordAudioBottomDialogListener){
       mRecordAudioBottomDialogListener = recordAudioBottomDialogListener;
       return this;
    }


    @Override
    public int getHeight() {
        // The dialog takes half the screen height.
        return ScreenUtils.getScreenHeight() / 2;
    }
}
