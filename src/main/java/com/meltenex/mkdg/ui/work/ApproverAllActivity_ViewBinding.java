/*
 * Connects ApproverAllActivity's five annotated fields and its two click targets to views found
 * under a source view, and undoes this on unbind. Each click target is looked up once. Its
 * listener sends clicks to viewOnclick, which dispatches on the view id. The view is kept in a
 * field so that unbind can detach the listener. A second unbind throws IllegalStateException.
 */
package com.meltenex.mkdg.ui.work;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.round.RoundTextView;

/**
 * Created by Butterknife
 */
public class ApproverAllActivity_ViewBinding implements Unbinder {
  private ApproverAllActivity target;

  private View submitView;
  private View commonBackView;

  @UiThread
  public ApproverAllActivity_ViewBinding(ApproverAllActivity target) {
    // The one-argument form searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproverAllActivity_ViewBinding(final ApproverAllActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mTvTypeNum = Utils.findRequiredViewAsType(source, R.id.tv_approver_all_type_num, "field 'mTvTypeNum'", TextView.class);
    target.mTvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_approver_all_type_title, "field 'mTvTypeTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_approver_all, "field 'mRecyclerView'", RecyclerView.class);
    // The submit view is both a field and a click target. It is found once, cast to RoundTextView
    // for mTvSubmit, and kept as submitView for its listener.
    view = Utils.findRequiredView(source, R.id.rtv_approver_all_submit, "field 'mTvSubmit' and method 'viewOnclick'");
    target.mTvSubmit = Utils.castView(view, R.id.rtv_approver_all_submit, "field 'mTvSubmit'", RoundTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // The back button has no field, so it is found only to attach its listener.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproverAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind call fails at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvTypeNum = null;
    target.mTvTypeTitle = null;
    target.mRecyclerView = null;
    target.mTvSubmit = null;

    // Listeners are removed before the view references are dropped, so neither view keeps a
    // handler that calls the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
