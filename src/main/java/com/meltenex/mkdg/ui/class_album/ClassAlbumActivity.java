/*
 * Lets a user pick one of their classes and browse its album in two tabs, photos and videos, each
 * a ClassAlbumFragment built for the selected class id. init shows a loading state and asks
 * TaskMeClaSelectPresenter for the class list. getListSuccess selects the first class, builds the
 * pager and shows content, while an empty list or a failure shows the empty state with a message.
 * Tapping the title opens a bottom dialog of classes, and choosing a different class swaps the
 * title and rebuilds both fragments with the new id.
 */
package com.meltenex.mkdg.ui.class_album;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_task.pv.presenter.TaskMeClaSelectPresenter;
import com.meltenex.mkdg.ui.bb_task.pv.view.TaskMeClaSelectView;
import com.meltenex.mkdg.ui.class_album.adapter.BaseFragmentPagerAdapter;
import com.meltenex.mkdg.ui.class_album.fragment.ClassAlbumFragment;
import com.meltenex.mkdg.ui.plan.adapter.SchoolClassDialogAdapter;
import com.meltenex.mkdg.utils.dialog.yc.fragment.BottomDialogFragment;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {
        TaskMeClaSelectPresenter.class
})
public class ClassAlbumActivity extends BaseMvpActivity<TaskMeClaSelectPresenter> implements TaskMeClaSelectView {

    @BindView(R.id.sfl_class_album)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.tab_class_album)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_class_album)
    ViewPager mViewPager;
    @BindView(R.id.common_title)
    TextView mTvTitle;

    private TaskMeClaSelectPresenter mTaskMeClaSelectPresenter;

    // Tab labels, matched by position to the photo and video fragments added in initViewPager and
    // refreshFragment.
    private String[] mTitlesArrays = {"图片", "视频"};
    private List<BaseMvpFragment> mFragmentList = new ArrayList<>();
    private BaseFragmentPagerAdapter mAdapter;
    // Filled only when a non-empty class list arrives. Its size gates the title tap that opens the
    // picker.
    private List<SchoolClassBean> mListCla = new ArrayList<>();
    // Empty until the class list loads. getFragment copies its current value into each new
    // fragment, so it must be set before any fragment is built.
    private String mSelectClaId = "";


    @Override
    protected int getContentView() {
        return R.layout.activity_clas_album;
    }

    @Override
    public void init() {
        mStatefulLayout.showLoading();
        mTaskMeClaSelectPresenter = getPresenter();
        Intent currentIntent = getIntent();
        String title = currentIntent.getStringExtra("title");
        mTvTitle.setText(title);
        // setCompoundDrawables draws nothing unless bounds are set, so the arrow is first sized to
        // its minimum width and height.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_white_downup); //对应的是一个图片bitmap 的 drawable
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvTitle.setCompoundDrawables(null, null, drawable, null);
        mTvTitle.setCompoundDrawablePadding(DensityUtils.dip2px(10));
        // Until this request answers, the stateful layout shows loading and no pager exists.
        mTaskMeClaSelectPresenter.getList();
    }

    @OnClick({
            R.id.common_back,
            R.id.common_title
    })
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_title:
                // The picker opens only once classes have loaded. That same success path has
                // already run initViewPager, which refreshFragment depends on.
                if (mListCla.size() > 0) {
                    showClassDialog();
                }
                break;
        }
    }

    // Builds a new fragment whose arguments carry the media type and the class id as it is at call
    // time.
    private BaseMvpFragment getFragment(String type) {
        ClassAlbumFragment classAlbumFragment = new ClassAlbumFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("cla_id", mSelectClaId);
        classAlbumFragment.setArguments(b);
        return classAlbumFragment;
    }

    private void initViewPager() {
        mFragmentList.add(getFragment("photo"));
        mFragmentList.add(getFragment("video"));
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager, mTitlesArrays);
    }

    @Override
    public void getListSuccess(Response<List<SchoolClassBean>> data) {
        if (data.getData()== null || data.getData().size() <= 0) {
            // Falls back to the title extra because there is no class name to show.
            mTvTitle.setText(getIntent().getStringExtra("title"));
            showStateLayout(false, "暂无班级列表数据");
        } else {
            // The first class is the default selection. Its id is stored before initViewPager, so
            // both fragments start on that class.
            mListCla.addAll(data.getData());
            SchoolClassBean mSchoolClassBean = mListCla.get(0);
            mSelectClaId = mSchoolClassBean.getId();
            mTvTitle.setText(mSchoolClassBean.getClass_name());
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_white_downup); //对应的是一个图片bitmap 的 drawable
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvTitle.setCompoundDrawables(null, null, drawable, null);
            mTvTitle.setCompoundDrawablePadding(DensityUtils.dip2px(5));
            initViewPager();
            showStateLayout(true, "");
        }
    }

    @Override
    public void getListFail(ApiException message) {
        // The server message becomes the empty-state text, and no pager is built on this path.
        showStateLayout(false, message.getMsg());
    }

    private void showStateLayout(boolean isContent, String info) {
        if (mStatefulLayout != null) {
            if (isContent) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(info);
            }
        }
    }

    /**
     * 选择班级列表
     */
    private void showClassDialog() {
        // The local dialog is captured by the inner listeners so the close view and row clicks can
        // dismiss it.
        BottomDialogFragment dialog = new BottomDialogFragment();
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tvTitle = v.findViewById(R.id.rv_dialog_select_title);
                TextView tvClose = v.findViewById(R.id.rv_dialog_select_close);
                RecyclerView rvDialogList = v.findViewById(R.id.rv_dialog_select_list);
                tvTitle.setText("请选择班级");
                tvClose.setVisibility(View.VISIBLE);
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null)
                            dialog.dismissDialogFragment();
                    }
                });
                rvDialogList.setLayoutManager(new LinearLayoutManager(ClassAlbumActivity.this));
                SchoolClassDialogAdapter adapter = new SchoolClassDialogAdapter(R.layout.school_class_dialog_item, mListCla, mSelectClaId);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (mListCla.size() > position) {
                            SchoolClassBean schoolClassBean = mListCla.get(position);
                            // Choosing the class that is already selected only closes the dialog
                            // and skips rebuilding the fragments.
                            if (schoolClassBean.getId().equals(mSelectClaId)) {
                                if (dialog != null)
                                    dialog.dismissDialogFragment();
                            } else {
                                // The id is updated before refreshFragment so the replacement
                                // fragments are created with the new class.
                                mSelectClaId = schoolClassBean.getId();
                                mTvTitle.setText(schoolClassBean.getClass_name());
                                if (dialog != null)
                                    dialog.dismissDialogFragment();
                                refreshFragment();
                            }
                        }
                    }
                });
                rvDialogList.setAdapter(adapter);
            }
        });
        dialog.setLayoutRes(R.layout.rv_dialog_select);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(false);
        // Example: a 1920 px tall screen gives 1920 * 2 / 3 = 1280 px. Multiplying before dividing
        // keeps integer precision.
        dialog.setHeight(ScreenUtils.getScreenHeight() * 2 / 3);
        dialog.show();
    }

    /**
     * 刷新fragment
     */
    private void refreshFragment() {
        // The photo fragment is added before the video fragment so the pages stay in step with the
        // tab labels in mTitlesArrays.
        mAdapter.removeFragmentAll();
        mAdapter.addFragment(getFragment("photo"));
        mAdapter.addFragment(getFragment("video"));
    }
}
