/*
 * Connects the activity's annotated view fields and its click handler to views in the inflated
 * layout. The constructor looks up the title, the right button and the WebView as required views,
 * which throws if an id is absent. It keeps both clickable views and gives each a debouncing
 * listener that forwards to viewOnclik. unbind nulls the target's fields and removes the
 * listeners. A second unbind throws IllegalStateException because the target is already cleared.
 * The one-argument constructor searches the window's decor view, so it must run after the content
 * view is set.
 */
package com.meltenex.mkdg.ui.htmledit;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class HtmlCreateActivity_ViewBinding implements Unbinder {
    private HtmlCreateActivity target;

    private View rightView;
    private View backView;

    public HtmlCreateActivity_ViewBinding(HtmlCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HtmlCreateActivity_ViewBinding(HtmlCreateActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // One lookup serves both as the mTvRight field and as the source of the submit click.
        View tempView = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclik'");
        target.mTvRight = Utils.castView(tempView, R.id.common_right, "field 'mTvRight'", TextView.class);
        this.rightView = tempView;
        tempView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewOnclik(view);
            }
        });

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_webt_create, "field 'mWebView'", WebView.class);
        tempView = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclik'");
        this.backView = tempView;
        tempView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewOnclik(view);
            }
        });
    }

    @Override
    public void unbind() {
        HtmlCreateActivity target = this.target;
        // A null target means unbind has already run, so a repeated call fails here instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mWebView = null;

        rightView.setOnClickListener(null);
        this.rightView = null;

        backView.setOnClickListener(null);
        this.backView = null;
    }
}
