/*
 * Builds its whole layout and window setup in the constructor, so getTitleView and
 * setPickerContent work right after construction. Callers add their own picker view below the top
 * bar and supply a Runnable for the confirm button. Cancel only dismisses.
 */
package com.meltenex.mkdg.widght.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择器弹窗: 底部弹出, 顶部是 取消 / 标题 / 确定, 下面放滚轮.
 * 按钮用系统 id: 取消 android.R.id.button2, 确定 android.R.id.button1, 标题 android.R.id.title
 */
public class PickerDialog extends Dialog {

    private final TextView mTitleView;
    /**
     * Vertical root that holds the top bar first, then each view passed to setPickerContent in
     * call order.
     */
    private final LinearLayout mRootLayout;
    private Runnable mOnConfirmListener;

    public PickerDialog(Context context) {
        super(context);
        // Must precede setContentView below, because Android rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(15);

        mRootLayout = new LinearLayout(context);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        mRootLayout.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = createButton(context, android.R.id.button2, "取消", Color.parseColor("#999999"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTitleView = new TextView(context);
        mTitleView.setId(android.R.id.title);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TextView confirm = createButton(context, android.R.id.button1, "确定", Color.parseColor("#1E8AE8"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after showing still takes
                // effect. With no listener, confirm acts like cancel.
                dismiss();
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.run();
                }
            }
        });
        topBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        // Zero width with weight 1 gives the title all the space the two buttons leave, which
        // keeps it centred between them.
        topBar.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        mRootLayout.addView(topBar);
        // This 15 dp bottom padding sits under the last added picker content.
        mRootLayout.setPadding(0, 0, 0, padding);
        setContentView(mRootLayout);

        Window window = getWindow();
        if (window != null) {
            // The transparent window background leaves only the white root visible, and bottom
            // gravity with match-parent width gives a full-width panel at the bottom of the
            // screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    /**
     * 放入滚轮所在的布局
     */
    public void setPickerContent(View content) {
        // Each call appends another view and none are removed, so calling it twice shows both
        // views.
        mRootLayout.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 点击确定后, 弹窗关闭并执行 listener
     */
    public void setOnConfirmListener(Runnable listener) {
        mOnConfirmListener = listener;
    }

    /**
     * Shared styling for cancel and confirm: 15 sp centred text with 15 dp side padding. Each
     * button gets its 48 dp height when added to the bar.
     */
    private TextView createButton(Context context, int id, String text, int color) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(15), 0, dp(15), 0);
        return button;
    }

    private int dp(int value) {
        // Truncating dp-to-pixel conversion that uses the dialog's context.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
