/*
 * Looks up the three views by id in a root view and stores them in the activity's fields. Each
 * lookup throws at once when the id is missing, and its description string names the field or
 * method in the message. unbind reverses the work and can run only once.
 */
package com.meltenex.mkdg.ui.campus_news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.ycbjie.webviewlib.view.X5WebView;

/**
 * Binds CampusNewsInfoActivity's title, menu button and web view, and routes back and the menu
 * button to viewOnclick.
 */
public class CampusNewsInfoActivity_ViewBinding implements Unbinder {
    private CampusNewsInfoActivity target;

    private View viewCommonBack;
    private View viewCommonRight;

    public CampusNewsInfoActivity_ViewBinding(CampusNewsInfoActivity target) {
        // The decor view as root lets the lookup find the ids anywhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public CampusNewsInfoActivity_ViewBinding(final CampusNewsInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        // Kept so unbind can detach the listener later.
        viewCommonRight = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap opens the
        // menu only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_campus_news_info, "field 'mWebView'", X5WebView.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CampusNewsInfoActivity target = this.target;
        // target is nulled first, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mWebView = null;

        // Removing the listeners drops their references to the activity.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewCommonRight.setOnClickListener(null);
        viewCommonRight = null;
    }
}
