/*
 * Wires a NewsFragment to its header views by looking up three text views under the given root
 * view. Taps on the right-hand view go to the fragment's viewOnclick through a debouncing
 * listener. unbind undoes all of this and may run only once per binding.
 */
package com.meltenex.mkdg.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Held apart from the fragment's field so unbind can still detach the listener after that field
   * is nulled.
   */
  private View rightClickView;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
    target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewOnclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;

    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
