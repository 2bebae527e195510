/*
 * Clips the image to a circle when the view is square and to a rectangle with 4dp corners
 * otherwise. onSizeChanged rebuilds the clip path for every new size. onDraw clips the canvas to
 * that path around the normal ImageView drawing, then restores the canvas to its saved count.
 */
package com.meltenex.mkdg.widght.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按形状裁剪的 ImageView: 正方形时裁成圆形 (头像), 否则裁成圆角矩形 (图片)
 */
public class ShapedImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final float mRadius;

    public ShapedImageView(Context context) {
        this(context, null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // Exact equality decides the shape, so a 200×201 view gets the rounded rectangle, not the
        // circle.
        if (w == h) {
            mClipPath.addCircle(w / 2f, h / 2f, w / 2f, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(0, 0, w, h, mRadius, mRadius, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change the path is empty, so drawing goes ahead unclipped instead
        // of clipping everything away.
        if (mClipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
