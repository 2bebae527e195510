/*
 * Connects `WeeklyPlanActivity` to its layout, Butter Knife style. The constructor finds each
 * required view in the source view, casts it and stores it in the activity's fields. It routes
 * title, right-button and back clicks to `viewOnclick` through debouncing listeners. `unbind`
 * reverses all of this and refuses a second call.
 */
package com.meltenex.mkdg.ui.plan;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.fly_tablayout.CommonTabLayout;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class WeeklyPlanActivity_ViewBinding implements Unbinder {
  /**
   * Held until `unbind`; null marks the bindings as cleared.
   */
  private WeeklyPlanActivity target;

  /**
   * Kept only so `unbind` can remove the click listeners.
   */
  private View viewCommonTitle;

  private View viewCommonRight;

  private View viewCommonBack;

  /**
   * Uses the window's decor view as the source, so every view in the activity can be found.
   */
  public WeeklyPlanActivity_ViewBinding(WeeklyPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeeklyPlanActivity_ViewBinding(final WeeklyPlanActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description in its message if the id is missing from the layout, so a
    // layout change fails at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.common_title, "field 'mTvTitle' and method 'viewOnclick'");
    target.mTvTitle = Utils.castView(view, R.id.common_title, "field 'mTvTitle'", TextView.class);
    viewCommonTitle = view;
    // The debouncing listener ignores a second click until the first has been handled, so a rapid
    // double tap calls `viewOnclick` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
    target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
    viewCommonRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_weekly_plan, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_weekly_plan, "field 'mViewPager'", ViewPager.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_weekly_plan, "field 'mStatefulLayout'", StatefulLayout.class);
    // The back view only needs a click handler and has no field in the activity.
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
    WeeklyPlanActivity target = this.target;
    // A second call throws, because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mStatefulLayout = null;

    // Removes the listeners so the views no longer hold references back to the activity after
    // unbinding.
    viewCommonTitle.setOnClickListener(null);
    viewCommonTitle = null;
    viewCommonRight.setOnClickListener(null);
    viewCommonRight = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}
