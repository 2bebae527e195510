/*
 * Looks up DynamicFragment's view fields in the inflated layout and sends clicks on the approval
 * and add buttons to viewOnclick; unbind reverses all of it. findRequiredView and
 * findRequiredViewAsType throw when an id is missing, so a layout without these views fails at
 * bind time. The two clickable views are kept in fields only so unbind can clear their listeners.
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

public class DynamicFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind throws.
   */
  private DynamicFragment target;

  private View view7f090775;

  private View view7f090770;

  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_dynamic_need_approval, "field 'mTvNeedApproval' and method 'viewOnclick'");
    target.mTvNeedApproval = Utils.castView(view, R.id.tv_dynamic_need_approval, "field 'mTvNeedApproval'", TextView.class);
    view7f090775 = view;
    // The debouncing listener drops rapid repeat clicks before they reach viewOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_index_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dynamic_add, "field 'mTvAdd' and method 'viewOnclick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_dynamic_add, "field 'mTvAdd'", TextView.class);
    view7f090770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail instead of running twice.
    this.target = null;

    target.mTvNeedApproval = null;
    target.mTvName = null;
    target.mTvAdd = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // Clearing the listeners stops these views from keeping a reference to the fragment.
    view7f090775.setOnClickListener(null);
    view7f090775 = null;
    view7f090770.setOnClickListener(null);
    view7f090770 = null;
  }
}
