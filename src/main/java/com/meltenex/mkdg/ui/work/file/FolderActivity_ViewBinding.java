/*
 * Wires FolderActivity's views and back-button click: the constructor looks up the title and
 * RecyclerView by id and attaches a debouncing click listener to common_back that calls
 * viewOnclik, and unbind reverses all of it.
 */
package com.meltenex.mkdg.ui.work.file;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class FolderActivity_ViewBinding implements Unbinder {
  private FolderActivity target;

  private View view7f09016a;

  public FolderActivity_ViewBinding(FolderActivity target) {
    // Uses the window's decor view as the root, so the views are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FolderActivity_ViewBinding(final FolderActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclik'");
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FolderActivity target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;

    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
