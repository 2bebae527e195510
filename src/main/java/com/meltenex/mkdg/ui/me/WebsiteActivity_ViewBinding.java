/*
 * Binds WebsiteActivity's title, web view and right button from a root view and sends back- and
 * right-button clicks to viewOnclick through DebouncingOnClickListener. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the activity's fields and
 * both click listeners. Because it nulls target on the first call, a second call throws
 * IllegalStateException.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ycbjie.webviewlib.view.X5WebView;
import com.meltenex.mkdg.R;

public class WebsiteActivity_ViewBinding implements Unbinder {
    private WebsiteActivity target;

    /**
     * These views are kept so that unbind can detach their click listeners.
     */
    private View view7f09016c;
    private View view7f09016a;

    public WebsiteActivity_ViewBinding(WebsiteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebsiteActivity_ViewBinding(final WebsiteActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_website_me, "field 'mWebView'", X5WebView.class);
        // The right button is looked up once and serves as both the mTvRight field and a click
        // source.
        View view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        view7f09016c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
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
        WebsiteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mWebView = null;
        target.mTvRight = null;

        view7f09016c.setOnClickListener(null);
        view7f09016c = null;
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
    }
}
