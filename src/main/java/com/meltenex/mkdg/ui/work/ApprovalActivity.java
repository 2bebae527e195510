/*
 * Shows an approval list screen whose mode comes from the "type" intent extra. "make_me" and
 * "me_submit" pick their own tab titles and screen title from AppDataProvider. Any other value, or
 * no extra at all, gets the third set. One ApprovalFragment is built per title and told the mode
 * and its tab position. The fragments go into a ViewPager, which is bound to a SlidingTabLayout
 * with the same titles.
 */
package com.meltenex.mkdg.ui.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.common.AppDataProvider;
import com.meltenex.mkdg.common.adapter.VpAdapter;
import com.meltenex.mkdg.ui.work.fragment.ApprovalFragment;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批列表
 */
public class ApprovalActivity extends BaseMvpActivity {
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.tab_approval_album)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_approval_album)
    ViewPager mViewPager;
    private String mType = "";
    /**
     * Parallel to mListTitle: fragment i is the page for title i.
     */
    private List<BaseMvpFragment> mFragmentList = new ArrayList<>();
    private List<String> mListTitle = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_approval;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is missing. Each equals call is made on the
        // literal, so a null mType safely falls to the last branch.
        mType = intent.getStringExtra("type");
        String title = "";
        if ("make_me".equals(mType)) {
            mListTitle.addAll(AppDataProvider.getApprovalMakeMe());
            mTabLayout.setVisibility(View.VISIBLE);
            title = "抄送我的";
        } else if ("me_submit".equals(mType)) {
            mListTitle.addAll(AppDataProvider.getApprovalMeSubmit());
            // Only the tab strip is hidden. The pager still gets one fragment per title.
            mTabLayout.setVisibility(View.GONE);
            title = "我发起的";
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
            mListTitle.addAll(AppDataProvider.getApprovalNeedMe());
            title = "我审批的";
        }
        // The titles are copied into an array for setViewPager. The loop below builds fragments
        // from the same list, so the counts match.
        String[] listTitleStr = new String[mListTitle.size()];
        mListTitle.toArray(listTitleStr);
        //设置标题
        mTvTitle.setText(title);


        // Both lists are appended to without clearing, so init is expected to run once per
        // activity instance.
        for (int i = 0; i < mListTitle.size(); i++) {
            ApprovalFragment approvalFragment = new ApprovalFragment();

            Bundle bundle = new Bundle();
            bundle.putString("type", mType);
            // tab_status is 1-based: with three titles the fragments get "1", "2" and "3", in
            // AppDataProvider's order.
            bundle.putString("tab_status", (i + 1) + "");
            approvalFragment.setArguments(bundle);
            mFragmentList.add(approvalFragment);
        }
        mViewPager.setAdapter(new VpAdapter(getSupportFragmentManager(), mFragmentList));
        mTabLayout.setViewPager(mViewPager, listTitleStr);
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
