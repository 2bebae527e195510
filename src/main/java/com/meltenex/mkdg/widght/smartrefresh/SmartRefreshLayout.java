/*
 * A frame layout that moves its content child vertically by one shared offset. A header text view
 * sits above the content and a footer below it, and both slide with it. A drag direction is chosen
 * only when the content cannot scroll further that way. The content then follows the finger at
 * half speed. On release it either enters the refreshing or loading state at a fixed trigger
 * height, or animates back to zero. While in either state, touches go to the content, and only the
 * matching finish call returns the offset to zero. A RecyclerView content that reaches its end
 * also starts loading.
 */
package com.meltenex.mkdg.widght.smartrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新/上拉加载布局, 包裹一个内容子 View (布局中的子 View).
 * 内容顶部继续下拉松手后刷新, 底部继续上拉松手或列表滚动到底部时加载更多;
 * autoRefresh() 直接进入刷新, 回调在主线程下一轮消息中触发.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /**
     * At most one state holds at a time, so refreshing and loading exclude each other. Touch
     * dragging only happens in STATE_NONE.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    /**
     * Main-thread handler used to deliver the callbacks for autoRefresh and scroll-triggered
     * loading in a later message.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    /**
     * Pixel distance at which a drag triggers, and also the height of the header and footer. It is
     * 60dp truncated, so 120 px at density 2.
     */
    private final int mTriggerHeight;

    private View mContent;
    private TextView mHeader;
    private TextView mFooter;
    private OnRefreshLoadMoreListener mListener;
    private ValueAnimator mAnimator;

    private int mState = STATE_NONE;
    /**
     * Current translation of the content. Positive pulls it down to reveal the header; negative
     * pushes it up to reveal the footer.
     */
    private int mOffset;
    /**
     * Y where the gesture started. Once a direction is chosen it is shifted by the touch slop, so
     * the offset starts near zero.
     */
    private float mDownY;
    // 拖动方向: 1 下拉, -1 上拉, 0 未拖动
    private int mDragDirection;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Loading starts only on a downward scroll that leaves the list unable to scroll
            // further, and only while idle. Further scroll events at the end therefore do not
            // restart it.
            if (dy > 0 && mState == STATE_NONE && !recyclerView.canScrollVertically(1)) {
                startLoadMore(true);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = createStateView(context, Gravity.TOP);
        mFooter = createStateView(context, Gravity.BOTTOM);
        addView(mHeader);
        addView(mFooter);
        // Places the header one trigger height above the top and the footer one below the bottom,
        // outside the visible area, before any content exists.
        setOffset(0);
    }

    private TextView createStateView(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(14);
        // The height equals the trigger distance, so at full offset the whole header or footer is
        // in view.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerHeight, gravity));
        return view;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The header and footer are excluded, so the first other child added, such as one from
        // layout inflation, becomes the content. Later children are never taken as content.
        if (mContent == null && child != mHeader && child != mFooter) {
            mContent = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(mScrollListener);
            }
            // Gives newly attached content the translation already in effect.
            setOffset(mOffset);
        }
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    @Override
    public void autoRefresh() {
        if (mState != STATE_NONE) {
            return;
        }
        // The listener is posted, so onRefresh runs after this call returns, in a later main-loop
        // message.
        startRefresh(true);
    }

    @Override
    public void finishRefresh() {
        // A call while not refreshing, including during loading, changes nothing.
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            animateOffsetTo(0);
        }
    }

    @Override
    public void finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            animateOffsetTo(0);
        }
    }

    private void startRefresh(boolean post) {
        mState = STATE_REFRESHING;
        // Stops a running return animation so it cannot overwrite the offset set next.
        cancelAnimator();
        setOffset(mTriggerHeight);
        mHeader.setText("正在刷新...");
        dispatch(post, true);
    }

    private void startLoadMore(boolean post) {
        mState = STATE_LOADING;
        cancelAnimator();
        setOffset(-mTriggerHeight);
        mFooter.setText("正在加载...");
        dispatch(post, false);
    }

    private void dispatch(boolean post, final boolean refresh) {
        // The state is checked again when the action runs. So if finishRefresh or finishLoadMore
        // is called before a posted action executes, that callback is skipped.
        Runnable action = () -> {
            if (mListener == null) {
                return;
            }
            if (refresh && mState == STATE_REFRESHING) {
                mListener.onRefresh(SmartRefreshLayout.this);
            } else if (!refresh && mState == STATE_LOADING) {
                mListener.onLoadMore(SmartRefreshLayout.this);
            }
        };
        if (post) {
            mHandler.post(action);
        } else {
            // A release at the end of a drag reaches here with post false, so the listener runs
            // synchronously inside the touch event.
            action.run();
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        // Example with trigger height 120: offset 0 puts the header at -120, out of view, and
        // offset 120 puts it at 0, fully shown. The footer mirrors this below.
        mHeader.setTranslationY(offset - mTriggerHeight);
        mFooter.setTranslationY(offset + mTriggerHeight);
    }

    private void animateOffsetTo(int target) {
        cancelAnimator();
        // Animates from the current offset, so a return that interrupts a drag or another
        // animation continues without a jump. The duration is 250 ms.
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * 内容中实际滚动的 View (列表/滚动视图), 找不到时用内容本身判断
     */
    private View findScrollTarget(View view) {
        // Subtrees that are not visible are skipped, so a hidden list does not decide the
        // scrolling.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A known scrolling container ends the search. The first visible one found depth-first, in
        // child order, wins.
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View target = findScrollTarget(group.getChildAt(i));
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        if (mContent == null) {
            return false;
        }
        View target = findScrollTarget(mContent);
        // Without a recognised scrolling view, the content's own canScrollVertically decides.
        // Direction -1 asks whether it can scroll up toward its top, and 1 asks about scrolling
        // down.
        return (target != null ? target : mContent).canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Nothing is intercepted while refreshing or loading, so the content keeps receiving
        // touches.
        if (mContent == null || mState != STATE_NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // A downward move past the slop starts a pull only when the content is already at
                // its top. Moving the start point by the slop makes the offset count from where
                // the drag took effect.
                if (dy > mTouchSlop && !canContentScroll(-1)) {
                    mDragDirection = 1;
                    mDownY += mTouchSlop;
                } else if (dy < -mTouchSlop && !canContentScroll(1)) {
                    mDragDirection = -1;
                    mDownY -= mTouchSlop;
                }
                break;
            default:
                break;
        }
        // Once a direction is set, the gesture is taken from the children and the rest of its
        // events go to onTouchEvent.
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mContent == null || mState != STATE_NONE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger distance gives resistance. For example, a 240 px move yields
                // offset 120.
                int offset = (int) ((ev.getY() - mDownY) / 2);
                if (mDragDirection == 0) {
                    // Handles the case where the layout itself got the down event. Movement within
                    // the slop is absorbed without moving anything; for example, with slop 16,
                    // offsets up to 8 wait.
                    if (Math.abs(offset) * 2 <= mTouchSlop) {
                        return true;
                    }
                    mDragDirection = offset > 0 ? 1 : -1;
                }
                // Clamps the offset to the chosen direction, so a pull-down reversed past its
                // start stops at zero instead of becoming a push-up.
                offset = mDragDirection > 0 ? Math.max(offset, 0) : Math.min(offset, 0);
                setOffset(offset);
                mHeader.setText(offset >= mTriggerHeight ? "释放立即刷新" : "下拉可以刷新");
                mFooter.setText(-offset >= mTriggerHeight ? "释放立即加载" : "上拉加载更多");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragDirection = 0;
                // The offset left by the last move decides. At or past the trigger height in
                // either direction, that state begins with the content held at full height;
                // otherwise the content slides back.
                if (mOffset >= mTriggerHeight) {
                    startRefresh(false);
                } else if (-mOffset >= mTriggerHeight) {
                    startLoadMore(false);
                } else {
                    animateOffsetTo(0);
                }
                return true;
            default:
                return true;
        }
    }
}
