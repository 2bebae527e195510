/*
 * Teacher screen for campus news: tabs over a ViewPager, the first tab listing news of all
 * categories, plus one tab for each category once the presenter's category_list result arrives.
 * Tab titles and fragments sit in two parallel lists indexed together. The tab strip and the
 * adapter read these lists. The "发布" button opens a popup whose two entries start the article or
 * link editor in add mode for a teacher. The remaining CampusEditView callbacks have empty bodies.
 */
package com.meltenex.mkdg.ui.campus_news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.campus_news.CampusBgPictureBean;
import com.meltenex.mkdg.bean.result.campus_news.CampusNewsInfoBean;
import com.meltenex.mkdg.common.adapter.VpAdapter;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.campus_news.pv.presenter.CampusEditPresenter;
import com.meltenex.mkdg.ui.campus_news.pv.view.CampusEditView;
import com.meltenex.mkdg.utils.dialog.yc.popup.CustomPopupWindow;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园动态（老师）：一个"全部"页加每个文章分类一页，右上角发布文章或链接。
 * Only the category list of CampusEditPresenter is used here.
 */
@CreatePresenter(presenter = CampusEditPresenter.class)
public class CampusTeacherNewsActivity extends BaseMvpActivity<CampusEditPresenter> implements CampusEditView, View.OnClickListener {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.tab_campus_news)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_campus_news)
    ViewPager mViewPager;

    /**
     * mFragmentList and mTitles must grow together in the same order, because tab i's title
     * belongs to fragment i.
     */
    private List<BaseMvpFragment> mFragmentList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Built on mFragmentList; getListSuccess appends to that same list before calling
     * notifyDataSetChanged.
     */
    private VpAdapter mAdapter;
    private CustomPopupWindow mEditPopWindow;

    @Override
    protected int getContentView() {
        return R.layout.activity_campus_news;
    }

    @Override
    public void init() {
        mTvTitle.setText("校园动态");
        mTvRight.setText("发布");
        // "全部" shows at once; the category pages are appended when the list arrives.
        mTitles.add("全部");
        mFragmentList.add(getFragment(""));
        mAdapter = new VpAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        // The tab strip takes the titles as an array copied from mTitles, so it must be set again
        // whenever mTitles grows.
        mTabLayout.setViewPager(mViewPager, mTitles.toArray(new String[0]));
        getPresenter().category_list();
    }

    /**
     * An empty category id asks for the news of every category.
     */
    private FragmentCampusTeacherNews getFragment(String categoryId) {
        // The fragment reads the category id from the "id" argument.
        FragmentCampusTeacherNews fragment = new FragmentCampusTeacherNews();
        Bundle bundle = new Bundle();
        bundle.putString("id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getListSuccess(Response<List<Category_listBean>> data) {
        // A null or empty list leaves only the "全部" tab.
        if (data.getData() == null || data.getData().size() == 0) {
            return;
        }
        // For categories A and B, the titles become [全部, A, B] and the fragments become [all, A,
        // B].
        for (Category_listBean bean : data.getData()) {
            mTitles.add(bean.getTitle());
            mFragmentList.add(getFragment(bean.getId()));
        }
        // The adapter is notified before the strip is rebuilt, so the pager already has as many
        // pages as there are titles.
        mAdapter.notifyDataSetChanged();
        mTabLayout.setViewPager(mViewPager, mTitles.toArray(new String[0]));
    }

    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                showEditDialog(v);
                break;
        }
    }

    private void showEditDialog(View v) {
        // A new popup is built on each tap; mEditPopWindow keeps the latest for dismissEditPop.
        View popView = LayoutInflater.from(this).inflate(R.layout.campus_news_select_dialog, null);
        TextView tvArticle = popView.findViewById(R.id.tv_campus_news_select_dialog_article);
        TextView tvLink = popView.findViewById(R.id.tv_campus_news_select_dialog_link);
        tvLink.setOnClickListener(this);
        tvArticle.setOnClickListener(this);
        mEditPopWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(popView)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.ycPopWindowStyle)
                .create()
                .showAsDropDown(v, 10, 0);
    }

    /**
     * Both editors open in "add" mode for a teacher; after saving they restart this list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //发布文章
            case R.id.tv_campus_news_select_dialog_article:
                dismissEditPop();
                Intent article = new Intent(this, CampusArticleActivity.class);
                // Only "add" mode and the "teacher" make type are sent, with no "c_id", unlike the
                // edit path in the detail screen.
                article.putExtra("intent_type", "add");
                article.putExtra("make_type", "teacher");
                startActivity(article);
                break;
            //发布链接
            case R.id.tv_campus_news_select_dialog_link:
                dismissEditPop();
                Intent link = new Intent(this, CampusLinkActivity.class);
                link.putExtra("intent_type", "add");
                link.putExtra("make_type", "teacher");
                startActivity(link);
                break;
        }
    }

    /**
     * Null until the popup first opens.
     */
    private void dismissEditPop() {
        if (mEditPopWindow != null) {
            mEditPopWindow.onDismiss();
        }
    }

    /**
     * This and the following callbacks have empty bodies, so any such result delivered to this
     * screen is ignored.
     */
    @Override
    public void getBgSuccess(Response<List<CampusBgPictureBean>> data) {
    }

    @Override
    public void editSuccess(Response<String> data, String desc, String top) {
    }

    @Override
    public void editFail(ApiException message) {
    }

    @Override
    public void getInfoSuccess(Response<CampusNewsInfoBean> data) {
    }

    @Override
    public void getInfoFail(ApiException message) {
    }
}
