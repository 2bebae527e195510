/*
 * Links NoticeAuditActivity's annotated fields and its back-button handler to views found under a
 * source view, and undoes that link on unbind. The one-argument constructor uses the activity
 * window's decor view as the source. Back clicks go through a DebouncingOnClickListener to the
 * activity's viewOnclick.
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

public class NoticeAuditActivity_ViewBinding implements Unbinder {
  private NoticeAuditActivity target;

  /**
   * Holds the back view so unbind can remove the listener set on it.
   */
  private View view7f09016a;

  public NoticeAuditActivity_ViewBinding(NoticeAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeAuditActivity_ViewBinding(final NoticeAuditActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when a required view is missing or has the
    // wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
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
  public void unbind() {
    NoticeAuditActivity target = this.target;
    // Clearing target first means a second unbind throws here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
