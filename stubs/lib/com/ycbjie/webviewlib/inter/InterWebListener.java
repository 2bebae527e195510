// Small working replacement for YCWebView's InterWebListener: page load events reported by X5WebView.
package com.ycbjie.webviewlib.inter;

public interface InterWebListener {

    /**
     * 页面加载完成，隐藏进度
     */
    void hindProgressBar();

    /**
     * 加载出错；type 总是 0，不区分错误类型
     */
    void showErrorView(int type);

    void showTitle(String title);

    void startProgress(int newProgress);
}
