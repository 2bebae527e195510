/*
 * Wires AboutAsActivity's title text, X5WebView and back button from a root view into the
 * activity's fields. Back-button clicks go to the activity's viewOnclick through a debouncing
 * listener. unbind reverses this: it clears the fields and detaches the listener, and a second
 * call throws.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ycbjie.webviewlib.view.X5WebView;
import com.meltenex.mkdg.R;

public class AboutAsActivity_ViewBinding implements Unbinder {
  private AboutAsActivity target;

  private View view7f09016a;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public AboutAsActivity_ViewBinding(AboutAsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutAsActivity_ViewBinding(final AboutAsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_campus_news_info, "field 'mWebView'", X5WebView.class);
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
  public void unbind() {
    AboutAsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mWebView = null;

    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
