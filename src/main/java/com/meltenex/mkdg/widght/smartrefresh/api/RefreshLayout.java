/*
 * Lets callers start a refresh and end refresh or load-more; SmartRefreshLayout implements it.
 */
package com.meltenex.mkdg.widght.smartrefresh.api;

/**
 * 刷新布局对外接口, 刷新/加载回调中传入
 */
public interface RefreshLayout {

    void autoRefresh();

    void finishRefresh();

    void finishLoadMore();
}
