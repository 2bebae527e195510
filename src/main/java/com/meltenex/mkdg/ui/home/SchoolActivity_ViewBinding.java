/*
 * Binds a SchoolActivity's title, school list and state layout from a root view, and sends
 * back-button taps to its viewOnclick with debouncing. unbind clears those fields and the
 * listener, and a second call throws.
 */
package com.meltenex.mkdg.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class SchoolActivity_ViewBinding implements Unbinder {
  private SchoolActivity target;

  private View backClickView;

  public SchoolActivity_ViewBinding(SchoolActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolActivity_ViewBinding(final SchoolActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_school, "field 'mStatefulLayout'", StatefulLayout.class);
    View view;
    // The back view has no field on the activity; it is kept here only so unbind can remove its
    // click listener.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewOnclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mStatefulLayout = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
