/*
 * Shows two five-column grids of menu icons, both filled from one presenter request: the index
 * menu on top and the other menu below. init builds an adapter over each list and then starts the
 * request. The presenter answers through tabSuccess, which refills both lists and shows the
 * content, or through tabFail, which empties both lists and shows an error with a retry action.
 * Tapping any icon maps its identifying string to a target screen, which is started with the
 * item's title as an extra.
 */
package com.meltenex.mkdg.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.home.HomeMenuBean;
import com.meltenex.mkdg.bean.result.home.HomeMenuListBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_attend.BBAttendActivity;
import com.meltenex.mkdg.ui.bb_diet.BBDietActivity;
import com.meltenex.mkdg.ui.bb_task.BBTaskActivity;
import com.meltenex.mkdg.ui.bb_video.BBVideoActivity;
import com.meltenex.mkdg.ui.campus_news.CampusNewsActivity;
import com.meltenex.mkdg.ui.campus_news.CampusTeacherNewsActivity;
import com.meltenex.mkdg.ui.class_album.ClassAlbumActivity;
import com.meltenex.mkdg.ui.contact.ContactAllActivity;
import com.meltenex.mkdg.ui.danger.DangerActivity;
import com.meltenex.mkdg.ui.exam.ExamStuSelectActivity;
import com.meltenex.mkdg.ui.home.adapter.HomeTabAdapter;
import com.meltenex.mkdg.ui.home.pv.presenter.HomeMenuPresenter;
import com.meltenex.mkdg.ui.home.pv.view.HomeMenuView;
import com.meltenex.mkdg.ui.plan.WeeklyPlanActivity;
import com.meltenex.mkdg.ui.propagate.PropagateActivity;
import com.meltenex.mkdg.ui.work.WorkActivity;
import com.meltenex.mkdg.ui.work.file.FolderActivity;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 主页面公共菜单
 */
