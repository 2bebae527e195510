/*
 * Binds the title, right button, tab layout and pager fields of CampusNewsActivity, and routes
 * debounced clicks on the back and right buttons to viewOnclick. unbind nulls the fields and
 * detaches both listeners.
 */
package com.meltenex.mkdg.ui.campus_news;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;

public class CampusNewsActivity_ViewBinding implements Unbinder {
  private CampusNewsActivity target;

  private View view7f0a0061;

  private View view7f0a0062;

  /**
   * Binds against the activity's decor view.
   */
  public CampusNewsActivity_ViewBinding(CampusNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CampusNewsActivity_ViewBinding(final CampusNewsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    // The right button is looked up only once and serves both as the mTvRight field and as a click
    // source, with castView checking its type.
    view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
    target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
    view7f0a0062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_campus_news, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_campus_news, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    view7f0a0061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CampusNewsActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    view7f0a0062.setOnClickListener(null);
    view7f0a0062 = null;
    view7f0a0061.setOnClickListener(null);
    view7f0a0061 = null;
  }
}
