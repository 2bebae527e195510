/*
 * Connects the fields and the viewOnclick handler of MeFragment to views found under the given
 * source view, and undoes all of it in unbind. Six fields are assigned; three of them (avatar,
 * performance value and replace-paid) are also click targets. Seven further views are click
 * targets only. Each of the ten click targets gets a DebouncingOnClickListener that calls
 * viewOnclick and is kept in its own field, so unbind can detach every listener.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.round.ShapedImageView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View view2131296429;

  private View view2131296616;

  private View view2131296629;

  private View view2131296630;

  private View view2131296631;

  private View view2131296632;

  private View view2131296633;

  private View view2131296634;

  private View view2131296636;

  private View view2131296638;

  /**
   * Only a constructor that takes the source view is offered, so the caller must pass the
   * fragment's root view for the lookups.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The back and title views are fields only, with no click listener attached here; init hides
    // the back view.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    // The avatar view is found once and used both as the mIvUserIcon field and as a click target
    // that opens the user info screen.
    view = Utils.findRequiredView(source, R.id.iv_me_user_icon, "field 'mIvUserIcon' and method 'viewOnclick'");
    target.mIvUserIcon = Utils.castView(view, R.id.iv_me_user_icon, "field 'mIvUserIcon'", ShapedImageView.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_me_user_name, "field 'mTvUserName'", TextView.class);
    // The performance text is both the field that shows the value and the entry that opens the
    // performance screen.
    view = Utils.findRequiredView(source, R.id.tv_me_user_performance_value, "field 'mTvPerformanceValue' and method 'viewOnclick'");
    target.mTvPerformanceValue = Utils.castView(view, R.id.tv_me_user_performance_value, "field 'mTvPerformanceValue'", TextView.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // The replace-paid view is kept as a field so getInfoSuccess can hide it, and it also opens
    // the replace-paid screen.
    view = Utils.findRequiredView(source, R.id.tv_me_replace_paid, "field 'tv_me_replace_paid' and method 'viewOnclick'");
    target.tv_me_replace_paid = Utils.castView(view, R.id.tv_me_replace_paid, "field 'tv_me_replace_paid'", TextView.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // From here on the views are click targets only: each is looked up, stored for unbind and
    // given a listener, but not assigned to a fragment field.
    view = Utils.findRequiredView(source, R.id.tv_me_set, "method 'viewOnclick'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_manage_parent, "method 'viewOnclick'");
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // Taps on the scan card view reach viewOnclick, which has no branch for this id and leaves it
    // to default.
    view = Utils.findRequiredView(source, R.id.tv_me_scan_card, "method 'viewOnclick'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_remind, "method 'viewOnclick'");
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_website, "method 'viewOnclick'");
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_pick_up, "method 'viewOnclick'");
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_dynamic, "method 'viewOnclick'");
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  /**
   * Unbinding works only once; target is cleared first, so a second call throws before any field
   * is touched.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so they stop referring to the destroyed view
    // hierarchy.
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvPerformanceValue = null;
    target.tv_me_replace_paid = null;

    // Each stored view loses its listener, since the listeners capture the fragment; every field
    // stored in the constructor is released here.
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
  }
}
