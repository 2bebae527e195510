/*
 * Shows the user privacy agreement. init sets the title, then configures the bound WebView and
 * loads the agreement page from a remote address. The back control, wired by
 * PrivacyActivity_ViewBinding, finishes the activity.
 */
package com.meltenex.mkdg.ui;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;

//用户隐私协议
public class PrivacyActivity extends BaseMvpActivity {

  @BindView(R.id.common_back)
  TextView mTvBack;
  @BindView(R.id.common_title)
  TextView mTvTitle;
  @BindView(R.id.web_privacy)
  WebView mWebView;

  @Override
  protected int getContentView() {
    return R.layout.activity_privacy;
  }

  @Override
  public void init() {
    initImmersionBar();
    mTvTitle.setText("用户隐私");
    initWebSetting();
  }

  private void initWebSetting() {
    WebSettings webSettings = mWebView.getSettings();
    //启用js
    webSettings.setJavaScriptEnabled(true);
    //设置js可以直接打开窗口，如window.open()
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The settings above must be applied before the load, because the page is loaded right
        // after them.
        mWebView.loadUrl("http://cdn.example/html/schoolcontractvivo.html");
        if(Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
          mWebView.loadUrl("http://cdn.example/html/schoolcontractvivo.html");
        }
  }

  @OnClick(R.id.common_back)
  public void viewOnclik(View v) {
    // Only the back view's id finishes the activity. A click from any other view does nothing.
    if (v.getId() == R.id.common_back) {
      finish();
    }
  }
}
