/*
 * Shows a paged list of campus news for one audit state and opens a detail screen for a tapped
 * item. init points a RecyclerView at a list it shares with CampusNewsAdapter and wires
 * pull-to-refresh and load-more to CampusNewsPresenter.getList, tracking the page in pageIndex.
 * onResume starts a refresh each time the fragment resumes. The presenter answers through
 * getListSuccess or getListFail, and both pass their items to refreshStateView, which replaces or
 * extends the list and stops the loading indicators.
 */
package com.meltenex.mkdg.ui.campus_news.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.campus_news.CampusNewsBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.campus_news.CampusNewsInfoActivity;
import com.meltenex.mkdg.ui.campus_news.adapter.CampusNewsAdapter;
import com.meltenex.mkdg.ui.campus_news.pv.presenter.CampusNewsPresenter;
import com.meltenex.mkdg.ui.campus_news.pv.view.CampusNewsView;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园动态
 */
@CreatePresenter(presenter = CampusNewsPresenter.class)
public class CampusNewsFragment extends BaseMvpFragment<CampusNewsPresenter> implements CampusNewsView {

    private CampusNewsPresenter mCampusNewsPresenter;
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The 1-based page that is in flight or was last loaded. Refresh resets it to 1, load-more
     * raises it before asking, and getListFail lowers it again after a failed later page.
     */
    private int pageIndex = 1;

    /**
     * This is the same list object the adapter holds, so it is changed in place and followed by
     * notifyDataSetChanged. Replacing the object would leave the adapter showing the old list.
     */
    private List<CampusNewsBean> mList = new ArrayList<>();
    private CampusNewsAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_campus_news;
    }

    @Override
    protected void init() {
        mCampusNewsPresenter = getPresenter();
        // Requires fragment arguments to be set. The value is fixed for the fragment's lifetime
        // and is sent with every page request.
        String audit_state = getArguments().getString("audit_state", "");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CampusNewsAdapter(R.layout.campus_news_item, mList);
        // The adapter shows this view while mList is empty, for example after the first page
        // fails.
        mAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(
                new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // The page advances before the request. If a load of page 3 fails,
                        // getListFail brings pageIndex back to 2, so the next load-more asks for
                        // page 3 again.
                        pageIndex++;
                        mCampusNewsPresenter.getList("" + pageIndex, audit_state);
                    }

                    public void onRefresh(RefreshLayout refreshLayout) {
                        pageIndex = 1;
                        mCampusNewsPresenter.getList("" + (pageIndex), audit_state);

                    }
                });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Skips a tap at a position the list no longer holds.
                if (mList.size() > position) {
                    Intent intent = new Intent(getActivity(), CampusNewsInfoActivity.class);
                    CampusNewsBean campusNewsBean = mList.get(position);
                    // For news_type "2", the detail screen opens the item's link_url and the click
                    // is reported to the presenter. For any other type it opens a web page built
                    // from the item id and the school id stored under user_school_id in default
                    // shared preferences, which is empty when unset.
                    if ("2".equals(campusNewsBean.getNews_type())) {
                        if(mCampusNewsPresenter!=null) {
                            mCampusNewsPresenter.lineClick(campusNewsBean.getId());
                        }
                        intent.putExtra("web_url", campusNewsBean.getLink_url());
                    } else {


                        intent.putExtra("web_url", "http://campus.example/web/#/news?id=" + campusNewsBean.getId() + "&school=" + SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_school_id", ""));
                    }
                    intent.putExtra("c_id", campusNewsBean.getId());
                    intent.putExtra("news_type", campusNewsBean.getNews_type());
                    intent.putExtra("type", "admin");
                    intent.putExtra("is_self", "1");
                    intent.putExtra("audit_state", campusNewsBean.getAudit_state());
                    startActivity(intent);
                }

            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // This fires the refresh listener, so coming back to this screen reloads from page 1 and
        // drops any pages appended since.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void getListSuccess(Response<CommPage<CampusNewsBean>> response) {
        // A missing data object or a missing list counts as an empty page, which on page 1 empties
        // the screen.
        if (response.getData() != null && response.getData().getList() != null) {
            refreshStateView(response.getData().getList());
        } else {
            refreshStateView(new ArrayList<CampusNewsBean>());
        }
    }

    @Override
    public void getListFail(ApiException apiException) {
        // The empty list still goes through refreshStateView so the indicators stop. The rollback
        // comes afterwards on purpose: after a failed page 2, lowering the counter first would
        // make refreshStateView see page 1 and clear the items already loaded.
        refreshStateView(new ArrayList<CampusNewsBean>());
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    private void refreshStateView(List<CampusNewsBean> data) {
        // The binding's unbind sets this field to null, so a response that arrives after the view
        // is gone is dropped here.
        if (mSmartRefreshLayout != null) {
            if (pageIndex == 1) {
                mList.clear();
            }
            mList.addAll(data);
            mAdapter.notifyDataSetChanged();
            // Both indicators are finished because this one method serves refresh and load-more
            // alike.
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }


    }
}
