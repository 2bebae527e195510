/*
 * Binds WorkStatisticsActivity's seven view fields from its layout and routes the back, time and
 * attendance-sheet taps into viewOnclick. Clickable views are also stored in fields so unbind can
 * detach their listeners. unbind clears everything once and throws if called again.
 */
package com.meltenex.mkdg.ui.work;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class WorkStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; its null state is what detects a repeated unbind.
   */
  private WorkStatisticsActivity target;

  private View view7f08025e;

  private View view7f080149;

  private View view7f08025d;

  public WorkStatisticsActivity_ViewBinding(WorkStatisticsActivity target) {
    // Lookups start from the decor view, so the ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public WorkStatisticsActivity_ViewBinding(final WorkStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mHeadNameView = Utils.findRequiredViewAsType(source, R.id.dhnv_work_statistics_icon, "field 'mHeadNameView'", DDHeadNameView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_work_statistics_name, "field 'mTvName'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_work_statistics_rule, "field 'mTvRule'", TextView.class);
    // The time label is both a bound field and a click target. It is found once as a plain View
    // and cast into mTvTime with castView, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_work_statistics_time, "field 'mTvTime' and method 'viewOnclick'");
    target.mTvTime = Utils.castView(view, R.id.tv_work_statistics_time, "field 'mTvTime'", TextView.class);
    view7f08025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.elv_work_statistics, "field 'mExpandableListView'", ExpandableListView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_work_statistics, "field 'mStatefulLayout'", StatefulLayout.class);
    // The back and attendance-sheet views are click-only and are never stored on the activity.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    view7f080149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_statistics_attendance_sheet, "method 'viewOnclick'");
    view7f08025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkStatisticsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mHeadNameView = null;
    target.mTvName = null;
    target.mTvRule = null;
    target.mTvTime = null;
    target.mExpandableListView = null;
    target.mStatefulLayout = null;

    // Listeners are detached so the views no longer reference the activity through the anonymous
    // listener classes.
    view7f08025e.setOnClickListener(null);
    view7f08025e = null;
    view7f080149.setOnClickListener(null);
    view7f080149 = null;
    view7f08025d.setOnClickListener(null);
    view7f08025d = null;
  }
}
