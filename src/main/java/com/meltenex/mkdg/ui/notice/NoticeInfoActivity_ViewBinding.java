/*
 * Connects NoticeInfoActivity's four view fields to views found under a root view. It also routes
 * taps on the back and right title views to viewOnclick through debouncing listeners. unbind
 * undoes all of this, clearing the fields and listeners, and it can run only once.
 */
package com.meltenex.mkdg.ui.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ycbjie.webviewlib.view.X5WebView;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class NoticeInfoActivity_ViewBinding implements Unbinder {
    private NoticeInfoActivity target;

    private View rightView;
    private View backView;

    /**
     * Uses the window's decor view as the root, so it must run after the activity's content view
     * is set, or the lookups fail.
     */
    public NoticeInfoActivity_ViewBinding(NoticeInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an id is missing from the layout, so a renamed view fails at
     * bind time rather than later.
     */
    public NoticeInfoActivity_ViewBinding(final NoticeInfoActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // The right view backs both a field and a click handler, and it is kept in rightView so
        // unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_notice_info, "field 'mWebView'", X5WebView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_notice_info, "field 'mStatefulLayout'", StatefulLayout.class);
        // The back view gets no field, only a listener, and backView holds it for unbind.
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
        NoticeInfoActivity target = this.target;
        // The first unbind nulls target, so any second call throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mWebView = null;
        target.mStatefulLayout = null;

        rightView.setOnClickListener(null);
        rightView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
