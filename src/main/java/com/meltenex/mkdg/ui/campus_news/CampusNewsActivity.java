/*
 * Shows three CampusNewsFragment tabs, one for each audit_state value from 1 to 3, under the
 * titles in mTitlesArrays, and offers a publish menu from the title bar's right button. The menu
 * popup opens either CampusArticleActivity or CampusLinkActivity in add mode with make_type
 * "admin". CampusLinkActivity uses that make_type value to finish and restart this screen after
 * saving.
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
import com.meltenex.mkdg.common.adapter.VpAdapter;
import com.meltenex.mkdg.ui.campus_news.fragment.CampusNewsFragment;
import com.meltenex.mkdg.utils.dialog.yc.popup.CustomPopupWindow;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CampusNewsActivity extends BaseMvpActivity implements View.OnClickListener {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.tab_campus_news)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_campus_news)
    ViewPager mViewPager;

    /**
     * Tab titles in the same order as the fragments, so title index 0 goes with audit_state "1".
     */
    private String[] mTitlesArrays = {"待审核", "已通过", "已驳回"};
    private List<BaseMvpFragment> mFragmentList = new ArrayList<>();

    /**
     * Kept so the popup's click handler can dismiss it; each tap on the right button replaces it
     * with a new popup.
     */
    private CustomPopupWindow mEditPopWindow;

    @Override
    protected int getContentView() {
        return R.layout.activity_campus_news;
    }

    @Override
    public void init() {
        // The screen title comes from the caller's "title" extra.
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mTvRight.setText("发布");

        // The loop runs for i = 1, 2 and 3, giving the fragments audit_state "1", "2" and "3" to
        // match the three titles.
        for (int i = 1; i < 4; i++) {
            CampusNewsFragment fragment = new CampusNewsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("audit_state", "" + i);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }

        mViewPager.setAdapter(new VpAdapter(getSupportFragmentManager(), mFragmentList));
        // The tab layout takes its titles from mTitlesArrays, so the array length must match the
        // fragment count.
        mTabLayout.setViewPager(mViewPager, mTitlesArrays);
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

    /**
     * Inflates the two-option menu, routes both options to this activity's onClick, and shows it
     * as a drop-down under the tapped view with offsets 10 and 0.
     */
    private void showEditDialog(View v) {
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
     * Both options close the popup first and then start an editor with intent_type "add", which
     * CampusLinkActivity reads as publish mode.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //发布文章
            case R.id.tv_campus_news_select_dialog_article:
                dismissEditPop();
                Intent article = new Intent(this, CampusArticleActivity.class);
                article.putExtra("intent_type", "add");
                article.putExtra("make_type", "admin");
                startActivity(article);
                break;

            //发布链接
            case R.id.tv_campus_news_select_dialog_link:
                dismissEditPop();
                Intent link = new Intent(this, CampusLinkActivity.class);
                link.putExtra("intent_type", "add");
                link.putExtra("make_type", "admin");
                startActivity(link);
                break;
        }
    }

    /**
     * Does nothing if no popup has been created yet.
     */
    private void dismissEditPop() {
        if (mEditPopWindow != null) {
            mEditPopWindow.onDismiss();
        }
    }
    
}
