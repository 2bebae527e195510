/*
 * Connects ContactClaSelectActivity's annotated view fields and its click handler to views found
 * in a hierarchy, and undoes this in unbind. The constructor looks up each required view by id and
 * assigns it to the activity field. Both the confirm and back views route clicks to viewOnclick
 * through debouncing listeners. unbind clears the fields and listeners and can run only once.
 */
package com.meltenex.mkdg.ui.contact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class ContactClaSelectActivity_ViewBinding implements Unbinder {
  private ContactClaSelectActivity target;

  /**
   * Kept only so unbind can detach the listener from the confirm view.
   */
  private View rightView;

  private View backView;

  public ContactClaSelectActivity_ViewBinding(ContactClaSelectActivity target) {
    // The window's decor view is the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ContactClaSelectActivity_ViewBinding(final ContactClaSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    // A single lookup serves both the mTvRight field and the click binding, and the description
    // string names both so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
    target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    // DebouncingOnClickListener filters rapid repeat taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common_sfl_rv_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_common_sfl_rv_layout, "field 'mStatefulLayout'", StatefulLayout.class);
    // The back view has no field, so it is kept only in backView for its listener to be removed
    // later.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactClaSelectActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRecyclerView = null;
    target.mStatefulLayout = null;

    // Removing the listeners drops their captured reference to the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
