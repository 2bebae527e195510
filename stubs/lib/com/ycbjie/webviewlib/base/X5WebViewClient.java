// Small working replacement for YCWebView's X5WebViewClient: reports page finished, or a failed load once, to the listener set on the chrome client.
package com.ycbjie.webviewlib.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ycbjie.webviewlib.inter.InterWebListener;

/**
 * Extends android.webkit.WebViewClient, while the library's client is built on the Tencent X5
 * kernel's classes.
 */
public class X5WebViewClient extends WebViewClient {

    private final X5WebChromeClient mChromeClient;
    private boolean mHasError;

    public X5WebViewClient(X5WebChromeClient chromeClient) {
        mChromeClient = chromeClient;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mHasError = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        InterWebListener listener = mChromeClient.getWebListener();
        if (listener != null && !mHasError) {
            listener.hindProgressBar();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            showError();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (request.isForMainFrame() && errorResponse.getStatusCode() >= 400) {
            showError();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
        showError();
    }

    /**
     * 每次加载只报告一次，不区分错误类型
     */
    private void showError() {
        if (mHasError) {
            return;
        }
        mHasError = true;
        InterWebListener listener = mChromeClient.getWebListener();
        if (listener != null) {
            listener.showErrorView(0);
        }
    }
}
