/*
 * Connects BBExamActivity's annotated view fields and its back-button handler to views in the
 * layout, and undoes those links on unbind. The constructor looks up each view by id, stores it in
 * the matching activity field and routes back-button clicks to viewOnclick; unbind clears the same
 * fields and removes the listener. A binding can be unbound only once.
 */
package com.meltenex.mkdg.ui.exam;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.calendar.custom.CustomCalendar;
import com.meltenex.mkdg.widght.fly_tablayout.CommonTabLayout;
import com.meltenex.mkdg.widght.round.ShapedImageView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class BBExamActivity_ViewBinding implements Unbinder {
  private BBExamActivity target;

  private View commonBackView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public BBExamActivity_ViewBinding(BBExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BBExamActivity_ViewBinding(final BBExamActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mIvStuPhoto = Utils.findRequiredViewAsType(source, R.id.iv_bb_exam_photo, "field 'mIvStuPhoto'", ShapedImageView.class);
    target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_bb_exam_stu_name, "field 'mTvStuName'", TextView.class);
    target.mTvClaName = Utils.findRequiredViewAsType(source, R.id.tv_bb_exam_cla_name, "field 'mTvClaName'", TextView.class);
    target.mTvMorningCount = Utils.findRequiredViewAsType(source, R.id.tv_bb_exam_morning_count, "field 'mTvMorningCount'", TextView.class);
    target.mTvNoonCount = Utils.findRequiredViewAsType(source, R.id.tv_bb_exam_noon_count, "field 'mTvNoonCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bb_exam, "field 'mRecyclerView'", RecyclerView.class);
    target.mCustomCalendar = Utils.findRequiredViewAsType(source, R.id.cc_bb_exam, "field 'mCustomCalendar'", CustomCalendar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_bb_exam, "field 'mTabLayout'", CommonTabLayout.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_bb_exam, "field 'mStatefulLayout'", StatefulLayout.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    // Kept so that unbind can later remove the click listener.
    commonBackView = view;
    // Debounced, so rapid repeat taps on back are dropped instead of calling viewOnclick several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BBExamActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity after unbinding.
    target.mTvTitle = null;
    target.mIvStuPhoto = null;
    target.mTvStuName = null;
    target.mTvClaName = null;
    target.mTvMorningCount = null;
    target.mTvNoonCount = null;
    target.mRecyclerView = null;
    target.mCustomCalendar = null;
    target.mTabLayout = null;
    target.mStatefulLayout = null;

    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
