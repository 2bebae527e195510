/*
 * Shows a paged, pull-to-refresh list of sent-student notices filtered by a status string from the
 * fragment arguments, with pages loaded through the presenter. The presenter answers through
 * getListSuccess and getListFail, and both pass through finishLayout to replace or extend the
 * shared list and stop the spinners. Tapping a row opens its detail screen, and tapping a row's
 * badge asks the presenter to resend the notice. An EventBus event starts a fresh reload, and the
 * subscription lasts from init until onDestroy.
 */
package com.meltenex.mkdg.ui.me.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.event_bean.EventSendStuAddBean;
import com.meltenex.mkdg.bean.result.me.SendStuBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.me.SendStuInfoActivity;
import com.meltenex.mkdg.ui.me.adapter.SendStuAdapter;
import com.meltenex.mkdg.ui.me.pv.presenter.SendStuPresenter;
import com.meltenex.mkdg.ui.me.pv.view.SendStuView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = SendStuPresenter.class)
public class SendStuFragment extends BaseMvpFragment<SendStuPresenter> implements SendStuView {

    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    private SendStuAdapter mAdapter;

    private List<SendStuBean> mList = new ArrayList<>();
    private SendStuPresenter mSendStuPresenter;

    /**
     * Page currently requested; 1 means the reply replaces the list, and higher pages append to
     * it.
     */
    private int pageIndex = 1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventSendStuAddBean eventSendStuAddBean) {
        Logger.d("广播接收到了--->");
        // Ignored if an event arrives before the views and presenter are set up.
        if (mSmartRefreshLayout != null && mSendStuPresenter!=null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void init() {
        // The check avoids registering twice, which EventBus rejects, if init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSendStuPresenter = getPresenter();
        // Arguments must be present; the status is sent unchanged with every page request and
        // defaults to an empty string.
        String status = getArguments().getString("status", "");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SendStuAdapter(R.layout.send_stu_item, mList);
        mAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: on page 2, load more requests page 3; if that fails, getListFail brings
                // it back to 2 so the next pull asks for page 3 again.
                pageIndex++;
                mSendStuPresenter.getList(status, "" + pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes finishLayout clear the old rows when the reply arrives.
                pageIndex = 1;
                mSendStuPresenter.getList(status, "" + pageIndex);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mList.size() > position) {
                    //重发通知
                    if (view.getId() == R.id.send_stu_item_status) {
                        SendStuBean bean = mList.get(position);
                        // Only a bean whose status is "1" triggers a resend; noticeSuccess or
                        // noticeFail then shows the result.
                        if ("1".equals(bean.getStatus())) {
                            WaitDialog.show((AppCompatActivity) getActivity(), "正在请求...");
                            mSendStuPresenter.notice(bean.getId());
                        }
                    }
                }

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mList.size() > position) {
                    Intent intent = new Intent(getActivity(), SendStuInfoActivity.class);
                    // The detail screen receives only the notice id, under the "info_id" key.
                    intent.putExtra("info_id", mList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        // Starts the first load through onRefresh, so that request uses page 1.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_refresh_layout;
    }

    @Override
    public void getListSuccess(Response<CommPage<SendStuBean>> response) {
        // A missing body or list counts as an empty page, which still stops the spinners.
        if (response.getData() != null && response.getData().getList() != null) {
            finishLayout(response.getData().getList());
        } else {
            finishLayout(new ArrayList<SendStuBean>());
        }
    }

    @Override
    public void getListFail(ApiException e) {
        // finishLayout runs before pageIndex is lowered, so a failed first page empties the list
        // while a failed later page keeps the existing rows.
        finishLayout(new ArrayList<SendStuBean>());
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void noticeSuccess(Response<Object> response) {
        TipDialog.show((AppCompatActivity) getActivity(), response.getMsg(), TipDialog.TYPE.SUCCESS);
    }

    @Override
    public void noticeFail(ApiException e) {
        TipDialog.show((AppCompatActivity) getActivity(), e.getMsg(), TipDialog.TYPE.ERROR);
    }

    private void finishLayout(List<SendStuBean> list) {
        if (mList == null) {
            return;
        }
        // Changes happen in place because the adapter was built on this same list object.
        if (pageIndex == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mSmartRefreshLayout != null) {
            // Both are stopped because this method cannot tell which gesture started the request.
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init so the fragment stops receiving events once
        // destroyed.
        if (EventBus.getDefault().isRegistered(SendStuFragment.this)) {
            EventBus.getDefault().unregister(SendStuFragment.this);
        }
        super.onDestroy();
    }
}
