/*
 * Connects ApprovalActivity's annotated fields and its back-button handler to views found under a
 * source view, and clears them on unbind. The constructor stores the title, tab layout and pager
 * into the activity. It also keeps the back view, so that unbind can remove its listener. Bindings
 * can be cleared only once.
 */
package com.meltenex.mkdg.ui.work;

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

/**
 * Created by Butterknife
 */
public class ApprovalActivity_ViewBinding implements Unbinder {
  private ApprovalActivity target;

  private View commonBackView;

  @UiThread
  public ApprovalActivity_ViewBinding(ApprovalActivity target) {
    // The one-argument form searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is absent or has the wrong type. The description
    // string names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_approval_album, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_approval_album, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks are passed to viewOnclick, which finishes the activity for this id.
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind call fails at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
