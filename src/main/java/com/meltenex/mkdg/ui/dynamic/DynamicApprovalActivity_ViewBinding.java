/*
 * Butter Knife binding for DynamicApprovalActivity. The constructor looks up the title, list and
 * refresh-layout views by id, stores them in the activity's fields, and wires the back button to
 * viewOnclick through a debouncing listener. unbind reverses this by clearing those fields and the
 * click listener, and it may run only once.
 */
package com.meltenex.mkdg.ui.dynamic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;

public class DynamicApprovalActivity_ViewBinding implements Unbinder {
  private DynamicApprovalActivity target;

  private View commonBackView;

  public DynamicApprovalActivity_ViewBinding(DynamicApprovalActivity target) {
    // With no explicit root, views are searched for in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicApprovalActivity_ViewBinding(final DynamicApprovalActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // findRequiredView throws if the layout has no common_back view, so any layout bound here must
    // contain one.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicApprovalActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
