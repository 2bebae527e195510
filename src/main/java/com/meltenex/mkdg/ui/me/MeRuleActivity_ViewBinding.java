/*
 * Binds MeRuleActivity's title, web view and stateful layout from its layout and routes
 * back-button clicks to viewOnclick. unbind may be called once: it nulls the three fields and
 * removes the back listener.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ycbjie.webviewlib.view.X5WebView;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class MeRuleActivity_ViewBinding implements Unbinder {
    private MeRuleActivity target;

    /**
     * Holds the back button only so unbind can remove its listener.
     */
    private View view7f09016a;

    public MeRuleActivity_ViewBinding(MeRuleActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public MeRuleActivity_ViewBinding(final MeRuleActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // The view is cast to X5WebView, so a different view type under this id makes binding fail
        // here.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_me_rule, "field 'mWebView'", X5WebView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_me_rule, "field 'mStatefulLayout'", StatefulLayout.class);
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
        MeRuleActivity target = this.target;
        // Calling unbind twice throws here instead of touching the already cleared view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mWebView = null;
        target.mStatefulLayout = null;

        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
    }
}
