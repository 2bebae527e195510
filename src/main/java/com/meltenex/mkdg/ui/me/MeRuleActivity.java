/*
 * Shows a web page whose address and title come from the starting intent, keeping a loading state
 * until the web view reports progress done. The web listener switches the stateful layout to
 * content when the progress bar hides, or to an empty message on any error. Back steps through web
 * history before closing the screen. onDestroy tears down the web view.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ycbjie.webviewlib.inter.InterWebListener;
import com.ycbjie.webviewlib.view.X5WebView;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class MeRuleActivity extends BaseMvpActivity {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.web_me_rule)
    X5WebView mWebView;
    @BindView(R.id.sfl_me_rule)
    StatefulLayout mStatefulLayout;

    @Override
    protected int getContentView() {
        return R.layout.activity_me_rule;
    }

    @Override
    public void init() {
        mStatefulLayout.showLoading();

        // Both extras come from the caller; for example, MePerformanceActivity passes the rule
        // address and title under these keys.
        String mUrl = getIntent().getStringExtra("rule_web_url");
        String mTitle = getIntent().getStringExtra("rule_web_title");

        // bar
        mTvTitle.setText(mTitle);

        // web
        mWebView.getX5WebChromeClient().setWebListener(new InterWebListener() {
            @Override
            public void hindProgressBar() {
                // The null check covers a callback arriving after unbind has cleared the layout
                // field.
                if (mStatefulLayout != null) {
                    mStatefulLayout.showContent();
                }
            }

            @Override
            public void showErrorView(int type) {
                // Every error type shows the same message, whatever the value of type.
                if (mStatefulLayout != null) {
                    mStatefulLayout.showEmpty("加载详情失败");
                }
            }

            @Override
            public void showTitle(String title) {
            }

            @Override
            public void startProgress(int newProgress) {

            }
        });
        mWebView.loadUrl(mUrl);
    }

    @OnClick(R.id.common_back)
    public void viewOnclick(View view) {
        if (view.getId() == R.id.common_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history, and the screen closes only when there is no earlier
        // page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed and the field nulled before the base class teardown runs.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
