/*
 * Binds DynamicAddActivity's five annotated view fields and routes clicks on five views to its
 * viewOnclick, then undoes both in unbind. Each lookup is required, so a layout that lacks any of
 * these ids fails at construction rather than leaving a null field. The clickable views are held
 * in fields only so unbind can detach their listeners.
 */
package com.meltenex.mkdg.ui.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class DynamicAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as spent.
   */
  private DynamicAddActivity target;

  /**
   * Views are kept only so unbind can clear their click listeners.
   */
  private View view7f09016a;

  private View view7f090595;

  private View view7f0902d4;

  private View view7f0902d5;

  private View view7f090348;

  public DynamicAddActivity_ViewBinding(DynamicAddActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicAddActivity_ViewBinding(final DynamicAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another class, and the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_dynamic_add_content, "field 'mEtContent'", EditText.class);
    target.mLlMultipleSelect = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_add_multiple_select, "field 'mLlMultipleSelect'", LinearLayout.class);
    target.mRvMultiple = Utils.findRequiredViewAsType(source, R.id.rv_bb_task_audio_item_multiple, "field 'mRvMultiple'", RecyclerView.class);
    target.mTvClaName = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_add_cla, "field 'mTvClaName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    view7f09016a = view;
    // DebouncingOnClickListener passes on one click and ignores clicks that follow it too closely,
    // so a quick double tap calls viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // All five views share viewOnclick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rtv_dynamic_add_submit, "method 'viewOnclick'");
    view7f090595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dynamic_add_picture, "method 'viewOnclick'");
    view7f0902d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dynamic_add_video, "method 'viewOnclick'");
    view7f0902d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic_add_cla, "method 'viewOnclick'");
    view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicAddActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbinding.
    target.mTvTitle = null;
    target.mEtContent = null;
    target.mLlMultipleSelect = null;
    target.mRvMultiple = null;
    target.mTvClaName = null;

    // Detaching each listener drops the anonymous class's reference to target.
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
    view7f090595.setOnClickListener(null);
    view7f090595 = null;
    view7f0902d4.setOnClickListener(null);
    view7f0902d4 = null;
    view7f0902d5.setOnClickListener(null);
    view7f0902d5 = null;
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
  }
}
