package com.meltenex.mkdg.ui.bb_attend;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.work.ApprovalBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_attend.adapter.BBLeaveAdapter;
import com.meltenex.mkdg.ui.bb_attend.pv.presenter.BBLeavePresenter;
import com.meltenex.mkdg.ui.bb_attend.pv.view.BBLeaveView;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假列表
 */
@CreatePresenter(presenter = BBLeavePresenter.class)
public class BBLeaveActivity extends BaseMvpActivity<BBLeavePresenter> implements BBLeaveView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Page number sent to the presenter. It starts at 1, goes back to 1 on refresh and goes up by
     * one on each load more.
     */
    private int pageIndex = 1;
    /**
     * Last page whose result was shown; pageIndex goes back to it when a request fails.
     */
    private int loadedPageIndex = 1;
    private BBLeaveAdapter mAdapter;
    private List<ApprovalBean> mList = new ArrayList<>();
    private BBLeavePresenter mBBLeavePresenter;

    @Override
    protected int getContentView() {
        return R.layout.common_title_refresh_layout;
    }

    @Override
    public void init() {
        mTvTitle.setText("请假列表");
        mBBLeavePresenter = getPresenter();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BBLeaveAdapter(R.layout.bb_leave_item, mList);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves on to the next page. finishLayout appends that page's result because
                // pageIndex is no longer 1.
                pageIndex++;
                mBBLeavePresenter.getList(pageIndex + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes finishLayout clear the old rows before the first page is
                // added.
                pageIndex = 1;
                mBBLeavePresenter.getList(pageIndex + "");
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose approval type is "5" open the detail screen, always with type
                // "need_me". The size check keeps a stale position from going out of bounds.
                if (mList.size() > position && "5".equals(mList.get(position).getApproval_type())) {
                    Intent intent = new Intent(BBLeaveActivity.this, BBLeaveInfoActivity.class);
                    intent.putExtra("type", "need_me");
                    intent.putExtra("p_id", mList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        // Fires onRefresh, which loads the first page when the screen opens.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void getListSuccess(Response<CommPage<ApprovalBean>> response) {
        // A missing page or list counts as an empty result, so the spinners still stop.
        if (response.getData() != null && response.getData().getList() != null) {
            finishLayout(response.getData().getList());
        } else {
            finishLayout(new ArrayList<ApprovalBean>());
        }

    }

    @Override
    public void getListFail(ApiException exception) {
        // A failure keeps the shown rows and goes back to the last shown page, so the failed
        // page is requested again; both refresh and load more are ended.
        pageIndex = loadedPageIndex;
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    private void finishLayout(List<ApprovalBean> list) {
        // Page 1 replaces the rows; any later page is appended to them.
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
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @OnClick({R.id.common_back})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;

        }

    }
}
