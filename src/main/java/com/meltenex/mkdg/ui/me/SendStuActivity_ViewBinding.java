/*
 * Wires SendStuActivity to its tab layout: title, right-hand button, tab strip and pager go into
 * the activity's fields, and the back and right-hand buttons send clicks to viewOnclick. unbind
 * clears those fields, detaches both listeners, and throws on a second call.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;

/**
 * Binds the fields and click handlers of SendStuActivity.
 */
public class SendStuActivity_ViewBinding implements Unbinder {
    private SendStuActivity target;

    /**
     * Both clickable views are kept only for unbind; the back button is not a field on the
     * activity.
     */
    private View viewCommonBack;
    private View viewCommonRight;

    public SendStuActivity_ViewBinding(SendStuActivity target) {
        // The lookup root is the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public SendStuActivity_ViewBinding(final SendStuActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // One required lookup yields the view for both the mTvRight field and the click listener;
        // castView checks it is a TextView.
        view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        viewCommonRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // The tab strip and pager are fields only; no click handling is bound to them.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_common_tab_vp, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_common_tab_vp, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SendStuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Removing the listeners drops their references to the activity.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewCommonRight.setOnClickListener(null);
        viewCommonRight = null;
    }
}
