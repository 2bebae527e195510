/*
 * Connects AliPayActivity's layout to its field and click handler. The constructor looks up the
 * title view and the back button in the given root (the window's decor view by default).
 * Back-button clicks go to viewOnclik through a listener that ignores rapid repeat clicks. unbind
 * clears the references and the listener, and a second call throws because target is already null.
 */
package com.meltenex.mkdg.ui.alipay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class AliPayActivity_ViewBinding implements Unbinder {
  private AliPayActivity target;

  private View commonBackView;

  @UiThread
  public AliPayActivity_ViewBinding(AliPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliPayActivity_ViewBinding(final AliPayActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclik'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AliPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
