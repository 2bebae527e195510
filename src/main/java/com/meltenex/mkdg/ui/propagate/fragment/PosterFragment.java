/*
 * Shows posters in a two-column grid with pull-to-refresh and paged load-more, and opens a
 * full-screen image preview when a poster is tapped. Refresh and load-more set pageIndex and ask
 * PosterPresenter for that page; the presenter answers through getListSuccess or getListFail. A
 * success replaces the list for page 1 and appends for later pages, all in mList, which the
 * adapter shares. init starts the first load with autoRefresh.
 */
package com.meltenex.mkdg.ui.propagate.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.propagate.PosterBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.propagate.adapter.PosterAdapter;
import com.meltenex.mkdg.ui.propagate.pv.presenter.PosterPresenter;
import com.meltenex.mkdg.ui.propagate.pv.view.PosterView;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：海报
 */
@CreatePresenter(presenter = PosterPresenter.class)
public class PosterFragment extends BaseMvpFragment<PosterPresenter> implements PosterView {
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Page asked for next by the presenter, sent as a string; 1 means the list restarts.
     */
    private int pageIndex = 1;
    // Last page whose result was shown; pageIndex goes back to it when a request fails.
    private int loadedPageIndex = 1;
    private PosterAdapter mAdapter;
    /**
     * Backing list owned by this fragment and handed to the adapter, so changes here show after a
     * notify call.
     */
    private List<PosterBean> mList = new ArrayList<>();
    private PosterPresenter mPosterPresenter;

    @Override
    protected void init() {
        mPosterPresenter = getPresenter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new PosterAdapter(R.layout.poster_item, mList);
        // Empty view appears while mList has no items.
        mAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page number is raised before the request, e.g. from 2 to 3; getListFail lowers
                // it back if the request fails.
                pageIndex++;
                mPosterPresenter.getList(pageIndex + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                mPosterPresenter.getList(pageIndex + "");
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position beyond the current list.
                if (mList.size() > position) {
                    // The preview gets every loaded poster's URL, with the tapped position as
                    // start, so the user can swipe through all of them.
                    List<String> stringList = Stream.of(mList).map(bean -> bean.getImage_url()).toList();
                    PreviewBuilder.from(getActivity())
                            .setStringImgs(stringList)
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setLoadPicture(true)
                            .setType(PreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });
        mSmartRefreshLayout.autoRefresh();
    }

    private void refreshStateView(List<PosterBean> list) {
        // mSmartRefreshLayout is null once the view binding is cleared, so a late response is then
        // dropped.
        if (mSmartRefreshLayout != null) {
            if (pageIndex == 1) {
                mList.clear();
            }
            // An empty page still counts as loaded; for page 1 it leaves the list empty and the
            // empty view shows.
            mList.addAll(list);
            loadedPageIndex = pageIndex;
            mAdapter.notifyDataSetChanged();
            // Both are finished since either refresh or load-more may have started the request.
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_refresh_layout;
    }

    @Override
    public void getListSuccess(Response<CommPage<PosterBean>> response) {
        // Null data or a null list is handled as an empty page.
        if (response.getData() != null && response.getData().getList() != null) {
            refreshStateView(response.getData().getList());
        } else {
            refreshStateView(new ArrayList<>());
        }
    }

    @Override
    public void getListFail(ApiException e) {
        // A failure keeps the loaded posters and goes back to the last shown page, so the failed
        // page is requested again; the loading indicators are finished.
        pageIndex = loadedPageIndex;
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }
}
