/*
 * Demo of a WebView and a RecyclerView stacked inside a ConsecutiveScrollerLayout so that they
 * scroll as one. The web view loads a fixed page, and on every loading-progress update it asks the
 * scroller to re-check its children's layout. The list shows ten identical text rows through
 * NestWebRvAdapter.
 */
package com.meltenex.mkdg.ui.demo;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.ui.demo.adapter.NestWebRvAdapter;
import com.meltenex.mkdg.widght.consecutivescroller.ConsecutiveScrollerLayout;

import java.util.ArrayList;
import java.util.List;

public class NestWebActivity extends BaseMvpActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.rv_nest_web)
    RecyclerView mRecyclerView;

    @BindView(R.id.csl_nest_web)
    ConsecutiveScrollerLayout mConsecutiveScrollerLayout;


    private NestWebRvAdapter mAdapter;

    private List<String> list =new ArrayList<>();

    @Override
    public void init() {
        mWebView.loadUrl("https://blog.example/archives/48947.html");
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The page height changes while it loads, so the scroller is told to re-check the
                // layout on each progress step.
                mConsecutiveScrollerLayout.checkLayoutChange();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Ten copies of the same label fill the list below the page.
        for (int i = 0; i < 10; i++) {
            list.add("webView嵌套使用");
        }
        mAdapter=new NestWebRvAdapter(R.layout.est_web_item,list);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_nest_web;
    }

}
