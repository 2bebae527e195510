/*
 * Connects BgMusicActivity's title, list and stateful layout fields to their views, and routes
 * back-button clicks to viewOnclick through a DebouncingOnClickListener that ignores rapid repeat
 * clicks. The single-argument constructor uses the window's decor view as the search root. A
 * missing id or a wrong view type makes the required-view lookup throw. unbind clears the fields
 * and the click listener.
 */
package com.meltenex.mkdg.ui.propagate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class BgMusicActivity_ViewBinding implements Unbinder {
  private BgMusicActivity target;

  /**
   * Holds the back-button view so unbind can detach its listener.
   */
  private View view7f09016a;

  @UiThread
  public BgMusicActivity_ViewBinding(BgMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BgMusicActivity_ViewBinding(final BgMusicActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bg_music, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.stf_bg_music, "field 'mStatefulLayout'", StatefulLayout.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BgMusicActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mStatefulLayout = null;

    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
