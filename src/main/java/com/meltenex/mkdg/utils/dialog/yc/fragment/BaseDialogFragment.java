/*
 * Bottom-anchored DialogFragment base: subclasses supply the layout and bind views, and the
 * overridable getHeight, getDimAmount, isCancel and getFragmentTag hooks tune the window. onCreate
 * removes the title, onCreateView inflates the layout and hands it to bindView, and onStart, once
 * the dialog window exists, stretches it to full width at the bottom with the chosen dim. A static
 * field remembers the most recently shown instance so dismissDialog can close it from anywhere;
 * onDestroyView clears that field only while it still points at this instance.
 */
package com.meltenex.mkdg.utils.dialog.yc.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 底部弹出的 DialogFragment 基类：子类给出布局并在 bindView 中绑定控件。
 * 窗口背景透明，布局需自带背景。
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private static final String TAG = "base_bottom_dialog";
    private static final float DEFAULT_DIM = 0.2f;

    /**
     * 最近一次 show 的弹窗，供静态的 dismissDialog() 关闭
     */
    private static BaseDialogFragment sShowingDialog;

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists here, because DialogFragment builds it before inflating the
        // content view.
        getDialog().setCanceledOnTouchOutside(isCancel());
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clears the decor view's default padding so the layout reaches the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Any height not above 0, such as the default -1, falls back to WRAP_CONTENT.
        params.height = getHeight() > 0 ? getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        // A newer dialog may have replaced the static reference; clearing it unconditionally would
        // stop dismissDialog from reaching that newer one.
        if (sShowingDialog == this) {
            sShowingDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * 弹窗高度（px），不大于 0 时按内容高度
     */
    public int getHeight() {
        return -1;
    }

    protected float getDimAmount() {
        return DEFAULT_DIM;
    }

    /**
     * 点击弹窗外部是否关闭
     */
    protected boolean isCancel() {
        return true;
    }

    protected String getFragmentTag() {
        return TAG;
    }

    public void show(FragmentManager fragmentManager) {
        // Recorded before showing, so dismissDialog can reach this instance even before its view
        // is created.
        sShowingDialog = this;
        show(fragmentManager, getFragmentTag());
    }

    /**
     * 关闭最近一次显示的弹窗
     */
    public static void dismissDialog() {
        if (sShowingDialog != null) {
            BaseDialogFragment dialog = sShowingDialog;
            // The field is cleared first, and the state-loss variant lets the dismiss run even
            // after the host has saved its state.
            sShowingDialog = null;
            dialog.dismissAllowingStateLoss();
        }
    }
}
