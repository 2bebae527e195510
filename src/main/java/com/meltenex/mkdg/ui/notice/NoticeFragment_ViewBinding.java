/*
 * Connects NoticeFragment's annotated fields and its click handler to views found under a given
 * source view. Three text views are both bound as fields and wired to the fragment's viewOnclick
 * through debounced listeners. The tab layout and pager are only looked up and cast. Each
 * clickable view is also kept in its own field so unbind can later remove its listener. unbind
 * clears the fragment's fields and those listeners, and may run only once.
 */
package com.meltenex.mkdg.ui.notice;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  private View view7f0907b5;

  private View view7f090170;

  private View view7f0907b1;

  public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, then used both as the cast field value and as the
    // place the listener is set. The message names both the field and the method for the error
    // raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_notice_approval, "field 'mTvApproval' and method 'viewOnclick'");
    target.mTvApproval = Utils.castView(view, R.id.tv_notice_approval, "field 'mTvApproval'", TextView.class);
    view7f0907b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title, "field 'mTvTitle' and method 'viewOnclick'");
    target.mTvTitle = Utils.castView(view, R.id.common_title, "field 'mTvTitle'", TextView.class);
    view7f090170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice_add, "field 'mTvAdd' and method 'viewOnclick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_notice_add, "field 'mTvAdd'", TextView.class);
    view7f0907b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // The tab layout and pager have no click handler, so they are found by type directly and not
    // kept here.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_notice, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_notice, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NoticeFragment target = this.target;
    // Clearing target first makes a repeat call throw instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvApproval = null;
    target.mTvTitle = null;
    target.mTvAdd = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Listeners are removed because each anonymous listener holds the fragment. Without this, the
    // views would keep the fragment reachable after unbind.
    view7f0907b5.setOnClickListener(null);
    view7f0907b5 = null;
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f0907b1.setOnClickListener(null);
    view7f0907b1 = null;
  }
}
