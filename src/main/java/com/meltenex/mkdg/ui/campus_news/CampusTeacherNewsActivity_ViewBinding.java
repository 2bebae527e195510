/*
 * Butter Knife binding that finds the activity's title text, right-hand text, tab layout and view
 * pager in a source view and stores them in the activity's fields. It also sends clicks on the
 * right-hand text and the back view to the activity's viewOnclick. Each lookup is required, so the
 * constructor throws if an id is missing. unbind reverses the work by clearing the fields and
 * click listeners, and it may run only once.
 */
package com.meltenex.mkdg.ui.campus_news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;

public class CampusTeacherNewsActivity_ViewBinding implements Unbinder {
  private CampusTeacherNewsActivity target;

  private View viewCommonRight;
  private View viewCommonBack;

  @UiThread
  public CampusTeacherNewsActivity_ViewBinding(CampusTeacherNewsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampusTeacherNewsActivity_ViewBinding(final CampusTeacherNewsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field cast and the click listener, and the view is kept in
    // viewCommonRight so unbind can detach that listener later.
    view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
    target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
    viewCommonRight = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // posting, so a fast double tap calls viewOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewOnclick(clicked);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_campus_news, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_campus_news, "field 'mViewPager'", ViewPager.class);
    // The back view is bound only for its click handler; no activity field holds it, which is why
    // viewCommonBack is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewOnclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CampusTeacherNewsActivity target = this.target;
    // A second unbind call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous listeners' references to the old activity.
    viewCommonRight.setOnClickListener(null);
    viewCommonRight = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}
