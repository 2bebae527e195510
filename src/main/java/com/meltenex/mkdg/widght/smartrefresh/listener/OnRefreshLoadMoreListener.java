/*
 * Receives the layout when a refresh or load-more begins. The layout stays in that state until the
 * matching finish method is called on it.
 */
package com.meltenex.mkdg.widght.smartrefresh.listener;

import androidx.annotation.NonNull;

import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;

/**
 * 下拉刷新与上拉加载回调
 */
public interface OnRefreshLoadMoreListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
