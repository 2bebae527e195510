/*
 * A TextView that draws a rounded red badge on top of its normal content. setMsg and hideMsg store
 * the badge text and call invalidate(). onDraw caps numbers above 99 as "99+" and sizes the badge
 * from the measured text. All badge positions and sizes are scaled by the screen density.
 */
package com.meltenex.mkdg.widght.botom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 底部导航的一项: 普通 TextView (图标用 android:drawableTop, 选中态用 selector),
 * 右上角可显示红色未读数角标
 */
public class BottomBarItem extends TextView {

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBadgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();
    private final float mDensity;
    private String mMsg;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density is cached once. Badge sizes below are given in dp and multiplied by it.
        mDensity = getResources().getDisplayMetrics().density;
        mBadgePaint.setColor(Color.parseColor("#FF0000"));
        mBadgeTextPaint.setColor(Color.WHITE);
        mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
        // 10sp, scaled by scaledDensity, so the badge text follows the user's font size setting.
        mBadgeTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 显示未读数角标, 超过 99 显示 99+
     */
    public void setMsg(String msg) {
        mMsg = msg;
        invalidate();
    }

    public void hideMsg() {
        mMsg = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMsg == null) {
            return;
        }
        String text = mMsg;
        try {
            // Only a parsable integer is capped: "150" becomes "99+", "99" stays, and "new" is
            // drawn as given.
            if (Integer.parseInt(mMsg) > 99) {
                text = "99+";
            }
        } catch (NumberFormatException ignored) {
            // 非数字原样显示
        }
        float height = 16 * mDensity;
        // Width is the text width plus 8dp, but never less than the 16dp height. A one-digit badge
        // is a circle, and longer text stretches it into a pill.
        float width = Math.max(height, mBadgeTextPaint.measureText(text) + 8 * mDensity);
        // The badge starts 6dp right of the view's horizontal centre and 2dp below the top
        // padding.
        float left = getWidth() / 2f + 6 * mDensity;
        float top = getPaddingTop() + 2 * mDensity;
        mBadgeRect.set(left, top, left + width, top + height);
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(mBadgeRect, height / 2, height / 2, mBadgePaint);
        Paint.FontMetrics fm = mBadgeTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent puts the glyphs'
        // vertical middle on the rectangle's centre.
        float baseline = mBadgeRect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, mBadgeRect.centerX(), baseline, mBadgeTextPaint);
    }
}
