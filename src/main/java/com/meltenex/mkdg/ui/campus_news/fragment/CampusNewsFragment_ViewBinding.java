/*
 * Butter Knife view binding for CampusNewsFragment. The constructor finds common_rv and common_srl
 * in the inflated view and assigns them to the fragment's fields, failing if either is missing or
 * of the wrong type. unbind clears both fields and drops the target, so calling it a second time
 * throws.
 */
package com.meltenex.mkdg.ui.campus_news.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;

public class CampusNewsFragment_ViewBinding implements Unbinder {
  private CampusNewsFragment target;

  public CampusNewsFragment_ViewBinding(CampusNewsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CampusNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
