/*
 * Screen with two swipeable tabs, a poster page and a website page, whose title comes from the
 * intent extra "title". init fills mFragmentList and hands it to a VpAdapter on the ViewPager,
 * then links SlidingTabLayout to that pager with the labels in mTitlesArrays. The back button and
 * getContentView complete the screen using the shared common_tab_vp layout.
 */
package com.meltenex.mkdg.ui.propagate;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.common.adapter.VpAdapter;
import com.meltenex.mkdg.ui.propagate.fragment.PosterFragment;
import com.meltenex.mkdg.ui.propagate.fragment.WebsiteFragment;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class PropagateActivity extends BaseMvpActivity {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.tab_common_tab_vp)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_common_tab_vp)
    ViewPager mViewPager;
    /**
     * Tab labels pair with mFragmentList by index, so this array's order must match the order in
     * which fragments are added in init.
     */
    private String[] mTitlesArrays = {"宣传海报", "微官网"};
    private List<BaseMvpFragment> mFragmentList = new ArrayList<>();

    @Override
    public void init() {
        // If the extra is absent, the title is set to null, which a TextView shows as empty.
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mFragmentList.add(new PosterFragment());
        mFragmentList.add(new WebsiteFragment());
        mViewPager.setAdapter(new VpAdapter(getSupportFragmentManager(), mFragmentList));
        // Must run after setAdapter, since the tab layout builds its tabs from the pager's pages
        // and these titles.
        mTabLayout.setViewPager(mViewPager, mTitlesArrays);
    }

    @OnClick({R.id.common_back})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.common_tab_vp;
    }
}
