/*
 * Connects ClaAlbumInfoActivity's annotated view fields and its back-button click to the inflated
 * layout, and undoes that wiring on unbind.
 */
package com.meltenex.mkdg.ui.class_album;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;

public class ClaAlbumInfoActivity_ViewBinding implements Unbinder {
  private ClaAlbumInfoActivity target;

  private View commonBackView;

  public ClaAlbumInfoActivity_ViewBinding(ClaAlbumInfoActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ClaAlbumInfoActivity_ViewBinding(final ClaAlbumInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    commonBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach viewOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClaAlbumInfoActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // The stored back view lets the listener be detached, so it no longer holds a reference to the
    // activity.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
