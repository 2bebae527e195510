/*
 * Butter Knife binding for NestWebActivity: it assigns the web view, the recycler list and the
 * consecutive scroller from the view tree, each looked up as required with its expected class, and
 * it nulls all three on unbind.
 */
package com.meltenex.mkdg.ui.demo;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.consecutivescroller.ConsecutiveScrollerLayout;

public class NestWebActivity_ViewBinding implements Unbinder {
    private NestWebActivity target;

    public NestWebActivity_ViewBinding(NestWebActivity target) {
        // Searches from the window's decor view, so the layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public NestWebActivity_ViewBinding(NestWebActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent or the view has a
        // different type.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_nest_web, "field 'mRecyclerView'", RecyclerView.class);
        target.mConsecutiveScrollerLayout = Utils.findRequiredViewAsType(source, R.id.csl_nest_web, "field 'mConsecutiveScrollerLayout'", ConsecutiveScrollerLayout.class);
    }

    @Override
    public void unbind() {
        NestWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mRecyclerView = null;
        target.mConsecutiveScrollerLayout = null;
    }
}
