/*
 * Shows a paged notice list filtered by three string arguments, loads pages through the presenter
 * and opens a detail screen on tap. Pull-to-refresh requests page 1 and load-more requests the
 * next page. The presenter answers through getListSuccess or getListFail, which replace or extend
 * mList and finish the refresh indicators. pageIndex is the page last asked for and
 * loadedPageIndex the page last shown, so a failed request can roll back. An EventBus event,
 * registered in init and dropped in onDestroy, starts a fresh refresh.
 */
package com.meltenex.mkdg.ui.notice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.data.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.event_bean.EventNoticeBean;
import com.meltenex.mkdg.bean.result.notice.NoticeListBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.notice.NoticeInfoActivity;
import com.meltenex.mkdg.ui.notice.adapter.NoticeListAdapter;
import com.meltenex.mkdg.ui.notice.pv.presenter.NoticeListPresenter;
import com.meltenex.mkdg.ui.notice.pv.view.NoticeListView;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通知的各种列表fragment
 */
@CreatePresenter(presenter = NoticeListPresenter.class)
public class NoticeListFragment extends BaseMvpFragment<NoticeListPresenter> implements NoticeListView {

    /**
     * Set from getPresenter in init and null until then, which onEvent checks before refreshing.
     */
    private NoticeListPresenter mNoticeListPresenter;
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    private NoticeListAdapter mAdapter;
    /**
     * Page last requested: set to 1 on refresh and incremented before each load-more request.
     */
    private int pageIndex = 1;
    /**
     * Last page whose result was shown; pageIndex goes back to it when a request fails.
     */
    private int loadedPageIndex = 1;
    /**
     * Rows shown, in page order; the click handler indexes it by adapter position, and
     * refreshStateView clears or extends it.
     */
    private List<NoticeListBean> mList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.common_refresh_layout;
    }

    /**
     * 接收到分发到事件
     *
     * @param eventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventNoticeBean eventBean) {
        Logger.d("广播接收到了--->");
        // An event that arrives before init has run, while the layout or presenter is still null,
        // is dropped rather than queued.
        if (mSmartRefreshLayout != null && mNoticeListPresenter != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void init() {
        // Guarded so that a second init call does not register twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mNoticeListPresenter = getPresenter();

        Bundle b = getArguments();
        // Missing arguments default to empty strings; the listeners below capture the three
        // values, so they stay fixed for the fragment's life.
        String notice_type = b.getString("notice_type", "");
        String tab = b.getString("tab", "");
        String audit_state = b.getString("audit_state", "");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NoticeListAdapter(R.layout.notice_item, mList);
        // Shown by the adapter while mList has no rows, for example after a refresh returns none.
        mAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so that the success path appends; with page 2
                // shown this asks for 3, a failure sets it back to 2, and the next load-more asks
                // for 3 again.
                pageIndex++;
                mNoticeListPresenter.getList(pageIndex + "", notice_type, tab, audit_state);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes refreshStateView clear the old rows before it adds the new
                // page.
                pageIndex = 1;
                mNoticeListPresenter.getList(pageIndex + "", notice_type, tab, audit_state);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Skips positions beyond the list, such as a stale position after the rows were
                // cleared.
                if (mList.size() > i) {
                    NoticeListBean noticeListBean = mList.get(i);
                    Intent intent = new Intent(getActivity(), NoticeInfoActivity.class);
                    intent.putExtra("notice_type", noticeListBean.getNotice_type());
                    intent.putExtra("notice_id", noticeListBean.getId());
                    // The detail address carries the notice type, the id and the user_id stored in
                    // default shared preferences, or an empty user when none is stored.
                    intent.putExtra("web_url", "http://notice-host.example/web/#/notice?type=" + noticeListBean.getNotice_type() + "&id=" + noticeListBean.getId() + "&app=1&user=" + SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_id", ""));
                    startActivity(intent);
                }
            }
        });

        // Called after the listener is attached, so that the first load goes through onRefresh
        // with page 1.
        mSmartRefreshLayout.autoRefresh();
    }


    @Override
    public void getListSuccess(Response<CommPage<NoticeListBean>> response) {
        // A reply with no data or no list counts as an empty page: on page 1 it clears the rows,
        // and on later pages it adds nothing.
        if (response.getData() != null && response.getData().getList() != null) {
            refreshStateView(response.getData().getList());
        } else {
            refreshStateView(new ArrayList<>());
        }
    }

    @Override
    public void getListFail(ApiException apiException) {
        // A failure keeps the shown rows and goes back to the last shown page, so the failed
        // page is requested again; the error is shown and both indicators are finished.
        pageIndex = loadedPageIndex;
        ToastUtils.toast(apiException.getMsg());
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    private void refreshStateView(List<NoticeListBean> list) {
        // Page 1 replaces the rows; any other page appends to them.
        if (pageIndex == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        // Recorded only on success, so getListFail can return pageIndex to the page actually
        // displayed.
        loadedPageIndex = pageIndex;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mSmartRefreshLayout != null) {
            // Both are finished because the same callback serves refresh and load-more, and either
            // of them may be running.
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in init, so the fragment gets no events after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
