/*
 * Connects PropagateActivity's title, right-hand text, tab layout and ViewPager fields to their
 * views, and routes back-button clicks to viewOnclick through a DebouncingOnClickListener that
 * ignores rapid repeat clicks. The single-argument constructor searches from the window's decor
 * view, and each required lookup throws if its id is missing or the view has another type. unbind
 * nulls all four fields, detaches the click listener and forgets the target.
 */
package com.meltenex.mkdg.ui.propagate;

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

public class PropagateActivity_ViewBinding implements Unbinder {
  private PropagateActivity target;

  /**
   * Keeps the back-button view so unbind can remove its listener.
   */
  private View view7f09016a;

  @UiThread
  public PropagateActivity_ViewBinding(PropagateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropagateActivity_ViewBinding(final PropagateActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.common_right, "field 'mTvRight'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_common_tab_vp, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_common_tab_vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PropagateActivity target = this.target;
    // Guards against a second unbind, which throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
