/*
 * Gives the wrapped view a rounded GradientDrawable background built from a fill color and a
 * stroke color. Each color setter builds a new drawable and applies it. The corner radius is fixed
 * at 5dp and the stroke at 1dp, truncated to pixels. At construction, a plain color background
 * from the layout seeds the fill color, while any other background drawable stays until a setter
 * is called.
 */
package com.meltenex.mkdg.widght.round;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 圆角背景: 用 GradientDrawable 画背景色、圆角和描边.
 * 布局里 android:background 给的颜色作为初始背景色.
 */
public class RoundViewDelegate {

    private final View mView;
    private final float mDensity;
    private final float mCornerRadius;
    private int mBackgroundColor = Color.TRANSPARENT;
    private int mStrokeColor = Color.TRANSPARENT;

    RoundViewDelegate(View view) {
        mView = view;
        mDensity = view.getResources().getDisplayMetrics().density;
        mCornerRadius = 5 * mDensity;
        Drawable background = view.getBackground();
        // 布局给的是图片/selector 时保留, 直到代码设置颜色
        if (background == null || background instanceof ColorDrawable) {
            if (background != null) {
                mBackgroundColor = ((ColorDrawable) background).getColor();
            }
            apply();
        }
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        apply();
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        apply();
    }

    private void apply() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mBackgroundColor);
        drawable.setCornerRadius(mCornerRadius);
        // The stroke is the density truncated, but never below one pixel. For example, density
        // 2.75 gives 2 px, and density 0.75 would truncate to 0, so the floor keeps it at 1.
        drawable.setStroke(Math.max(1, (int) mDensity), mStrokeColor);
        mView.setBackground(drawable);
    }
}
