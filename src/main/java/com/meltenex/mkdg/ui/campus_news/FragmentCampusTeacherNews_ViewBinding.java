/*
 * Butter Knife binding for the news fragment that finds the required RecyclerView and
 * SmartRefreshLayout in the given root view and stores them in the fragment's fields, throwing if
 * either id is missing or has the wrong type. unbind sets both fields and the stored target to
 * null, and a second call throws IllegalStateException. The fragment's null check on the refresh
 * layout depends on this clearing.
 */
package com.meltenex.mkdg.ui.campus_news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;

public class FragmentCampusTeacherNews_ViewBinding implements Unbinder {
  private FragmentCampusTeacherNews target;

  @UiThread
  public FragmentCampusTeacherNews_ViewBinding(FragmentCampusTeacherNews target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCampusTeacherNews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
