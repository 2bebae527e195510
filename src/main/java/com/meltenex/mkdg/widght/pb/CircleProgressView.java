/*
 * Draws a ring progress indicator. setProgress clamps and stores a percentage, then requests a
 * redraw. onDraw fits a square ring into the padded area, draws the full background ring and then
 * draws the progress arc over it.
 */
package com.meltenex.mkdg.widght.pb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度: 灰色底环上从 12 点方向顺时针画出 progress% 的弧
 */
public class CircleProgressView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both rings share the 6 dp stroke width, which onDraw relies on when it insets the oval
        // by half the background stroke.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(Color.parseColor("#E6E6E6"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#1E8AE8"));
    }

    /**
     * @param progress 0 到 100, 超出的值按边界处理
     */
    public void setProgress(int progress) {
        // Example: 150 becomes 100, and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke, which is centred on the oval's edge,
        // inside the square.
        float half = mBgPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // The square is centred along the longer side. A 200 x 120 view with no padding gives size
        // 120, left 40 and top 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mOval, 0, 360, false, mBgPaint);
        if (mProgress > 0) {
            // Angles run clockwise from 3 o'clock, so -90 starts at 12 o'clock. At 25%, the arc
            // sweeps 90 degrees to 3 o'clock.
            canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mProgressPaint);
        }
    }
}
