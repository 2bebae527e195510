/*
 * Shows a pull-to-refresh, paged list of hazard records, filtered by the "danger_state" argument.
 * Refresh and load-more gestures set pageIndex and ask DangerPresenter.getList for that page. The
 * presenter answers with getListSuccess or getListFail, and both lead to refreshStateView, which
 * replaces mList on page 1 and appends to it otherwise, then notifies the adapter and stops the
 * spinner. Every onResume triggers autoRefresh, so coming back from the detail screen reloads from
 * page 1. Tapping a row opens DangerInfoActivity with that row's id under "d_id".
 */
package com.meltenex.mkdg.ui.danger.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.danger.DangerBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.danger.DangerInfoActivity;
import com.meltenex.mkdg.ui.danger.adapter.DangerAdapter;
import com.meltenex.mkdg.ui.danger.pv.presenter.DangerPresenter;
import com.meltenex.mkdg.ui.danger.pv.view.DangerView;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患排查
 */
@CreatePresenter(presenter = DangerPresenter.class)
public class DangerFragment extends BaseMvpFragment<DangerPresenter> implements DangerView {

    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The backing list shared with mAdapter. It is cleared and refilled in place rather than
     * replaced, so the adapter always sees the same list object.
     */
    private List<DangerBean> mList = new ArrayList<>();
    private DangerAdapter mAdapter;
    /**
     * The 1-based page last requested. onLoadMore raises it before sending the request, and
     * getListFail steps it back.
     */
    private int pageIndex = 1;
    private DangerPresenter mDangerPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.common_refresh_layout;
    }

    @Override
    protected void init() {
        // The fragment must be created with an arguments Bundle. A missing key gives an empty
        // string, which is sent on as the status filter.
        String danger_state = getArguments().getString("danger_state", "");
        mDangerPresenter = getPresenter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DangerAdapter(R.layout.danger_item, mList);
        // The adapter shows this view whenever mList is empty.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.common_data_empty, null);
        mAdapter.setEmptyView(inflate);
        mRecyclerView.setAdapter(mAdapter);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after page 1 has loaded, a swipe up sets pageIndex to 2 and
                // requests "2". If that request fails, getListFail sets it back to 1, so the next
                // swipe asks for page 2 again.
                pageIndex++;
                mDangerPresenter.getList(pageIndex + "", danger_state);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                mDangerPresenter.getList(pageIndex + "", danger_state);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on positions outside mList are ignored.
                if (mList.size() > position) {
                    Intent intent = new Intent(getActivity(), DangerInfoActivity.class);
                    intent.putExtra("d_id", mList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void getListSuccess(Response<CommPage<DangerBean>> response) {
        if (response.getData() == null || response.getData().getList() == null) {
            // A response with no data or no list is treated as an empty page, so the spinner still
            // stops and page 1 still clears the old rows.
            refreshStateView(new ArrayList<DangerBean>());
        } else {
            refreshStateView(response.getData().getList());
        }
    }

    @Override
    public void getListFail(ApiException e) {
        // An empty list is applied first: on page 1 this clears the rows so the empty view shows.
        // On a later page nothing is appended, and the page number is then rewound.
        refreshStateView(new ArrayList<DangerBean>());
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    private void refreshStateView(List<DangerBean> list) {
        // Only page 1 replaces the existing rows, and later pages append in the order they arrive.
        if (pageIndex == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }

        // These checks skip the work when a result arrives after unbinding has set the view fields
        // to null.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (mSmartRefreshLayout != null) {
            // Both finish calls are made because the caller does not track which gesture started
            // the request.
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }
}
