/*
 * A frame layout that swaps its inflated children for a built-in centred panel holding a progress
 * bar, a message and a retry button. The panel is made in the constructor, attached as the last
 * child after inflation, and kept hidden until a loading, empty or error call. Each of those calls
 * hides every other child, and showContent reverses that. Loading shows the spinner and message.
 * Error shows the retry button only when a listener is given.
 */
package com.meltenex.mkdg.widght.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 状态布局: 包裹布局中的内容子 View, 可切换为 加载中 / 空数据 / 出错(可重试) 状态.
 * 非内容状态时隐藏内容, 显示代码生成的状态视图.
 */
public class StatefulLayout extends FrameLayout {

    private final LinearLayout mStateView;
    private final ProgressBar mProgressBar;
    private final TextView mMessage;
    private final Button mRetry;

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStateView = new LinearLayout(context);
        mStateView.setOrientation(LinearLayout.VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        // Clickable, so taps on the panel are consumed instead of reaching views beneath it.
        mStateView.setClickable(true);
        mStateView.setVisibility(GONE);

        mProgressBar = new ProgressBar(context);
        mStateView.addView(mProgressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setTextColor(Color.parseColor("#999999"));
        mMessage.setTextSize(14);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mMessage.setPadding(padding, padding, padding, padding);
        mStateView.addView(mMessage, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mRetry = new Button(context);
        mRetry.setText("重新加载");
        mStateView.addView(mRetry, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the XML children, so it is drawn on top of them.
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showContent() {
        mStateView.setVisibility(GONE);
        setContentVisibility(VISIBLE);
    }

    public void showLoading() {
        showState(true, "加载中...", null);
    }

    public void showEmpty(String message) {
        // A null or empty message falls back to the default empty text. showError does the same
        // with its failure text.
        showState(false, TextUtils.isEmpty(message) ? "暂无数据" : message, null);
    }

    public void showError(String message, OnClickListener retryListener) {
        showState(false, TextUtils.isEmpty(message) ? "加载失败" : message, retryListener);
    }

    /**
     * true 显示内容, false 显示空数据状态及 message
     */
    public void showStateLayout(boolean showContent, String message) {
        if (showContent) {
            showContent();
        } else {
            showEmpty(message);
        }
    }

    private void showState(boolean loading, String message, OnClickListener retryListener) {
        setContentVisibility(GONE);
        // Attaches the panel when onFinishInflate has not run, as when the layout is created in
        // code.
        if (mStateView.getParent() == null) {
            addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        mMessage.setText(message);
        // A null listener hides the button and also replaces any listener left from an earlier
        // error call.
        mRetry.setVisibility(retryListener != null ? VISIBLE : GONE);
        mRetry.setOnClickListener(retryListener);
        mStateView.setVisibility(VISIBLE);
    }

    private void setContentVisibility(int visibility) {
        // Every child except the panel counts as content, so several content children are hidden
        // and shown together.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mStateView) {
                child.setVisibility(visibility);
            }
        }
    }
}
