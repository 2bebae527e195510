/*
 * Shows two pages of notice lists filtered by audit state: pending first, rejected second. init
 * builds one NoticeListFragment per page, each with its own argument bundle, and adds them to
 * mFragmentList. It gives that list to a VpAdapter on the activity's fragment manager, then ties
 * the tab strip to the pager with the two titles. init reads the bound views, so binding must
 * happen before it runs. The back button closes the activity.
 */
package com.meltenex.mkdg.ui.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.common.adapter.VpAdapter;
import com.meltenex.mkdg.ui.notice.fragment.NoticeListFragment;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通告审核
 */
public class NoticeAuditActivity extends BaseMvpActivity {


    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.tab_common_tab_vp)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_common_tab_vp)
    ViewPager mViewPager;
    /**
     * Titles match fragments by position, so their order and count must stay in step with the
     * fragments added in init.
     */
    private String[] mTitlesArrays = new String[]{"待审核", "已驳回"};
    private List<BaseMvpFragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.common_tab_vp;
    }

    @Override
    public void init() {
        mTvTitle.setText("审核通知");

        // Both pages get the same keys, and only audit_state differs, so the list fragment can
        // tell them apart.
        NoticeListFragment pending = new NoticeListFragment();
        Bundle pending_bundle = new Bundle();
        pending_bundle.putString("notice_type", "");
        pending_bundle.putString("tab", "");
        pending_bundle.putString("audit_state", "1");//未审核
        pending.setArguments(pending_bundle);
        mFragmentList.add(pending);

        NoticeListFragment rejected = new NoticeListFragment();
        Bundle reject_bundle = new Bundle();
        reject_bundle.putString("notice_type", "");
        reject_bundle.putString("tab", "");
        reject_bundle.putString("audit_state", "4");//驳回
        rejected.setArguments(reject_bundle);
        mFragmentList.add(rejected);

        // The tab strip is attached only after the pager has its adapter, with titles in the same
        // order the fragments were added.
        mViewPager.setAdapter(new VpAdapter(getSupportFragmentManager(), mFragmentList));
        mTabLayout.setViewPager(mViewPager, mTitlesArrays);
    }


    /**
     * Only the back view is wired to this handler; any other id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.common_back})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }
}
