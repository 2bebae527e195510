/*
 * Shows the user's payment records as a paged, pull-to-refresh list and opens a detail screen for
 * a tapped row. init builds the adapter over mList, registers the refresh and load-more handlers
 * and calls autoRefresh, which sends the first page request through the presenter. The presenter
 * answers with getListSuccess or getListFail. pageIndex and loadedPageIndex are shared by both
 * answers: the request uses pageIndex, a success records it as loaded, and a failure rewinds to
 * it.
 */
package com.meltenex.mkdg.ui.me;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.me.PaidMonitorRecordBean;
import com.meltenex.mkdg.ui.me.adapter.PaidMonitorRecordAdapter;
import com.meltenex.mkdg.ui.me.pv.presenter.PaidMonitorRecordPresenter;
import com.meltenex.mkdg.ui.me.pv.view.PaidMonitorRecordView;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费记录，分页列表，点击进入缴费详情
 */
@CreatePresenter(presenter = PaidMonitorRecordPresenter.class)
public class PaidMonitorRecordActivity extends BaseMvpActivity<PaidMonitorRecordPresenter> implements PaidMonitorRecordView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 1-based; page 1 replaces the rows, later pages append.
     */
    private int pageIndex = 1;
    /**
     * Last page whose result was shown; pageIndex goes back to it when a request fails.
     */
    private int loadedPageIndex = 1;
    private PaidMonitorRecordAdapter mAdapter;
    /**
     * The list handed to the adapter in init; finishLayout changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<PaidMonitorRecordBean> mList = new ArrayList<>();
    private PaidMonitorRecordPresenter mPaidMonitorRecordPresenter;

    @Override
    protected int getContentView() {
        return R.layout.common_title_refresh_layout;
    }

    @Override
    public void init() {
        mTvTitle.setText("缴费记录");
        mPaidMonitorRecordPresenter = getPresenter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PaidMonitorRecordAdapter(R.layout.paid_monitor_record_item, mList);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request goes out; for example, with page 2
                // loaded, load-more asks for "3", and if that fails getListFail sets pageIndex
                // back to 2 so the next load-more asks for "3" again.
                pageIndex++;
                mPaidMonitorRecordPresenter.getList(pageIndex + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes finishLayout clear the old rows when the answer arrives.
                pageIndex = 1;
                mPaidMonitorRecordPresenter.getList(pageIndex + "");
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mList.size() > position) {
                    Intent intent = new Intent(PaidMonitorRecordActivity.this, PaidMonitorRecordInfoActivity.class);
                    // The row's id is passed as "info_id" for the detail screen to load.
                    intent.putExtra("info_id", mList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        // Starts the first load through onRefresh, so no separate request is made here.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void getListSuccess(List<PaidMonitorRecordBean> list) {
        finishLayout(list);
    }

    @Override
    public void getListFail(String msg) {
        // Current rows are kept and pageIndex goes back to the last shown page, so the failed page
        // is requested again; the error is shown and both spinners stop.
        pageIndex = loadedPageIndex;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * A page-1 answer replaces all rows and any later page is appended; a null list adds nothing
     * but still counts as a loaded page, so the next load-more moves one page further.
     */
    private void finishLayout(List<PaidMonitorRecordBean> list) {
        if (pageIndex == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        loadedPageIndex = pageIndex;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // The null check covers a callback that arrives after unbind has cleared the bound field.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @OnClick(R.id.common_back)
    public void viewOnclick(View view) {
        // Only the back button is bound to this handler.
        if (view.getId() == R.id.common_back) {
            finish();
        }
    }
}
