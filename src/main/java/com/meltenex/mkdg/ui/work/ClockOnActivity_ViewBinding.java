/*
 * Connects ClockOnActivity's annotated fields and its viewOnclick handler to views found under a
 * root view, and later releases them. The constructor looks up each required view by id, casts it
 * to the field's type and stores it on the target. Four of the views also get a debouncing click
 * listener that forwards to viewOnclick. unbind reverses all of this, nulling the target's fields
 * and the listeners, and may run only once.
 */
package com.meltenex.mkdg.ui.work;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class ClockOnActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ClockOnActivity target;

  /**
   * These click views are kept only so unbind can detach their listeners.
   */
  private View viewRule;

  private View viewTime;

  private View viewShiftName;

  private View viewBack;

  public ClockOnActivity_ViewBinding(ClockOnActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ClockOnActivity_ViewBinding(final ClockOnActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mHeadNameView = Utils.findRequiredViewAsType(source, R.id.dhnv_clock_on_icon, "field 'mHeadNameView'", DDHeadNameView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_clock_on_name, "field 'mTvName'", TextView.class);
    // This view fills mTvRule and also gets the click listener, so its lookup message names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_clock_on_rule, "field 'mTvRule' and method 'viewOnclick'");
    target.mTvRule = Utils.castView(view, R.id.tv_clock_on_rule, "field 'mTvRule'", TextView.class);
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_on_time, "field 'mTvTime' and method 'viewOnclick'");
    target.mTvTime = Utils.castView(view, R.id.tv_clock_on_time, "field 'mTvTime'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_on_shift_name, "field 'mTvShiftName' and method 'viewOnclick'");
    target.mTvShiftName = Utils.castView(view, R.id.tv_clock_on_shift_name, "field 'mTvShiftName'", TextView.class);
    viewShiftName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_clock_on, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_clock_on, "field 'mStatefulLayout'", StatefulLayout.class);
    // The back button has no field on the activity; it is looked up only to attach viewOnclick.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClockOnActivity target = this.target;
    // A second call fails fast instead of touching fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mHeadNameView = null;
    target.mTvName = null;
    target.mTvRule = null;
    target.mTvTime = null;
    target.mTvShiftName = null;
    target.mRecyclerView = null;
    target.mStatefulLayout = null;

    // Removing the listeners drops the target references held by the anonymous listeners.
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewShiftName.setOnClickListener(null);
    viewShiftName = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
