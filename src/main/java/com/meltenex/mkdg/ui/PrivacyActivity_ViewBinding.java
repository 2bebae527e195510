/*
 * Binds the title, back and web views of PrivacyActivity from a root view, by default the window's
 * decor view. It routes back clicks to viewOnclik. unbind sets all three fields to null and
 * removes the click listener.
 */
package com.meltenex.mkdg.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  /**
   * Kept so unbind can remove the listener set on the back view.
   */
  private View commonBackView;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_back, "field 'mTvBack' and method 'viewOnclik'");
    target.mTvBack = Utils.castView(view, R.id.common_back, "field 'mTvBack'", TextView.class);
    commonBackView = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // quick double tap calls viewOnclik only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclik(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_privacy, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvBack = null;
    target.mWebView = null;

    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
