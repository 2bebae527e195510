/*
 * Keeps at most one wait indicator, in the static sWaitDialog. show reuses it for the same context
 * while it is showing and only swaps the text; otherwise it closes the old one and builds a new
 * card that an outside touch cannot close. Both the static dismiss and the dialog's own dismiss
 * listener clear the reference, so a closed dialog is not reused. TipDialog.show calls dismiss,
 * which replaces a wait with a result tip.
 */
package com.meltenex.mkdg.utils.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;

/**
 * 等待框：转圈 + 文字，同一时间只显示一个，WaitDialog.dismiss() 或 TipDialog.show() 时关闭
 */
public class WaitDialog extends VBaseDialog {

    /**
     * The single current wait dialog, or null when none is tracked.
     */
    private static WaitDialog sWaitDialog;

    private TextView mTvMessage;

    private WaitDialog(Context context) {
        super(context);
    }

    public static WaitDialog show(Context context, String message) {
        // 同一页面已在等待时只更新文字
        if (sWaitDialog != null && sWaitDialog.mContext == context && sWaitDialog.isShow()) {
            sWaitDialog.mTvMessage.setText(message);
            return sWaitDialog;
        }
        // Closes any previous dialog that belongs to another context or is no longer showing.
        dismiss();
        WaitDialog waitDialog = new WaitDialog(context);
        waitDialog.build(message);
        sWaitDialog = waitDialog;
        waitDialog.mDialog.show();
        return waitDialog;
    }

    /**
     * 把等待框换成结果提示
     */
    public static TipDialog show(Context context, String message, TipDialog.TYPE type) {
        // Delegates to TipDialog.show, which itself closes the current wait dialog.
        return TipDialog.show(context, message, type);
    }

    public static void dismiss() {
        if (sWaitDialog != null) {
            WaitDialog waitDialog = sWaitDialog;
            // The field is cleared before doDismiss, so the dismiss listener's identity check
            // fails harmlessly and the slot is already free.
            sWaitDialog = null;
            waitDialog.doDismiss();
        }
    }

    private void build(String message) {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setMinimumWidth(dp(120));
        root.setPadding(dp(20), dp(18), dp(20), dp(18));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(mContext);
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        mTvMessage = new TextView(mContext);
        mTvMessage.setGravity(Gravity.CENTER);
        mTvMessage.setTextColor(Color.WHITE);
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvMessage.setMaxWidth(dp(220));
        mTvMessage.setText(message);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(10);
        root.addView(mTvMessage, lp);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0f);
        // Only outside touches are blocked; the dialog's cancelable flag is left at its default.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnDismissListener(dialog -> {
            // Clears the field only while this dialog is still the current one, so an older dialog
            // closing late cannot drop a newer one's reference.
            if (sWaitDialog == this) {
                sWaitDialog = null;
            }
        });
    }
}
