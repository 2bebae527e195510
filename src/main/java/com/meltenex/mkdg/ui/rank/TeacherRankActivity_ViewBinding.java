/*
 * Binds TeacherRankActivity's annotated fields and click handler to views found by id, and removes
 * them on unbind. The constructor fills the title, right button, list and state layout fields and
 * routes taps on the right and back buttons to viewOnclick. unbind clears the fields and both
 * listeners and is allowed only once.
 */
package com.meltenex.mkdg.ui.rank;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class TeacherRankActivity_ViewBinding implements Unbinder {
  private TeacherRankActivity target;

  private View commonRightView;

  private View commonBackView;

  public TeacherRankActivity_ViewBinding(TeacherRankActivity target) {
    // When no source is passed, every lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherRankActivity_ViewBinding(final TeacherRankActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    // The right button serves as both a field and a click target, so a single lookup covers both.
    view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
    target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
    commonRightView = view;
    // Taps go through a debouncing listener, which discards repeats that arrive too close
    // together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common_sfl_rv_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_common_sfl_rv_layout, "field 'mStatefulLayout'", StatefulLayout.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherRankActivity target = this.target;
    // A repeated unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRecyclerView = null;
    target.mStatefulLayout = null;

    // The listeners still reference the target captured at construction, so they are detached as
    // well as the fields.
    commonRightView.setOnClickListener(null);
    commonRightView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
