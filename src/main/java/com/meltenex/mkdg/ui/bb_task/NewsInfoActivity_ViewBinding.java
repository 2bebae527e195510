/*
 * Binds NewsInfoActivity's title text, right text and web view by id, and routes taps on the right
 * and back header views to viewOnclick. The constructor does all lookups and listener setup up
 * front; unbind reverses it. After unbind, a second unbind throws.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ycbjie.webviewlib.view.X5WebView;
import com.meltenex.mkdg.R;

public class NewsInfoActivity_ViewBinding implements Unbinder {
    private NewsInfoActivity target;
    private View mRightView;
    private View mBackView;

    /**
     * Uses the window's decor view as the search root, so the ids are found anywhere in the
     * activity's view tree.
     */
    public NewsInfoActivity_ViewBinding(NewsInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The findRequired lookups throw if an id is missing or has the wrong view type, so a layout
     * without these views fails here rather than later with a null field.
     */
    public NewsInfoActivity_ViewBinding(final NewsInfoActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // One lookup serves both the mTvRight field and the click handler; the view is kept in
        // mRightView so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        mRightView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a double tap calls viewOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_campus_news_info, "field 'mWebView'", X5WebView.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    /**
     * The target reference is cleared first, so a repeated call hits the null check and throws
     * instead of clearing twice.
     */
    @Override
    public void unbind() {
        NewsInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mWebView = null;

        mRightView.setOnClickListener(null);
        mRightView = null;
        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
