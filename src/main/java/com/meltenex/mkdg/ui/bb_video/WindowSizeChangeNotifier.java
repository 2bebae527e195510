/*
 * The constructor's only effect is to add a listening view to the activity's content, so the
 * notifier object need not be kept. Android calls onSizeChanged at the first layout with old sizes
 * of 0, and again at every later resize. The listener therefore also hears the initial size.
 */
package com.meltenex.mkdg.ui.bb_video;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 监听窗口大小变化（如横竖屏切换）：往界面内容里加一个铺满的空 View，它的尺寸变化转给监听者。
 * Must be created after setContentView.
 */
public class WindowSizeChangeNotifier {

    public interface OnWindowSizeChangedListener {
        void onWindowSizeChanged(int w, int h, int oldw, int oldh);
    }

    public WindowSizeChangeNotifier(Activity activity, OnWindowSizeChangedListener listener) {
        // MATCH_PARENT in both directions makes the view's size track the content area.
        activity.addContentView(new SizeView(activity, listener),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class SizeView extends View {
        private final OnWindowSizeChangedListener mListener;

        SizeView(Context context, OnWindowSizeChangedListener listener) {
            super(context);
            mListener = listener;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A null listener is allowed and just ignores the change.
            if (mListener != null) {
                mListener.onWindowSizeChanged(w, h, oldw, oldh);
            }
        }
    }
}
