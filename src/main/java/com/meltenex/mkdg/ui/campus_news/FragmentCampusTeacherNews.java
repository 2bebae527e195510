/*
 * Shows a paged, pull-to-refresh list of campus news for the category id passed in the fragment
 * arguments, requesting each page through the presenter's getList. Refresh resets pageIndex to 1
 * and load-more raises it by one. The presenter answers through getListSuccess or getListFail, and
 * both go into refreshStateView, which replaces the list on page 1, appends on later pages and
 * stops both spinners. Tapping an item opens CampusNewsInfoActivity with a URL and the item's
 * fields as extras. onClick handles two dialog option ids by opening the article or link creation
 * screen in add mode.
 */
package com.meltenex.mkdg.ui.campus_news;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.meltenex.mkdg.ui.campus_news.adapter.CampusTeacherNewsAdapter;
import com.meltenex.mkdg.ui.campus_news.pv.presenter.CampusTeacherNewsPresenter;
import com.meltenex.mkdg.ui.campus_news.pv.view.CampusTeacherNewsView;
import com.meltenex.mkdg.utils.dialog.yc.popup.CustomPopupWindow;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {CampusTeacherNewsPresenter.class})
public class FragmentCampusTeacherNews extends BaseMvpFragment<CampusTeacherNewsPresenter> implements CampusTeacherNewsView, View.OnClickListener {
    @BindView(R.id.common_rv)
    RecyclerView                    mRecyclerView;
    @BindView(R.id.common_srl)
    SmartRefreshLayout              mSmartRefreshLayout;
    private CampusTeacherNewsPresenter mCampusTeacherNewsPresenter;
    private CampusTeacherNewsAdapter   mAdapter;
    // The adapter is constructed with this same list, and refreshStateView changes it in place
    // before calling notifyDataSetChanged, so it must not be replaced with a new list.
    private List<CampusNewsBean>       mList           = new ArrayList<>();
    // One-based page number sent to the presenter as a string. Load-more raises it before the
    // request, and a failed request lowers it again, but never below 1.
    private int                     pageIndex       = 1;
    private String                  category_id;
    private CustomPopupWindow       mEditPopWindow;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_campus_news;
    }

    @Override
    public void init() {
        // getArguments() must be non-null here. If the "id" key is absent, category_id is null and
        // every request goes out with a null category.
        category_id = getArguments().getString("id");
        mCampusTeacherNewsPresenter =  getPresenter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CampusTeacherNewsAdapter(R.layout.campus_teacher_news_item, mList);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_data_empty, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, so from page 2 a load-more asks
                // for "3". If that request fails, getListFail sets pageIndex back to 2, and the
                // next load-more retries page 3.
                pageIndex++;
                mCampusTeacherNewsPresenter.getList(pageIndex + "", category_id);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes refreshStateView clear mList before it adds the first page.
                pageIndex = 1;
                mCampusTeacherNewsPresenter.getList(pageIndex + "", category_id);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks at positions beyond the current list size are ignored.
                if (mList.size() > position) {
                    Intent intent = new Intent(getActivity(), CampusNewsInfoActivity.class);
                    CampusNewsBean campusNewsBean = mList.get(position);
                    // news type "2" is an external link; others open the article page
                    if ("2".equals(campusNewsBean.getNews_type())) {
                        // Link items report the click through the presenter and open the item's
                        // own link_url. All other items get an article URL built from the item id
                        // and the school id.
                        if (mCampusTeacherNewsPresenter != null) {
                            mCampusTeacherNewsPresenter.lineClick(campusNewsBean.getId());
                        }
                        intent.putExtra("web_url", campusNewsBean.getLink_url());
                    } else {
                        // The school id is read from the default shared preferences under
                        // user_school_id, with an empty string as the fallback.
                        intent.putExtra("web_url", "http://news.example/web/#/news" + "?id=" + campusNewsBean.getId() + "&school=" + SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_school_id", ""));
                    }
                    // These extras are added for every item, whatever its news type.
                    intent.putExtra("c_id", campusNewsBean.getId());
                    intent.putExtra("type", "teacher");
                    intent.putExtra("news_type", campusNewsBean.getNews_type());
                    intent.putExtra("is_self", campusNewsBean.getIs_self());
                    intent.putExtra("audit_state", campusNewsBean.getAudit_state());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a refresh every time the fragment resumes, so returning from the detail or editor
        // screens reloads page 1.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void getListSuccess(Response<CommPage<CampusNewsBean>> data) {
        // A missing payload or list counts as an empty page. On page 1 that empties the display,
        // and on later pages it adds nothing.
        if (data.getData() == null || data.getData().getList() == null) {
            refreshStateView(new ArrayList<>());
        } else {
            refreshStateView(data.getData().getList());
        }
    }

    @Override
    public void getListFail(ApiException e) {
        // A failure still goes through refreshStateView so the spinners stop, and on page 1 it
        // also clears the list on screen.
        refreshStateView(new ArrayList<>());
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    private void refreshStateView(List<CampusNewsBean> list) {
        // Does nothing once unbind has set the refresh layout to null, so a late response does not
        // touch views that are gone.
        if (mSmartRefreshLayout != null) {
            if (pageIndex == 1) {
                mList.clear();
            }
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            // Both finish calls are made because this one method handles refresh and load-more
            // results alike.
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the two dialog options is ignored.
        switch (v.getId()) {
            case R.id.tv_campus_news_select_dialog_article:
                dismissEditPop();
                Intent intent = new Intent(getActivity(), CampusArticleActivity.class);
                intent.putExtra("intent_type", "add");
                intent.putExtra("make_type", "teacher");
                startActivity(intent);
                break;
            case R.id.tv_campus_news_select_dialog_link:
                dismissEditPop();
                Intent intent1 = new Intent(getActivity(), CampusLinkActivity.class);
                intent1.putExtra("intent_type", "add");
                intent1.putExtra("make_type", "teacher");
                startActivity(intent1);
                break;
        }
    }

    private void dismissEditPop() {
        // The popup is dismissed only when one has been set, and the editor screen opens either
        // way.
        if (mEditPopWindow != null) {
            mEditPopWindow.onDismiss();
        }
    }
}
