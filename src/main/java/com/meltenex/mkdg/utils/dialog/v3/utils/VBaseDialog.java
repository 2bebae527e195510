/*
 * Shared base for v3 dialogs: subclasses create mDialog from the stored context, and these helpers
 * report visibility, close it and convert dp to pixels.
 */
package com.meltenex.mkdg.utils.dialog.v3.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * v3 弹窗的公共父类，持有真正显示的 android.app.Dialog
 */
public abstract class VBaseDialog {
    protected final Context mContext;
    protected Dialog mDialog;

    protected VBaseDialog(Context context) {
        mContext = context;
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * 关闭弹窗；所属页面已销毁时窗口已被系统移除，不再调用 dismiss
     */
    public void doDismiss() {
        if (mDialog == null || !mDialog.isShowing()) {
            return;
        }
        // A destroyed Activity no longer has the dialog's window, so the dismiss call is skipped
        // rather than run against it.
        if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            return;
        }
        mDialog.dismiss();
    }

    protected int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
