// Small working replacement for YCWebView's X5WebView: an android.webkit.WebView with JavaScript on, whose clients report load progress, title, finish and errors to an InterWebListener.
package com.ycbjie.webviewlib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ycbjie.webviewlib.base.X5WebChromeClient;
import com.ycbjie.webviewlib.base.X5WebViewClient;

public class X5WebView extends WebView {

    private X5WebChromeClient mChromeClient;

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mChromeClient = new X5WebChromeClient();
        setWebChromeClient(mChromeClient);
        setWebViewClient(new X5WebViewClient(mChromeClient));
    }

    public X5WebChromeClient getX5WebChromeClient() {
        return mChromeClient;
    }
}
