/*
 * Wires the activity's annotated fields to views found in its layout and hooks the four clickable
 * views to viewOnclick, then undoes all of it in unbind. The constructor looks up each view by id
 * and throws if one is missing or of the wrong type, so every id referenced here must exist in the
 * activity's layout. The listener views are kept in fields so that unbind can detach their
 * listeners and release both the views and the activity.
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
import com.meltenex.mkdg.widght.dd.DDHeadNameView;
import com.meltenex.mkdg.widght.dd.NineRvLayout;
import com.meltenex.mkdg.widght.round.RoundTextView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class PatchCardInfoActivity_ViewBinding implements Unbinder {

  private PatchCardInfoActivity target;

  private View viewRefuse;
  private View viewBack;
  private View viewAgree;
  private View viewRevoke;

  /**
   * Uses the window's decor view as the root to search, so it must run after the content view has
   * been set.
   */
  public PatchCardInfoActivity_ViewBinding(PatchCardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatchCardInfoActivity_ViewBinding(final PatchCardInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title,
        "field 'mTvTitle'", TextView.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.dhnv_patch_card_info_icon,
        "field 'mIvUserIcon'", DDHeadNameView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_patch_card_info_user_name,
        "field 'mTvUserName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_patch_card_info_status,
        "field 'mTvStatus'", RoundTextView.class);
    target.mTvShift = Utils.findRequiredViewAsType(source, R.id.tv_patch_card_info_shift,
        "field 'mTvShift'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_patch_card_info_reason,
        "field 'mTvReason'", TextView.class);
    target.mRvApproval = Utils.findRequiredViewAsType(source, R.id.rv_patch_card_info_approval,
        "field 'mRvApproval'", RecyclerView.class);
    target.mNineRvLayout = Utils.findRequiredViewAsType(source, R.id.nine_patch_card_info_info,
        "field 'mNineRvLayout'", NineRvLayout.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_patch_card_info,
        "field 'mStatefulLayout'", StatefulLayout.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_approval_info_btn,
        "field 'mLlBtn'", LinearLayout.class);
    target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_patch_card_info_parent,
        "field 'mLlParent'", LinearLayout.class);
    // The revoke button is both a field and a click target, so it is found once and then cast
    // separately; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rtv_approval_info_revoke,
        "field 'mTvBtnRevoke' and method 'viewOnclick'");
    target.mTvBtnRevoke = Utils.castView(view, R.id.rtv_approval_info_revoke,
        "field 'mTvBtnRevoke'", RoundTextView.class);
    viewRevoke = view;
    // The debouncing listener ignores repeated clicks that arrive before it re-enables itself,
    // which keeps a quick double tap from reaching viewOnclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // Back, agree and refuse are click targets only, so just the view reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_approval_info_agree, "method 'viewOnclick'");
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_approval_info_refuse, "method 'viewOnclick'");
    viewRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  /**
   * Can run only once, because a second call finds target null and throws. The fields are nulled
   * first, and then the listeners are removed so the views no longer hold a reference back to the
   * activity.
   */
  @Override
  public void unbind() {
    PatchCardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvStatus = null;
    target.mTvShift = null;
    target.mTvReason = null;
    target.mRvApproval = null;
    target.mNineRvLayout = null;
    target.mStatefulLayout = null;
    target.mLlBtn = null;
    target.mLlParent = null;
    target.mTvBtnRevoke = null;

    viewRevoke.setOnClickListener(null);
    viewRevoke = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
  }
}
