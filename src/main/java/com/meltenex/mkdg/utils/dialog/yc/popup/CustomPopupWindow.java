/*
 * Wraps a PopupWindow that is configured only through the nested builder: each builder setter
 * writes straight into one pending CustomPopupWindow, and create() builds the real PopupWindow
 * from those fields. The show methods dim the host Activity window before showing when dimming is
 * enabled, and every close, whether by the caller or by the popup itself through the registered
 * OnDismissListener, restores full brightness. Dimming only applies when the context is an
 * Activity. create() has to run before any show method, since mPopupWindow is still null until
 * then.
 */
package com.meltenex.mkdg.utils.dialog.yc.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 封装，用 PopupWindowBuilder 配置，create() 后 showAsDropDown / showAtLocation 显示。
 * 可选在弹出时把所在页面变暗，关闭时恢复。
 */
public class CustomPopupWindow implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    /**
     * -1 means keep the PopupWindow's default animation.
     */
    private int mAnimationStyle = -1;
    /**
     * Off by default, so setBackgroundDark does nothing unless the builder turns it on.
     */
    private boolean mIsBackgroundDark = false;
    /**
     * Alpha the host window gets while dimmed; 1 is fully opaque.
     */
    private float mBackgroundDarkAlpha = 0.7f;

    private CustomPopupWindow(Context context) {
        mContext = context;
    }

    private CustomPopupWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        // 需要背景，点击外部和返回键才能关闭
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(mFocusable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        // Only a style set through the builder replaces the platform default.
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        // Routes every close back into onDismiss so the page brightness is restored however the
        // popup was closed.
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    public CustomPopupWindow showAsDropDown(View anchor, int xOff, int yOff) {
        setBackgroundDark(true);
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        setBackgroundDark(true);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * 关闭弹窗并恢复页面亮度；PopupWindow 自己关闭（点外部、返回键）时也会回调这里
     */
    @Override
    public void onDismiss() {
        dismiss();
    }

    public void dismiss() {
        setBackgroundDark(false);
        // The isShowing check keeps a second dismiss from running when this is reached from the
        // popup's own dismiss callback.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void setBackgroundDark(boolean dark) {
        // A context that is not an Activity has no page window to dim.
        if (!mIsBackgroundDark || !(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // With the default 0.7 the page is drawn at 70% opacity; restoring sets it back to 1.
        params.alpha = dark ? mBackgroundDarkAlpha : 1f;
        if (dark) {
            // The dim flag is added and cleared together with the alpha so the two stay paired.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed layout params only take effect once set back on the window.
        window.setAttributes(params);
    }

    /**
     * Holds one CustomPopupWindow from construction, so setters can be called in any order before
     * create.
     */
    public static class PopupWindowBuilder {
        private final CustomPopupWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopupWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        /**
         * 宽高，单位 px
         */
        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mCustomPopWindow.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        /**
         * 弹出时页面是否变暗
         */
        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        /**
         * 变暗后页面的透明度，0~1
         */
        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            // Only read when enableBackgroundDark(true) was also set.
            mCustomPopWindow.mBackgroundDarkAlpha = alpha;
            return this;
        }

        public CustomPopupWindow create() {
            // Each call builds a new PopupWindow on the same object, replacing the earlier
            // reference.
            return mCustomPopWindow.build();
        }
    }
}
