/*
 * Connects BBClassAttendActivity's annotated fields and click handler to its layout. The
 * constructor looks up each id in the source view, checks its type and assigns it to the activity
 * field. For the title, back and both day-arrow views it also attaches a debouncing listener that
 * forwards to viewOnclick. unbind reverses all of this and can run only once.
 */
package com.meltenex.mkdg.ui.bb_attend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.pb.CircleProgressView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class BBClassAttendActivity_ViewBinding implements Unbinder {
  private BBClassAttendActivity target;

  /**
   * These four views are kept only so unbind can detach their listeners.
   */
  private View commonTitleView;

  private View commonBackView;

  private View timePreviousView;

  private View timeNextView;

  public BBClassAttendActivity_ViewBinding(BBClassAttendActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set. findRequiredView
    // fails on any id it cannot find.
    this(target, target.getWindow().getDecorView());
  }

  public BBClassAttendActivity_ViewBinding(final BBClassAttendActivity target, View source) {
    this.target = target;

    View view;
    // The title is both a bound field and a click source, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.common_title, "field 'mTvTitle' and method 'viewOnclick'");
    target.mTvTitle = Utils.castView(view, R.id.common_title, "field 'mTvTitle'", TextView.class);
    commonTitleView = view;
    // DebouncingOnClickListener ignores clicks that follow another too closely, so rapid taps on
    // an arrow do not fire several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewOnclick(clicked);
      }
    });
    target.mLLTimeSelect = Utils.findRequiredViewAsType(source, R.id.ll_bb_class_attend_time_select, "field 'mLLTimeSelect'", LinearLayout.class);
    target.mTvBbAttendTime = Utils.findRequiredViewAsType(source, R.id.tv_bb_class_attend_time, "field 'mTvBbAttendTime'", TextView.class);
    target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.cpv_bb_class_attend_percentage, "field 'mCircleProgressView'", CircleProgressView.class);
    target.mTvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_bb_class_attend_percentage, "field 'mTvPercentage'", TextView.class);
    target.mTvPercentageTitle = Utils.findRequiredViewAsType(source, R.id.tv_bb_class_attend_percentage_title, "field 'mTvPercentageTitle'", TextView.class);
    target.mTvReachStuCount = Utils.findRequiredViewAsType(source, R.id.tv_bb_class_attend_reach_stu_count, "field 'mTvReachStuCount'", TextView.class);
    target.mTvNotReachStuCount = Utils.findRequiredViewAsType(source, R.id.tv_bb_class_attend_not_reach_stu_count, "field 'mTvNotReachStuCount'", TextView.class);
    target.mRvReachStu = Utils.findRequiredViewAsType(source, R.id.rv_bb_class_attend_reach, "field 'mRvReachStu'", RecyclerView.class);
    target.mRvNotReachStu = Utils.findRequiredViewAsType(source, R.id.rv_bb_class_attend_not_reach, "field 'mRvNotReachStu'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_bb_class_attend, "field 'mStatefulLayout'", StatefulLayout.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewOnclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bb_class_attend_time_previous, "method 'viewOnclick'");
    timePreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewOnclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bb_class_attend_time_next, "method 'viewOnclick'");
    timeNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewOnclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BBClassAttendActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and detaching the listeners drops the references between the activity and
    // its views.
    target.mTvTitle = null;
    target.mLLTimeSelect = null;
    target.mTvBbAttendTime = null;
    target.mCircleProgressView = null;
    target.mTvPercentage = null;
    target.mTvPercentageTitle = null;
    target.mTvReachStuCount = null;
    target.mTvNotReachStuCount = null;
    target.mRvReachStu = null;
    target.mRvNotReachStu = null;
    target.mStatefulLayout = null;

    commonTitleView.setOnClickListener(null);
    commonTitleView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    timePreviousView.setOnClickListener(null);
    timePreviousView = null;
    timeNextView.setOnClickListener(null);
    timeNextView = null;
  }
}
