/*
 * Sets BBSignInActivity's five view fields from a source view. It connects four clickable views to
 * viewOnclick through debouncing listeners: title, back, previous day and next day. Each clickable
 * view is kept so unbind can detach its listener. The title is both a field and a click target, so
 * it is looked up once and then cast. unbind may run once; it clears the activity's fields first
 * and then the listeners.
 */
package com.meltenex.mkdg.ui.bb_attend;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

/**
 * Binds the fields and click handlers of BBSignInActivity.
 */
public class BBSignInActivity_ViewBinding implements Unbinder {
    private BBSignInActivity target;

    private View viewCommonBack;
    private View viewCommonTitle;
    private View viewIvBbSignInTimePrevious;
    private View viewIvBbSignInTimeNext;

    public BBSignInActivity_ViewBinding(BBSignInActivity target) {
        // The one-argument form binds against the window's decor view, which must already hold the
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    public BBSignInActivity_ViewBinding(final BBSignInActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description names both the field and
        // the method for that error message.
        view = Utils.findRequiredView(source, R.id.common_title, "field 'mTvTitle' and method 'viewOnclick'");
        target.mTvTitle = Utils.castView(view, R.id.common_title, "field 'mTvTitle'", TextView.class);
        viewCommonTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // findRequiredViewAsType also checks the class, so a changed view type in the layout fails
        // here rather than at first use.
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_bb_sign_in_time, "field 'mTvTime'", TextView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_bb_sign_in, "field 'mStatefulLayout'", StatefulLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_bb_sign_in, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_bb_sign_in, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bb_sign_in_time_previous, "method 'viewOnclick'");
        viewIvBbSignInTimePrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bb_sign_in_time_next, "method 'viewOnclick'");
        viewIvBbSignInTimeNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BBSignInActivity target = this.target;
        // A second call throws, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvTime = null;
        target.mStatefulLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Each anonymous listener captured the activity; detaching them drops those references
        // from the views.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewCommonTitle.setOnClickListener(null);
        viewCommonTitle = null;
        viewIvBbSignInTimePrevious.setOnClickListener(null);
        viewIvBbSignInTimePrevious = null;
        viewIvBbSignInTimeNext.setOnClickListener(null);
        viewIvBbSignInTimeNext = null;
    }
}
