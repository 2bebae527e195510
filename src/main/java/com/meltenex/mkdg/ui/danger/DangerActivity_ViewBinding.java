/*
 * Connects a DangerActivity to its layout. The constructor finds each required view by id, stores
 * it in the activity's fields and attaches click listeners that forward to viewOnclick. unbind
 * undoes all of this. The clickable views are also kept in this object so unbind can remove their
 * listeners. unbind may run only once after construction.
 */
package com.meltenex.mkdg.ui.danger;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;

public class DangerActivity_ViewBinding implements Unbinder {
  private DangerActivity target;

  private View rightView;

  private View backView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public DangerActivity_ViewBinding(DangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DangerActivity_ViewBinding(final DangerActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The right button is looked up once and serves as both the mTvRight field and a click source.
    // castView then checks that it really is a TextView.
    view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
    target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    // Debounced listener: rapid repeated taps are collapsed before they reach viewOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_common_tab_vp, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_common_tab_vp, "field 'mViewPager'", ViewPager.class);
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
    DangerActivity target = this.target;
    // target is cleared right after this check, so a second unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops the references the anonymous classes hold back to the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
