/*
 * Connects WebsiteFragment to its layout: each required view is found by id, cast to its field's
 * type and assigned, and the edit and template buttons get click listeners that forward to
 * viewOnclick. unbind undoes all of it, nulling the fields and detaching the two listeners, and
 * may run only once.
 */
package com.meltenex.mkdg.ui.propagate.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class WebsiteFragment_ViewBinding implements Unbinder {
  private WebsiteFragment target;

  /**
   * The edit button view, kept so unbind can remove its listener.
   */
  private View view7f0905a4;

  /**
   * The template button view, kept for the same reason.
   */
  private View view7f0905a5;

  public WebsiteFragment_ViewBinding(final WebsiteFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws; the description string names the field in
    // that error.
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_website, "field 'mStatefulLayout'", StatefulLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_website, "field 'mRadioGroup'", RadioGroup.class);
    target.mTvShareNumber = Utils.findRequiredViewAsType(source, R.id.tv_website_share_number, "field 'mTvShareNumber'", TextView.class);
    target.mTvBrowseNumber = Utils.findRequiredViewAsType(source, R.id.tv_website_browse_number, "field 'mTvBrowseNumber'", TextView.class);
    target.mTvBrowseUser = Utils.findRequiredViewAsType(source, R.id.tv_website_browse_user, "field 'mTvBrowseUser'", TextView.class);
    target.mTvSignNumber = Utils.findRequiredViewAsType(source, R.id.tv_website_sign_number, "field 'mTvSignNumber'", TextView.class);
    target.mTvAdmissionNumber = Utils.findRequiredViewAsType(source, R.id.tv_website_admission_number, "field 'mTvAdmissionNumber'", TextView.class);
    target.mIvBigPicture = Utils.findRequiredViewAsType(source, R.id.iv_website_big_picture, "field 'mIvBigPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rtv_website_edit, "method 'viewOnclick'");
    view7f0905a4 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not start two activities or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewOnclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_website_template, "method 'viewOnclick'");
    view7f0905a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewOnclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebsiteFragment target = this.target;
    // Calling unbind twice throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatefulLayout = null;
    target.mRadioGroup = null;
    target.mTvShareNumber = null;
    target.mTvBrowseNumber = null;
    target.mTvBrowseUser = null;
    target.mTvSignNumber = null;
    target.mTvAdmissionNumber = null;
    target.mIvBigPicture = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    view7f0905a4.setOnClickListener(null);
    view7f0905a4 = null;
    view7f0905a5.setOnClickListener(null);
    view7f0905a5 = null;
  }
}
