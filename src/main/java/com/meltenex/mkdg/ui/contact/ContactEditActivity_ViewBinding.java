/*
 * Binds views from a layout to fields of a ContactEditActivity and sends clicks on six of them to
 * the activity's viewOnclick method; unbind reverses both. The one-argument constructor searches
 * the activity's whole window, and the two-argument constructor searches any given root view. It
 * looks up each id, assigns typed fields on the target, and keeps each clickable view in its own
 * field so that unbind can detach its listener. Calling unbind a second time throws, because the
 * first call clears target.
 */
package com.meltenex.mkdg.ui.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class ContactEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private ContactEditActivity target;

  /**
   * This field and the five like it below hold the click targets, so unbind can remove their
   * listeners without relying on the activity's fields.
   */
  private View viewContactAddRole;

  private View viewContactAddRelate;

  private View viewCommonBack;

  private View viewContactAddSubmit;

  private View viewContactAddType;

  private View viewContactAddCla;

  public ContactEditActivity_ViewBinding(ContactEditActivity target) {
    // The decor view is the root of the window, so ids anywhere in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public ContactEditActivity_ViewBinding(final ContactEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_contact_add_type, "field 'mTvType'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_contact_add_name, "field 'mEtName'", EditText.class);
    target.mTvRole = Utils.findRequiredViewAsType(source, R.id.tv_contact_add_role, "field 'mTvRole'", TextView.class);
    // The lookup is split from the cast because this one view is both the mLlTeacherRole field and
    // a click target.
    view = Utils.findRequiredView(source, R.id.ll_contact_add_role, "field 'mLlTeacherRole' and method 'viewOnclick'");
    target.mLlTeacherRole = Utils.castView(view, R.id.ll_contact_add_role, "field 'mLlTeacherRole'", LinearLayout.class);
    viewContactAddRole = view;
    // Butterknife's debouncing listener ignores a click that arrives before an earlier click from
    // any such listener has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six handlers call the same method, so viewOnclick must tell the views apart by
        // v.getId().
        target.viewOnclick(v);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_add_phone, "field 'mEtPhone'", EditText.class);
    target.mTvClaName = Utils.findRequiredViewAsType(source, R.id.tv_contact_add_cla_name, "field 'mTvClaName'", TextView.class);
    target.mLlShow = Utils.findRequiredViewAsType(source, R.id.ll_contact_add_show, "field 'mLlShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_contact_add_relate, "field 'mLlRelate' and method 'viewOnclick'");
    target.mLlRelate = Utils.castView(view, R.id.ll_contact_add_relate, "field 'mLlRelate'", LinearLayout.class);
    viewContactAddRelate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    target.mTvRelate = Utils.findRequiredViewAsType(source, R.id.tv_contact_add_relate, "field 'mTvRelate'", TextView.class);
    // Back, submit, type and class are bound only for clicks. No activity field receives them.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_contact_add_submit, "method 'viewOnclick'");
    viewContactAddSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_add_type, "method 'viewOnclick'");
    viewContactAddType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_add_cla, "method 'viewOnclick'");
    viewContactAddCla = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContactEditActivity target = this.target;
    // This guard makes a second unbind fail loudly instead of dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops the activity from keeping views alive after unbinding.
    target.mTvTitle = null;
    target.mTvType = null;
    target.mEtName = null;
    target.mTvRole = null;
    target.mLlTeacherRole = null;
    target.mEtPhone = null;
    target.mTvClaName = null;
    target.mLlShow = null;
    target.mLlRelate = null;
    target.mTvRelate = null;

    // Each anonymous listener captures target, so it is detached before its view reference is
    // dropped.
    viewContactAddRole.setOnClickListener(null);
    viewContactAddRole = null;
    viewContactAddRelate.setOnClickListener(null);
    viewContactAddRelate = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
    viewContactAddSubmit.setOnClickListener(null);
    viewContactAddSubmit = null;
    viewContactAddType.setOnClickListener(null);
    viewContactAddType = null;
    viewContactAddCla.setOnClickListener(null);
    viewContactAddCla = null;
  }
}
