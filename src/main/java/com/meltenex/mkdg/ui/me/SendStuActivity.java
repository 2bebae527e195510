/*
 * Presents pick-up records in three tabs, one SendStuFragment per status, and opens
 * SendStuInfoActivity in add mode from the right-hand title button. init creates the fragments
 * with a "status" argument, hands them to a VpAdapter, and then ties the tab strip to the pager
 * with the titles array.
 */
package com.meltenex.mkdg.ui.me;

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
import com.meltenex.mkdg.common.adapter.VpAdapter;
import com.meltenex.mkdg.ui.me.fragment.SendStuFragment;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 接送管理：按状态分页的接送记录，右上角添加
 */
public class SendStuActivity extends BaseMvpActivity {
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.tab_common_tab_vp)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_common_tab_vp)
    ViewPager mViewPager;

    /**
     * Titles line up with the status each fragment gets: "1" waiting, "2" agreed, "3" refused
     * (the deliver_status values SendStuAdapter colours).
     */
    private String[] mTitlesArrays = {"待确认", "已同意", "已拒绝"};
    /**
     * Order here is tab order; the fragment at index i was created with status i + 1.
     */
    private List<BaseMvpFragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.common_tab_vp;
    }

    @Override
    public void init() {
        mTvTitle.setText("接送管理");
        mTvRight.setText("添加");
        // Counting from 1 gives the strings "1", "2" and "3" for the three titles.
        for (int i = 1; i <= mTitlesArrays.length; i++) {
            SendStuFragment fragment = new SendStuFragment();
            Bundle bundle = new Bundle();
            bundle.putString("status", "" + i);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
        mViewPager.setAdapter(new VpAdapter(getSupportFragmentManager(), mFragmentList));
        // The tab strip takes its labels from mTitlesArrays, which has as many entries as
        // fragments were created.
        mTabLayout.setViewPager(mViewPager, mTitlesArrays);
    }

    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                Intent intent = new Intent(this, SendStuInfoActivity.class);
                // "add" is the value SendStuInfoActivity checks to show its entry form instead of
                // a record.
                intent.putExtra("intent_type", "add");
                startActivity(intent);
                break;
        }
    }
}
