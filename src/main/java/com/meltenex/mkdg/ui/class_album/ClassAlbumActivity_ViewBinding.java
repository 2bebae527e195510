/*
 * Binds ClassAlbumActivity's title text, tab layout, view pager and stateful layout fields to
 * views found under a source view, and sends clicks on the title and back views to the activity's
 * viewOnclick. Every lookup is required and fails when an id is absent, so binding must happen
 * after the activity's layout is in place. unbind reverses this once: it nulls the activity fields
 * and removes both click listeners.
 */
package com.meltenex.mkdg.ui.class_album;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class ClassAlbumActivity_ViewBinding implements Unbinder {
  private ClassAlbumActivity target;

  /**
   * Kept only so unbind can remove the title's click listener; view7f09016a does the same for the
   * back view.
   */
  private View view7f090170;

  private View view7f09016a;

  public ClassAlbumActivity_ViewBinding(ClassAlbumActivity target) {
    // Given only the activity, views are looked up from its window's decor view, so the whole
    // window hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ClassAlbumActivity_ViewBinding(final ClassAlbumActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_title, "field 'mTvTitle' and method 'viewOnclick'");
    target.mTvTitle = Utils.castView(view, R.id.common_title, "field 'mTvTitle'", TextView.class);
    view7f090170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_class_album, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_class_album, "field 'mViewPager'", ViewPager.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_class_album, "field 'mStatefulLayout'", StatefulLayout.class);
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
    ClassAlbumActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mStatefulLayout = null;

    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
