/*
 * Draws a list of text items as a vertical wheel with the selected item centred between two lines
 * and its neighbours shrinking and fading with distance. mSelectedPosition and the drag offset
 * mOffset decide what onDraw shows. onTouchEvent moves both as the finger drags, treats a short
 * touch as a tap on a row, and on release or cancel resets the offset and reports the position to
 * the listener. Without circulation, movement stops at the first and last items.
 */
package com.meltenex.mkdg.widght.picker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮: 上下拖动切换选中项, 点击上下的条目直接选中它, 松手后回调选中位置
 */
public class PickerView extends View {

    public interface OnSelectedListener {
        void onSelected(PickerView pickerView, int position);
    }

    private final List<CharSequence> mItems = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final int mItemHeight;
    private final float mTextSize;
    private final int mTouchSlop;

    private int mVisibleItemCount = 3;
    private boolean mIsCirculation;
    private int mSelectedPosition;
    // 拖动中的偏移量, 绝对值不超过半个条目高度
    private float mOffset;
    private float mLastY;
    private float mDownY;
    private boolean mMoved;
    private OnSelectedListener mOnSelectedListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#E6E6E6"));
    }

    /**
     * 可见的条目数, 偶数会加一, 使选中项在正中间
     */
    public void setVisibleItemCount(int visibleItemCount) {
        // Measured height is item height times this count, hence requestLayout; e.g. 4 becomes 5.
        mVisibleItemCount = visibleItemCount % 2 == 0 ? visibleItemCount + 1 : visibleItemCount;
        requestLayout();
    }

    /**
     * 是否循环滚动: 最后一项之后接第一项
     */
    public void setIsCirculation(boolean isCirculation) {
        mIsCirculation = isCirculation;
        invalidate();
    }

    public void setItems(List<? extends CharSequence> items) {
        mItems.clear();
        mItems.addAll(items);
        // Keeps the old position if still valid, otherwise clamps it; an empty list leaves 0 here
        // while getSelectedPosition reports -1.
        mSelectedPosition = Math.max(0, Math.min(mSelectedPosition, mItems.size() - 1));
        invalidate();
    }

    public void setSelectedPosition(int position) {
        // Out-of-range positions, including any on an empty list, are ignored, and no listener is
        // called.
        if (position >= 0 && position < mItems.size()) {
            mSelectedPosition = position;
            mOffset = 0;
            invalidate();
        }
    }

    /**
     * @return 选中位置, 没有条目时为 -1
     */
    public int getSelectedPosition() {
        return mItems.isEmpty() ? -1 : mSelectedPosition;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(mItemHeight * mVisibleItemCount, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        int size = mItems.size();
        if (size == 0) {
            return;
        }
        // One row beyond the visible ones on each side is drawn so items entering during a drag
        // appear; 3 visible gives rows -2 to 2.
        int half = mVisibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = indexAt(mSelectedPosition + i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * mItemHeight + mOffset;
            // 离中心越远字越小越淡
            float scale = Math.max(0f, 1 - Math.abs(y - centerY) / (mItemHeight * half));
            mPaint.setTextSize(mTextSize * (0.8f + 0.2f * scale));
            mPaint.setColor(Color.argb((int) (80 + 175 * scale), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting the mean of ascent and descent puts the text's vertical middle on y.
            canvas.drawText(mItems.get(index).toString(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    // 循环时取模, 不循环时越界返回 -1
    private int indexAt(int position) {
        int size = mItems.size();
        if (mIsCirculation) {
            // The double modulo keeps negatives in range: -1 with 5 items gives 4.
            return ((position % size) + size) % size;
        }
        return position >= 0 && position < size ? position : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            // Returning false leaves touches on an empty wheel to other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents from intercepting, so a scrolling container does not take over the
                // vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                mDownY = mLastY = event.getY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    // Once the finger passes the touch slop, the release is no longer handled as a
                    // tap.
                    mMoved = true;
                }
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // 每拖过半个条目高度就换一个选中项
                while (mOffset > mItemHeight / 2f && step(-1)) {
                    mOffset -= mItemHeight;
                }
                while (mOffset < -mItemHeight / 2f && step(1)) {
                    mOffset += mItemHeight;
                }
                if (!mIsCirculation) {
                    // At the ends of a non-circular list the offset cannot pull past the first or
                    // last item.
                    if (mSelectedPosition == 0 && mOffset > 0) {
                        mOffset = 0;
                    } else if (mSelectedPosition == mItems.size() - 1 && mOffset < 0) {
                        mOffset = 0;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    // A tap selects the row under the finger: on a 120-high view with rows of 40,
                    // a tap at y 100 gives round(40 / 40) = 1, one item down.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    while (rows > 0 && step(1)) {
                        rows--;
                    }
                    while (rows < 0 && step(-1)) {
                        rows++;
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both clear the offset and report the current position, even when
                // it has not changed.
                mOffset = 0;
                invalidate();
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelected(this, mSelectedPosition);
                }
                break;
            default:
                break;
        }
        return true;
    }

    // 选中项移动 delta 位, 不循环时到头返回 false
    private boolean step(int delta) {
        int index = indexAt(mSelectedPosition + delta);
        if (index < 0) {
            return false;
        }
        mSelectedPosition = index;
        return true;
    }
}
