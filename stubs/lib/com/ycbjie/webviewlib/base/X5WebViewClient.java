// Small working replacement for YCWebView's X5WebViewClient: reports page finished and load errors to the listener set on the chrome client.
package com.ycbjie.webviewlib.base;

import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ycbjie.webviewlib.inter.InterWebListener;

public class X5WebViewClient extends WebViewClient {

    /** 没有网络 */
    public static final int NO_NET = 1001;
    /** 404 等 http 错误 */
    public static final int STATE_404 = 1002;
    /** 其它加载错误 */
    public static final int RECEIVED_ERROR = 1003;
    /** 证书错误 */
    public static final int SSL_ERROR = 1004;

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
            showError(isNetworkConnected(view.getContext()) ? RECEIVED_ERROR : NO_NET);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (request.isForMainFrame() && errorResponse.getStatusCode() >= 400) {
            showError(STATE_404);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
        showError(SSL_ERROR);
    }

    private void showError(int type) {
        mHasError = true;
        InterWebListener listener = mChromeClient.getWebListener();
        if (listener != null) {
            listener.showErrorView(type);
        }
    }

    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
