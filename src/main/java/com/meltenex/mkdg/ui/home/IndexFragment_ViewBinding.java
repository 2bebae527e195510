/*
 * Wires IndexFragment to its layout. The constructor finds each required view in source by id,
 * casts it and stores it in the matching fragment field. For five ids it also installs a click
 * listener that forwards to viewOnclick. Those five views are kept in fields so unbind can detach
 * their listeners. unbind must follow the constructor exactly once: it nulls the fragment's view
 * fields and listeners, and a second call throws.
 */
package com.meltenex.mkdg.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.pb.CircleProgressView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private IndexFragment target;

  /**
   * Clickable views, held only so unbind can remove their listeners.
   */
  private View tvIndexNameView;
  private View llIndexClassRankMoreView;
  private View llIndexBbAttendMoreView;
  private View llIndexTeacherRankMoreView;
  private View llIndexStudentRankMoreView;

  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // tv_index_name is both a field and a click target, so it is looked up once and used for both.
    // The description string names both uses in the message raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_index_name, "field 'mTvSchoolName' and method 'viewOnclick'");
    target.mTvSchoolName = Utils.castView(view, R.id.tv_index_name, "field 'mTvSchoolName'", TextView.class);
    tvIndexNameView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the click to
    // viewOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // Views used only as fields are found and cast in one step and get no listener.
    target.mBbAttendProgress = Utils.findRequiredViewAsType(source, R.id.cpv_index_bb_attend_progress, "field 'mBbAttendProgress'", CircleProgressView.class);
    target.mTvBbAttendPercentage = Utils.findRequiredViewAsType(source, R.id.tv_index_bb_attend_percentage, "field 'mTvBbAttendPercentage'", TextView.class);
    target.mTvBbAttendCount = Utils.findRequiredViewAsType(source, R.id.tv_index_bb_attend_count, "field 'mTvBbAttendCount'", TextView.class);
    target.mTvBbAbsenceCount = Utils.findRequiredViewAsType(source, R.id.tv_index_bb_absence_count, "field 'mTvBbAbsenceCount'", TextView.class);
    target.mLlBbAttend = Utils.findRequiredViewAsType(source, R.id.ll_index_bb_attend, "field 'mLlBbAttend'", LinearLayout.class);
    target.mLlClassRank = Utils.findRequiredViewAsType(source, R.id.ll_index_class_rank, "field 'mLlClassRank'", LinearLayout.class);
    target.mLlTeachRank = Utils.findRequiredViewAsType(source, R.id.ll_index_teacher_rank, "field 'mLlTeachRank'", LinearLayout.class);
    target.mRvTeacherRank = Utils.findRequiredViewAsType(source, R.id.rv_index_teacher_rank, "field 'mRvTeacherRank'", RecyclerView.class);
    target.mRvClassRank = Utils.findRequiredViewAsType(source, R.id.rv_index_class_rank, "field 'mRvClassRank'", RecyclerView.class);
    target.mRvTab = Utils.findRequiredViewAsType(source, R.id.rv_index_tab, "field 'mRvTab'", RecyclerView.class);
    target.mLlStudentRank = Utils.findRequiredViewAsType(source, R.id.ll_index_student_rank, "field 'mLlStudentRank'", LinearLayout.class);
    target.mRvStudentRank = Utils.findRequiredViewAsType(source, R.id.rv_index_student_rank, "field 'mRvStudentRank'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.stf_index, "field 'mStatefulLayout'", StatefulLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The "more" links have no field in the fragment; only the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_index_class_rank_more, "method 'viewOnclick'");
    llIndexClassRankMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_index_bb_attend_more, "method 'viewOnclick'");
    llIndexBbAttendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_index_teacher_rank_more, "method 'viewOnclick'");
    llIndexTeacherRankMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_index_student_rank_more, "method 'viewOnclick'");
    llIndexStudentRankMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind fails here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment sees null views; showStateFullContent and showStateFullError check
    // mStatefulLayout for exactly that case.
    target.mTvSchoolName = null;
    target.mBbAttendProgress = null;
    target.mTvBbAttendPercentage = null;
    target.mTvBbAttendCount = null;
    target.mTvBbAbsenceCount = null;
    target.mLlBbAttend = null;
    target.mLlClassRank = null;
    target.mLlTeachRank = null;
    target.mRvTeacherRank = null;
    target.mRvClassRank = null;
    target.mRvTab = null;
    target.mLlStudentRank = null;
    target.mRvStudentRank = null;
    target.mStatefulLayout = null;
    target.banner = null;

    // Removing each listener drops the views' references to this binding and, through it, to the
    // fragment.
    tvIndexNameView.setOnClickListener(null);
    tvIndexNameView = null;
    llIndexClassRankMoreView.setOnClickListener(null);
    llIndexClassRankMoreView = null;
    llIndexBbAttendMoreView.setOnClickListener(null);
    llIndexBbAttendMoreView = null;
    llIndexTeacherRankMoreView.setOnClickListener(null);
    llIndexTeacherRankMoreView = null;
    llIndexStudentRankMoreView.setOnClickListener(null);
    llIndexStudentRankMoreView = null;
  }
}
