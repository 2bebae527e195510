/*
 * Wires BBTaskActivity's views through ButterKnife. It binds the title, right button, tab layout
 * and pager fields. Each click listener wraps the call in a DebouncingOnClickListener, which drops
 * rapid repeat clicks, and routes it to viewOnclick. The back view has no field, and its click
 * listener is its only binding. unbind clears the fields and detaches the three listeners.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;

public class BBTaskActivity_ViewBinding implements Unbinder {
  private BBTaskActivity target;

  /**
   * Kept only so that unbind can remove the click listeners it attached.
   */
  private View titleView;
  private View rightView;
  private View backView;

  public BBTaskActivity_ViewBinding(BBTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BBTaskActivity_ViewBinding(final BBTaskActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view first and casts it separately, because the same view serves both as a field
    // and as a click source. A missing id or a wrong type throws, with this description in the
    // message.
    view = Utils.findRequiredView(source, R.id.common_title, "field 'mTvTitle' and method 'viewOnclick'");
    target.mTvTitle = Utils.castView(view, R.id.common_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
    target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_campus_news, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_campus_news, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BBTaskActivity target = this.target;
    // Nulling the target makes a second unbind call throw instead of dereferencing views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    titleView.setOnClickListener(null);
    titleView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
