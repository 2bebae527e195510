/*
 * Lays children out top to bottom at their full, unconstrained heights and scrolls the whole stack
 * itself, clamped between 0 and content height minus view height. onMeasure records the content
 * height that getMaxScrollY, scrollTo, canScrollVertically and fling all use, so a change in
 * content size only takes effect after a new measure pass, which checkLayoutChange requests.
 * Touches are taken from children once a vertical move passes the touch slop or while a fling is
 * running. onTouchEvent then scrolls by the finger delta and starts an OverScroller fling on
 * release, which computeScroll advances each frame.
 */
package com.meltenex.mkdg.widght.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * 竖直方向连续滚动的布局: 子 View (如 WebView、RecyclerView) 按内容全高依次排开,
 * 由本布局整体滚动, 像一个可以放多个子 View 的 ScrollView
 */
public class ConsecutiveScrollerLayout extends LinearLayout {

    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    /**
     * Sum of the visible children's measured heights and vertical margins plus vertical padding.
     * Children of 1000 and 2000 with no margins or padding in a 1200-high view give a max scroll
     * of 1800.
     */
    private int mContentHeight;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * 子 View 的内容高度变了 (如网页加载中) 时调用, 重新排版并修正滚动位置
     */
    public void checkLayoutChange() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 子 View 不限高度, 量出内容的全高
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mContentHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // An UNSPECIFIED height lets a WebView or RecyclerView report its whole content height
            // instead of being cut to the viewport.
            measureChildWithMargins(child, widthMeasureSpec, 0, childHeightSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            mContentHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The layout takes the parent's height unless the parent leaves it unbounded; in that case
        // it is as tall as its content and has nothing to scroll.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mContentHeight : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        // Clamps the current offset again after content heights change, for example when content
        // shrinks below the old scroll position.
        scrollTo(0, getScrollY());
    }

    private int getMaxScrollY() {
        return Math.max(0, mContentHeight - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy and fling steps, is clamped here, and x is forced to 0.
        super.scrollTo(0, Math.max(0, Math.min(getMaxScrollY(), y)));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Tells parents and children whether this layout still has room to scroll in the given
        // direction.
        return direction > 0 ? getScrollY() < getMaxScrollY() : getScrollY() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                // A DOWN during a running fling is intercepted at once, so the finger stops the
                // fling and drags directly.
                mDragging = !mScroller.isFinished();
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the DOWN point, not the last event, so small moves add up until
                // the slop is passed. mLastY is reset there so the first scroll step starts at the
                // crossing point instead of jumping by the slop.
                if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                // UP and CANCEL end the gesture.
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up (lower Y) gives a positive delta and moves the content up.
                scrollBy(0, (int) (mLastY - ev.getY()));
                // Only the whole pixels actually scrolled are removed, so the fractional remainder
                // carries into the next move and slow drags are not lost to truncation.
                mLastY -= (int) (mLastY - ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                // Negated because a finger flinging upward has a negative Y velocity but must
                // increase scrollY.
                int velocity = (int) -mVelocityTracker.getYVelocity();
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    // The fling bounds are 0 and the max scroll, so it stops at either end without
                    // overscroll.
                    mScroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, getMaxScrollY());
                    postInvalidateOnAnimation();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Reached for both UP and CANCEL; recycling here and nulling the field makes the
                // next gesture obtain a fresh tracker.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Goes through the clamping scrollTo and posts again until the scroller finishes.
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
