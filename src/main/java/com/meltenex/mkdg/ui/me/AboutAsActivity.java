/*
 * Shows a fixed web page in an X5WebView, choosing the help page or the about page from the
 * intent, and lets back walk the page history before closing.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ycbjie.webviewlib.view.X5WebView;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;

/**
 * 关于我们；"name" 为 "helper" 时显示使用帮助
 */
public class AboutAsActivity extends BaseMvpActivity {
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.web_campus_news_info)
    X5WebView mWebView;

    @Override
    protected int getContentView() {
        return R.layout.activity_campus_news_info;
    }

    @Override
    public void init() {
        // A missing or different name extra falls through to the about page.
        if ("helper".equals(getIntent().getStringExtra("name"))) {
            mTvTitle.setText("使用帮助");
            mWebView.loadUrl("http://app.example/web/#/helper");
        } else {
            mTvTitle.setText("关于我们");
            mWebView.loadUrl("http://app.example/web/#/about_us");
        }
    }

    @OnClick(R.id.common_back)
    public void viewOnclick(View view) {
        // The title-bar back closes the screen at once, unlike the system back key.
        if (view.getId() == R.id.common_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
