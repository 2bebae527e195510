// Small working replacement for YCWebView's X5WebChromeClient: forwards progress and title to the InterWebListener.
package com.ycbjie.webviewlib.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ycbjie.webviewlib.inter.InterWebListener;

/**
 * Extends android.webkit.WebChromeClient, while the library's class is built on the Tencent X5
 * kernel's client.
 */
public class X5WebChromeClient extends WebChromeClient {

    private InterWebListener mWebListener;

    public void setWebListener(InterWebListener listener) {
        mWebListener = listener;
    }

    public InterWebListener getWebListener() {
        return mWebListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mWebListener != null) {
            mWebListener.startProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mWebListener != null) {
            mWebListener.showTitle(title);
        }
    }
}
