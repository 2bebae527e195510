/*
 * Demo of the pull-to-refresh layout. One listener handles both refresh and load-more by waiting
 * three seconds and then ending both states. init starts a refresh right away, so the screen opens
 * in the loading state.
 */
package com.meltenex.mkdg.ui.demo;

import butterknife.BindView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

public class GaActivity extends BaseMvpActivity {

    @BindView(R.id.srl_ga)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    public void init() {

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Also ends refresh, so whichever gesture triggered the callback, both indicators
                // stop after 3000 ms.
                mSmartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                }, 3000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSmartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                }, 3000);
            }
        });
        // Triggers a refresh in code after the listener is in place, so onRefresh runs on first
        // display.
        mSmartRefreshLayout.autoRefresh();

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ga;
    }

}
