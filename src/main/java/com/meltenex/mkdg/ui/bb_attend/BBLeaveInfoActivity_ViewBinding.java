/*
 * Fills BBLeaveInfoActivity's view fields by looking up each id in a source view. It also wires
 * four clickable views to the activity's viewOnclick through debouncing listeners. Construction
 * binds everything, and unbind reverses it once, clearing every field and listener and throwing if
 * called again. The four View fields keep the clicked views so unbind can still detach their
 * listeners after the activity's references are gone.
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
import com.meltenex.mkdg.widght.dd.DDHeadNameView;
import com.meltenex.mkdg.widght.dd.NineRvLayout;
import com.meltenex.mkdg.widght.round.RoundTextView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

/**
 * Binds BBLeaveInfoActivity's views; the back, agree, refuse and revoke buttons all call viewOnclick.
 */
public class BBLeaveInfoActivity_ViewBinding implements Unbinder {
  private BBLeaveInfoActivity target;

  private View revokeView;

  private View commonBackView;

  private View agreeView;

  private View refuseView;

  public BBLeaveInfoActivity_ViewBinding(BBLeaveInfoActivity target) {
    // With only an activity, it binds against the window's decor view, so the content layout must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BBLeaveInfoActivity_ViewBinding(final BBLeaveInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the stated
    // class; the quoted description names the field in that error.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_bb_leave_info_status, "field 'mTvStatus'", RoundTextView.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.dhnv_bb_leave_info_icon, "field 'mIvUserIcon'", DDHeadNameView.class);
    target.mTvClaName = Utils.findRequiredViewAsType(source, R.id.tv_bb_leave_info_cla_name, "field 'mTvClaName'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_bb_leave_info_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_bb_leave_info_type, "field 'mTvType'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_bb_leave_info_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_bb_leave_info_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_bb_leave_info_reason, "field 'mTvReason'", TextView.class);
    target.mNineRvLayout = Utils.findRequiredViewAsType(source, R.id.nine_leave_info, "field 'mNineRvLayout'", NineRvLayout.class);
    target.mRvApproval = Utils.findRequiredViewAsType(source, R.id.rv_bb_leave_info_approval, "field 'mRvApproval'", RecyclerView.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_approval_info_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_leave_info, "field 'mStatefulLayout'", StatefulLayout.class);
    // Revoke is both a field and a click target, so it is found once, cast for the field and kept
    // in revokeView for unbinding.
    view = Utils.findRequiredView(source, R.id.rtv_approval_info_revoke, "field 'mTvBtnRevoke' and method 'viewOnclick'");
    target.mTvBtnRevoke = Utils.castView(view, R.id.rtv_approval_info_revoke, "field 'mTvBtnRevoke'", RoundTextView.class);
    revokeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not run viewOnclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_bb_leave_info_parent, "field 'mLlParent'", LinearLayout.class);
    // Back, agree and refuse have no field; only the view is kept, so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_approval_info_agree, "method 'viewOnclick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_approval_info_refuse, "method 'viewOnclick'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BBLeaveInfoActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as cleared even if a later step
    // throws.
    this.target = null;

    target.mTvStatus = null;
    target.mIvUserIcon = null;
    target.mTvClaName = null;
    target.mTvUserName = null;
    target.mTvType = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvReason = null;
    target.mNineRvLayout = null;
    target.mRvApproval = null;
    target.mLlBtn = null;
    target.mTvTitle = null;
    target.mStatefulLayout = null;
    target.mTvBtnRevoke = null;
    target.mLlParent = null;

    // Each anonymous listener holds the activity; removing the listeners drops those references
    // from the views.
    revokeView.setOnClickListener(null);
    revokeView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
  }
}
