/*
 * Wires CampusArticlePreviewActivity to its layout. It finds the title text, the X5 web view and
 * the stateful layout by id and assigns them to the activity's fields. It then attaches debouncing
 * click listeners to the back and submit views, both calling viewOnclick. unbind clears those
 * fields and listeners once and throws if called again.
 */
package com.meltenex.mkdg.ui.campus_news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ycbjie.webviewlib.view.X5WebView;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class CampusArticlePreviewActivity_ViewBinding implements Unbinder {
    private CampusArticlePreviewActivity target;

    /**
     * Views with listeners, kept so unbind can detach them.
     */
    private View view7f09016a;
    private View view7f090101;

    public CampusArticlePreviewActivity_ViewBinding(CampusArticlePreviewActivity target) {
        // Roots the lookups at the window's decor view, so the content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CampusArticlePreviewActivity_ViewBinding(final CampusArticlePreviewActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // Throws if the id is missing or the view is not an X5WebView, so the layout must keep
        // that type.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_campus_article_preview, "field 'mWebView'", X5WebView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_campus_article_preview, "field 'mStatefulLayout'", StatefulLayout.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view7f09016a = view;
        // Debouncing means a quick double tap on submit reaches viewOnclick once rather than
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_campus_article_preview_submit, "method 'viewOnclick'");
        view7f090101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CampusArticlePreviewActivity target = this.target;
        // A second unbind call throws rather than touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        // Only the field is nulled here; the web view itself is destroyed in the activity's
        // onDestroy.
        target.mWebView = null;
        target.mStatefulLayout = null;

        // Removing each listener drops its captured reference to the activity.
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
        view7f090101.setOnClickListener(null);
        view7f090101 = null;
    }
}
