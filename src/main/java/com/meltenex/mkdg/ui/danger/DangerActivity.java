/*
 * Shows three tabs that all use DangerFragment, and gives each one a different "danger_state"
 * argument. The header's right button opens DangerEditActivity. init builds the fragment list,
 * then hands it to the pager adapter and the title array to the tab strip, so titles and fragments
 * are paired by index.
 */
package com.meltenex.mkdg.ui.danger;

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
import com.meltenex.mkdg.ui.danger.fragment.DangerFragment;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class DangerActivity extends BaseMvpActivity {
    /**
     * Tab titles are matched by position to the fragments built in init: the first title goes with
     * state "1", the second with "2" and the third with "3".
     */
    private String[] mTitlesArrays = new String[]{"待处理", "已处理", "无效"};
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.vp_common_tab_vp)
    ViewPager mViewPager;
    @BindView(R.id.tab_common_tab_vp)
    SlidingTabLayout mTabLayout;

    private List<BaseMvpFragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.common_tab_vp;
    }

    @Override
    public void init() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mTvRight.setText("添加");
        // Runs for i = 1, 2, 3 and passes each number as a string argument. The loop count must
        // stay equal to mTitlesArrays.length, or tabs and pages will not line up.
        for (int i = 1; i < 4; i++) {
            DangerFragment fragment = new DangerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("danger_state", i + "");
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
        mViewPager.setAdapter(new VpAdapter(getSupportFragmentManager(), mFragmentList));
        mTabLayout.setViewPager(mViewPager, mTitlesArrays);
    }

    /**
     * One handler serves both header buttons and picks the action by the clicked view's id. Back
     * closes the screen and the right button opens the add form.
     */
    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                startActivity(new Intent(this, DangerEditActivity.class));
                break;
            default:
                break;
        }
    }
}
