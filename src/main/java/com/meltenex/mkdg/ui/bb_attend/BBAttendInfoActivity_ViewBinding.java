/*
 * Connects BBAttendInfoActivity's view fields to the views with matching ids in its layout and
 * routes back-button clicks to viewOnclick; unbind undoes all of it. The one-argument constructor
 * searches the activity window's decor view, so the content view must already be set. Each lookup
 * is a required one, so a layout that lacks any of these ids stops binding with an exception that
 * names the field.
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
import com.meltenex.mkdg.widght.calendar.custom.CustomCalendar;
import com.meltenex.mkdg.widght.pb.CircleProgressView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class BBAttendInfoActivity_ViewBinding implements Unbinder {
  private BBAttendInfoActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View commonBackView;

  public BBAttendInfoActivity_ViewBinding(BBAttendInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BBAttendInfoActivity_ViewBinding(final BBAttendInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomCalendar = Utils.findRequiredViewAsType(source, R.id.cc_bb_attend_info, "field 'mCustomCalendar'", CustomCalendar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mTvReachDayNum = Utils.findRequiredViewAsType(source, R.id.tv_bb_class_attend_info_reach_day_num, "field 'mTvReachDayNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bb_class_attend_info, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_bb_attend_info, "field 'mStatefulLayout'", StatefulLayout.class);
    target.mtvRecordTime = Utils.findRequiredViewAsType(source, R.id.bb_class_attend_record_time, "field 'mtvRecordTime'", TextView.class);
    target.mLlRecordTitle = Utils.findRequiredViewAsType(source, R.id.ll_class_attend_record, "field 'mLlRecordTitle'", LinearLayout.class);
    target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.cpv_bb_attend_info_percentage, "field 'mCircleProgressView'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    commonBackView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a rapid
    // double tap on back calls viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  /**
   * Single use: the first call clears the target and every bound field so the activity no longer
   * holds its views; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    BBAttendInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomCalendar = null;
    target.mTvTitle = null;
    target.mTvReachDayNum = null;
    target.mRecyclerView = null;
    target.mStatefulLayout = null;
    target.mtvRecordTime = null;
    target.mLlRecordTitle = null;
    target.mCircleProgressView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
