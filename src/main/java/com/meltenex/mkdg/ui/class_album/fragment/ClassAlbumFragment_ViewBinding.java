/*
 * Finds the fragment's recycler view and refresh layout by id in the inflated view, and nulls both
 * fields on unbind. Either view missing or of the wrong type fails at bind time. unbind may run
 * only once, because the second call finds the target already null and throws.
 */
package com.meltenex.mkdg.ui.class_album.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;

public class ClassAlbumFragment_ViewBinding implements Unbinder {
  private ClassAlbumFragment target;

  public ClassAlbumFragment_ViewBinding(ClassAlbumFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassAlbumFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