@CreatePresenter(presenter = HomeMenuPresenter.class)
public class HomeMenuActivity extends BaseMvpActivity<HomeMenuPresenter> implements HomeMenuView {
    /**
     * Backs mAdapter; refreshData clears and refills this list in place and then notifies
     * mAdapter, which was built over it.
     */
    private List<HomeMenuListBean> mList = new ArrayList<>();
    /**
     * Backs mAdapterMore, refreshed in the same in-place way by refreshMoreData.
     */
    private List<HomeMenuListBean> mListMore = new ArrayList<>();
    private HomeTabAdapter mAdapter;
    private HomeTabAdapter mAdapterMore;
    /**
     * Kept so that the retry action in showStateFullError can repeat the request.
     */
    private HomeMenuPresenter mHomeMenuPresenter;

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.rv_home_menu)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_home_menu_more)
    RecyclerView mRvMore;

    @BindView(R.id.stf_home_menu)
    StatefulLayout mStatefulLayout;

    @Override
    protected int getContentView() {
        return R.layout.activity_home_menu;
    }


    @Override
    public void init() {
        // The loading view stays up until the presenter calls tabSuccess or tabFail.
        mStatefulLayout.showLoading();
        mHomeMenuPresenter = getPresenter();

        mTvTitle.setText("更多功能");
        // Five columns, so a list of 12 items lays out as rows of 5, 5 and 2.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRvMore.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new HomeTabAdapter(R.layout.home_menu, mList);
        mAdapterMore = new HomeTabAdapter(R.layout.home_menu, mListMore);
        mRecyclerView.setAdapter(mAdapter);
        mRvMore.setAdapter(mAdapterMore);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a position past the end of the list, for example a tap that arrives just
                // after an error has emptied both lists.
                if (mList.size() > position) {
                    HomeMenuListBean homeMenuListBean = mList.get(position);
                    jumpActivityByMenuId(homeMenuListBean.getIdentifying(),homeMenuListBean.getTitle());
                }
            }
        });

        mAdapterMore.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListMore.size() > position) {
                    HomeMenuListBean homeMenuListBean = mListMore.get(position);
                    jumpActivityByMenuId(homeMenuListBean.getIdentifying(),homeMenuListBean.getTitle());
                }
            }
        });

        // Must come after the adapters exist, because the success and failure callbacks call
        // refreshData and refreshMoreData, which notify mAdapter and mAdapterMore.
        mHomeMenuPresenter.homeMenu();
    }


    @OnClick({R.id.common_back})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * @description 设定跳转到具体模块页面
     */
    private void jumpActivityByMenuId(String identifier,String title) {
        Intent intent = null;
        // A String switch dereferences its value, so a null identifying field would throw a
        // NullPointerException here rather than being ignored.
        switch (identifier) {
            case "1":
                intent = new Intent(HomeMenuActivity.this, WorkActivity.class);
                break;
            case "4":
                intent = new Intent(HomeMenuActivity.this, WeeklyPlanActivity.class);
                break;
            case "3":
                intent = new Intent(HomeMenuActivity.this, BBAttendActivity.class);
                break;
            case "5":
                intent = new Intent(HomeMenuActivity.this, BBVideoActivity.class);
                break;
            case "6":
                intent = new Intent(HomeMenuActivity.this, BBDietActivity.class);
                break;
            case "7":
                intent = new Intent(HomeMenuActivity.this, BBTaskActivity.class);
                break;
            case "8":
                intent = new Intent(HomeMenuActivity.this, ClassAlbumActivity.class);
                break;

            case "11":
                intent = new Intent(HomeMenuActivity.this, ContactAllActivity.class);
                break;
            case "9":
                intent = new Intent(HomeMenuActivity.this, ExamStuSelectActivity.class);
                break;
            case "12":
                intent = new Intent(HomeMenuActivity.this, DangerActivity.class);
                break;
            case "15":
                intent = new Intent(HomeMenuActivity.this, PropagateActivity.class);
                break;
            case "2":
                // Reads the role from default shared preferences: "2" opens CampusNewsActivity,
                // and any other value, including the "" default when nothing is stored, opens
                // CampusTeacherNewsActivity.
                if(StringUtils.equals("2", SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_role_type",""))){
                    intent = new Intent(HomeMenuActivity.this, CampusNewsActivity.class);
                }else{
                    intent = new Intent(HomeMenuActivity.this, CampusTeacherNewsActivity.class);
                }

                break;
            case "73":
                intent = new Intent(HomeMenuActivity.this, FolderActivity.class);
                break;
            // An empty identifier opens a new instance of this same menu screen.
            case "":
                intent = new Intent(HomeMenuActivity.this, HomeMenuActivity.class);
                break;
            // Unknown identifiers leave intent null, so the tap does nothing.
            default:
                break;
        }

        if(intent!=null){
            // Every target receives the tapped item's title under the "title" extra.
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }

    @Override
    public void tabSuccess(Response<HomeMenuBean> response) {
        // A response without data is treated as a failure, so the user gets the error view and its
        // retry action.
        if (response.getData() != null) {
            HomeMenuBean homeMenuBean = response.getData();
            // The index menu fills the top grid and the other menu fills the lower grid; a null
            // list simply leaves its grid empty.
            refreshData(homeMenuBean.getIndexMenu());
            refreshMoreData(homeMenuBean.getOtherMenu());
            showStateFullContent();
        } else {
            showStateFullError("获取列表失败数据");
        }
    }

    @Override
    public void tabFail(ApiException e) {
        // Shows the exception's message, and clears both grids, through the same error path as an
        // empty response.
        showStateFullError(e.getMsg());
    }

    private void showStateFullContent() {
        // Skips the call when the layout field is null, for example after the view bindings have
        // been cleared.
        if (mStatefulLayout != null) {
            mStatefulLayout.showContent();
        }
    }

    private void showStateFullError(String message) {
        if (mStatefulLayout != null) {
            // Both grids are emptied first, so stale items from an earlier load are not shown or
            // tappable behind the error.
            refreshData(new ArrayList<>());
            refreshMoreData(new ArrayList<>());
            mStatefulLayout.showError(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry switches back to loading and repeats the request, which ends in
                    // tabSuccess or tabFail again.
                    mStatefulLayout.showLoading();
                    mHomeMenuPresenter.homeMenu();
                }
            });
        }
    }

    /**
     * Replaces the top grid's contents; a null argument leaves it empty.
     */
    private void refreshData(List<HomeMenuListBean> mHomeMenuList) {
        mList.clear();
        if (mHomeMenuList != null) {
            mList.addAll(mHomeMenuList);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same as refreshData, but for the lower grid and mAdapterMore.
     */
    private void refreshMoreData(List<HomeMenuListBean> mHomeMenuList) {
        mListMore.clear();
        if (mHomeMenuList != null) {
            mListMore.addAll(mHomeMenuList);
        }
        mAdapterMore.notifyDataSetChanged();
    }
}
