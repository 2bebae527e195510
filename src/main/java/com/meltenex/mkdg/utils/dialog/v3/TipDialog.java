/*
 * Shows a short-lived, undimmed dark card with a text glyph icon and a message. The static show
 * first closes the shared WaitDialog, then builds and shows the dialog and schedules doDismiss
 * after SHOW_TIME. Any dismissal runs the listener set in build, which cancels that pending call
 * and notifies the VOnDismissListener. The listener is usually set after show returns; it still
 * works because the field is read at dismissal time.
 */
package com.meltenex.mkdg.utils.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;

/**
 * 提示框：图标 + 文字，显示 1.5 秒后自动关闭，关闭后回调 VOnDismissListener
 */
public class TipDialog extends VBaseDialog {

    public enum TYPE {
        SUCCESS, WARNING, ERROR
    }

    /**
     * How long the tip stays up, in milliseconds.
     */
    private static final long SHOW_TIME = 1500;

    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread. Each tip has its own
     * handler, so clearing it affects only this tip.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private VOnDismissListener mOnDismissListener;

    private TipDialog(Context context) {
        super(context);
    }

    /**
     * 显示提示，会先关闭正在显示的 WaitDialog
     */
    public static TipDialog show(Context context, String message, TYPE type) {
        // Runs even when the wait dialog belongs to another context.
        WaitDialog.dismiss();
        TipDialog tipDialog = new TipDialog(context);
        tipDialog.build(message, type);
        tipDialog.mDialog.show();
        // If the tip is closed earlier, for example by an outside touch, the dismiss listener
        // removes this callback so it does not run later.
        tipDialog.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipDialog.doDismiss();
            }
        }, SHOW_TIME);
        return tipDialog;
    }

    public TipDialog setOnDismissListener(VOnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    private void build(String message, TYPE type) {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setMinimumWidth(dp(130));
        root.setPadding(dp(20), dp(18), dp(20), dp(18));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        TextView icon = new TextView(mContext);
        icon.setGravity(Gravity.CENTER);
        icon.setTextColor(Color.WHITE);
        icon.setTypeface(Typeface.DEFAULT_BOLD);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
        // Every type other than SUCCESS and ERROR, including WARNING, gets "!".
        icon.setText(type == TYPE.SUCCESS ? "✓" : type == TYPE.ERROR ? "✕" : "!");
        root.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView tvMessage = new TextView(mContext);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setMaxWidth(dp(220));
        tvMessage.setText(message);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        root.addView(tvMessage, lp);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Nothing behind the tip is dimmed.
        window.setDimAmount(0f);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(dialog -> {
            // Removing every pending post, with a null token, cancels the scheduled auto-dismiss.
            mHandler.removeCallbacksAndMessages(null);
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
    }
}
