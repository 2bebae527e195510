/*
 * Connects BBDietFragment's four view fields to the views with matching ids in the inflated
 * layout, and unbind later clears them. The lookup fails if a required view is missing or is of
 * the wrong type.
 */
package com.meltenex.mkdg.ui.bb_diet.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ycbjie.webviewlib.view.X5WebView;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.nineimg.NineGridImageView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class BBDietFragment_ViewBinding implements Unbinder {
  private BBDietFragment target;

  @UiThread
  public BBDietFragment_ViewBinding(BBDietFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bb_diet, "field 'mRecyclerView'", RecyclerView.class);
    target.mNineGridImageView = Utils.findRequiredViewAsType(source, R.id.nine_bb_diet, "field 'mNineGridImageView'", NineGridImageView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_bb_diet, "field 'mStatefulLayout'", StatefulLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_notice_info, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBDietFragment target = this.target;
    // Unbinding works only once: a second call finds target null and throws. The fields are set to
    // null so the fragment stops holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNineGridImageView = null;
    target.mStatefulLayout = null;
    target.mWebView = null;
  }
}
