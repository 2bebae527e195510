/*
 * Connects the ten view fields of `AttendanceSheetActivity` to views looked up by id under a root
 * view. These include the calendar, the shifts container and the record list. It also routes
 * back-button taps to `viewOnclick`. `unbind` clears every field and the listener, and a second
 * `unbind` call throws.
 */
package com.meltenex.mkdg.ui.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.calendar.custom.CustomCalendar;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class AttendanceSheetActivity_ViewBinding implements Unbinder {
  private AttendanceSheetActivity target;

  private View commonBackView;

  public AttendanceSheetActivity_ViewBinding(AttendanceSheetActivity target) {
    // The decor view is the lookup root, so this constructor only works once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceSheetActivity_ViewBinding(final AttendanceSheetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at once. The quoted text names the field in
    // the exception message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mHeadNameView = Utils.findRequiredViewAsType(source, R.id.dhnv_attendance_sheet_icon, "field 'mHeadNameView'", DDHeadNameView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_attendance_sheet_name, "field 'mTvName'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_attendance_sheet_rule, "field 'mTvRule'", TextView.class);
    target.mCustomCalendar = Utils.findRequiredViewAsType(source, R.id.cc_attendance_sheet, "field 'mCustomCalendar'", CustomCalendar.class);
    target.mTvShifts = Utils.findRequiredViewAsType(source, R.id.tv_attendance_sheet_shifts, "field 'mTvShifts'", TextView.class);
    target.mTvTodayTxt = Utils.findRequiredViewAsType(source, R.id.tv_attendance_sheet_today_txt, "field 'mTvTodayTxt'", TextView.class);
    target.mLlShifts = Utils.findRequiredViewAsType(source, R.id.ll_attendance_sheet_shifts, "field 'mLlShifts'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_attendance_sheet, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_attendance_sheet, "field 'mStatefulLayout'", StatefulLayout.class);
    // The back view is stored so `unbind` can remove its listener. The id comes from the shared
    // title bar, the same one `AttendRuleActivity` binds.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    commonBackView = view;
    // Debouncing lets only the first tap of a rapid series reach `viewOnclick`, so `finish` is not
    // called repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceSheetActivity target = this.target;
    // A null target means bindings were already cleared. Throwing here stops a double unbind from
    // going unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.mTvTitle = null;
    target.mHeadNameView = null;
    target.mTvName = null;
    target.mTvRule = null;
    target.mCustomCalendar = null;
    target.mTvShifts = null;
    target.mTvTodayTxt = null;
    target.mLlShifts = null;
    target.mRecyclerView = null;
    target.mStatefulLayout = null;

    // Detaching the listener releases the anonymous class that captures the activity, so the view
    // no longer keeps it in memory.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
