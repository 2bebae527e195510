/*
 * Wires BBAttendActivity to its layout. The constructor resolves every annotated view from the
 * source root and attaches one click listener each to the back, next-day and previous-day buttons.
 * All three forward to viewOnclick, which switches on the clicked view's id. The button views are
 * kept in fields so unbind can detach their listeners. unbind nulls the activity's view fields and
 * these listeners, and it may run only once.
 */
package com.meltenex.mkdg.ui.bb_attend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.pb.CircleProgressView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class BBAttendActivity_ViewBinding implements Unbinder {
  private BBAttendActivity target;

  private View commonBackView;

  private View timeNextView;

  private View timePreviousView;

  @UiThread
  public BBAttendActivity_ViewBinding(BBAttendActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // for the lookups below to find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBAttendActivity_ViewBinding(final BBAttendActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type. A
    // layout change that drops one of these ids therefore fails at bind time rather than later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_bb_attend_time, "field 'mTvTime'", TextView.class);
    target.mTvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_bb_attend_percentage, "field 'mTvPercentage'", TextView.class);
    target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.cpv_bb_attend_percentage, "field 'mCircleProgressView'", CircleProgressView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_bb_attend_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvAttendCount = Utils.findRequiredViewAsType(source, R.id.tv_bb_attend_attend_count, "field 'mTvAttendCount'", TextView.class);
    target.mTvAbsenceCount = Utils.findRequiredViewAsType(source, R.id.tv_bb_attend_absence_count, "field 'mTvAbsenceCount'", TextView.class);
    target.mTvTimeClass = Utils.findRequiredViewAsType(source, R.id.tv_bb_attend_time_class, "field 'mTvTimeClass'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bb_attend, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_bb_attend, "field 'mStatefulLayout'", StatefulLayout.class);
    View view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    commonBackView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
    // which limits repeated date shifts from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bb_attend_time_next, "method 'viewOnclick'");
    timeNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bb_attend_time_previous, "method 'viewOnclick'");
    timePreviousView = view;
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
    BBAttendActivity target = this.target;
    // A second unbind throws because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvPercentage = null;
    target.mCircleProgressView = null;
    target.mTvTotalCount = null;
    target.mTvAttendCount = null;
    target.mTvAbsenceCount = null;
    target.mTvTimeClass = null;
    target.mRecyclerView = null;
    target.mStatefulLayout = null;

    // Listeners are removed so the button views no longer hold the activity through the forwarding
    // listeners.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    timeNextView.setOnClickListener(null);
    timeNextView = null;
    timePreviousView.setOnClickListener(null);
    timePreviousView = null;
  }
}
