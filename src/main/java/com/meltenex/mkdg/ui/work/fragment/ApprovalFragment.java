/*
 * Shows one paged list of approval items whose source is picked by the "type" argument: "make_me"
 * and "me_submit" each call their own presenter request, and any other value calls getNeedMe. The
 * refresh layout drives loading. A refresh resets pageIndex to 1 and a load-more raises it, and
 * both then call getListDataByType. The presenter answers through getListSuccess or getListFail,
 * and both end in finishLayout, which replaces mList on page 1 and appends to it otherwise. mList
 * is the list the adapter was built on, so notifyDataSetChanged shows each change, and tapping an
 * item opens a detail screen chosen by its approval_type.
 */
package com.meltenex.mkdg.ui.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.work.ApprovalBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.work.GoOutInfoActivity;
import com.meltenex.mkdg.ui.work.LeaveInfoActivity;
import com.meltenex.mkdg.ui.work.PatchCardInfoActivity;
import com.meltenex.mkdg.ui.work.TravelInfoActivity;
import com.meltenex.mkdg.ui.work.adapter.ApprovalAdapter;
import com.meltenex.mkdg.ui.work.pv.presenter.ApprovalPresenter;
import com.meltenex.mkdg.ui.work.pv.view.ApprovalView;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {ApprovalPresenter.class})
public class ApprovalFragment extends BaseMvpFragment<ApprovalPresenter> implements ApprovalView {
    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    private ApprovalAdapter mAdapter;
    // Value of the "type" argument; it picks the request, decides whether unread markers show, and
    // is passed on to every detail screen.
    private String mType;
    // Value of the "tab_status" argument; getNeedMe gets it unchanged, while for "make_me" it is
    // mapped to the opposite status flag.
    private String mTab_status = "";
    // Shared with mAdapter and only ever cleared and refilled in place, never reassigned, so the
    // adapter always sees the current items.
    private List<ApprovalBean> mList = new ArrayList<>();
    private boolean isShowUnread = false;
    //当前页
    private int pageIndex = 1;
    private ApprovalPresenter mApprovalPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.common_refresh_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the return from a detail screen, because
        // autoRefresh fires the onRefresh callback set in init.
        mSmartRefreshLayout.autoRefresh();

    }

    @Override
    protected void init() {
        mApprovalPresenter = getPresenter();
        Bundle arguments = getArguments();
        // The fragment must be created with an arguments Bundle; a missing key defaults to "",
        // which falls into the getNeedMe branch.
        mType = arguments.getString("type", "");
        mTab_status = arguments.getString("tab_status", "");
        // Unread markers are shown only for the "make_me" list.
        if ("make_me".equals(mType)) {
            isShowUnread = true;
        } else if ("me_submit".equals(mType)) {
            isShowUnread = false;
        } else {
            isShowUnread = false;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ApprovalAdapter(R.layout.approval_item, mList);
        // Shown while mList is empty, for example after a failed or empty first page.
        mAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_data_empty, null));
        mAdapter.setShowUnread(isShowUnread);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click on a position that mList no longer holds.
                if (mList.size() > position) {
                    ApprovalBean approvalBean = mList.get(position);
                    // Types "1" and "5" both open the leave screen, which also receives
                    // approval_type to tell them apart; a type outside "1" to "5" does nothing.
                    if ("1".equals(approvalBean.getApproval_type()) || "5".equals(approvalBean.getApproval_type())) {
                        //请假
                        Intent intent = new Intent(getActivity(), LeaveInfoActivity.class);
                        intent.putExtra("type", mType);
                        intent.putExtra("approval_type", approvalBean.getApproval_type());
                        intent.putExtra("p_id", mList.get(position).getId());
                        startActivity(intent);
                    } else if ("2".equals(approvalBean.getApproval_type())) {
                        //外出
                        Intent intent = new Intent(getActivity(), GoOutInfoActivity.class);
                        intent.putExtra("type", mType);
                        intent.putExtra("p_id", mList.get(position).getId());
                        startActivity(intent);
                    } else if ("3".equals(approvalBean.getApproval_type())) {
                        //出差
                        Intent intent = new Intent(getActivity(), TravelInfoActivity.class);
                        intent.putExtra("type", mType);
                        intent.putExtra("p_id", mList.get(position).getId());
                        startActivity(intent);
                    } else if ("4".equals(approvalBean.getApproval_type())) {
                        //补卡
                        Intent intent = new Intent(getActivity(), PatchCardInfoActivity.class);
                        intent.putExtra("type", mType);
                        intent.putExtra("p_id", mList.get(position).getId());
                        startActivity(intent);
                    }
                }
            }
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page; if that request fails, getListFail steps pageIndex back.
                pageIndex += 1;
                getListDataByType();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes finishLayout clear the list before adding the new page.
                pageIndex = 1;
                getListDataByType();
            }
        });
    }

    //按类型获取审批列表
    private void getListDataByType() {

        if ("make_me".equals(mType)) {
            // Inverts the tab flag: tab_status "1" sends status "0", and any other value,
            // including "", sends "1".
            String status = "1".equals(mTab_status) ? "0" : "1";
            //抄送我的
            mApprovalPresenter.getMakeMe(pageIndex + "", status);
        } else if ("me_submit".equals(mType)) {
            mApprovalPresenter.getMeSubmit(pageIndex + "");
        } else {
            // Fallback for any other type; tab_status is sent unchanged.
            mApprovalPresenter.getNeedMe(pageIndex + "", mTab_status);
        }
    }

    @Override
    public void getListSuccess(Response<CommPage<ApprovalBean>> response) {
        // A missing body or list counts as an empty page, so the loading indicators still stop.
        if (response.getData() == null || response.getData().getList() == null) {
            finishLayout(new ArrayList<>());
        } else {
            finishLayout(response.getData().getList());
        }
    }

    @Override
    public void getListFail(ApiException e) {
        // An empty list still ends both loading states; on page 1 it also clears mList, so the
        // empty view appears.
        finishLayout(new ArrayList<>());
        // A failed later page is requested again on the next load-more.
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
    }

    private void finishLayout(List<ApprovalBean> list) {
        // Page 1 replaces the content and later pages append, so 20 items plus a page-2 result of
        // 20 gives 40.
        if (pageIndex == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        // The null checks let a late callback pass without error after unbind has cleared the
        // views.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mSmartRefreshLayout != null) {
            // Both states are ended because the same method closes a refresh and a load-more.
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }
}
