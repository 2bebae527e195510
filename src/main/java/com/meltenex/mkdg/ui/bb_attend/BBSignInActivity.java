/*
 * Drives the child sign-in screen from three pieces of state: the selected class id, the shown day
 * and a punch type fixed from the intent. init shows loading and asks the presenter for classes.
 * getListSuccess picks the first class and builds the pages. Later class picks and day moves call
 * refreshFragment, which rebuilds all three BBSignInFragment pages with new arguments. A non-empty
 * class list gates both the class dialog and any page rebuild.
 */
package com.meltenex.mkdg.ui.bb_attend;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_attend.fragment.BBSignInFragment;
import com.meltenex.mkdg.ui.bb_task.pv.presenter.TaskMeClaSelectPresenter;
import com.meltenex.mkdg.ui.bb_task.pv.view.TaskMeClaSelectView;
import com.meltenex.mkdg.ui.class_album.adapter.BaseFragmentPagerAdapter;
import com.meltenex.mkdg.ui.plan.adapter.SchoolClassDialogAdapter;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.yc.fragment.BottomDialogFragment;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 幼儿签到 / 签退（"type" 为 "sign_in" 或 "sign_out"）。
 * 标题选班级，上一天/下一天选日期，三个页签按状态列出幼儿；班级或日期变了就重建三个页面。
 */
@CreatePresenter(presenter = TaskMeClaSelectPresenter.class)
public class BBSignInActivity extends BaseMvpActivity<TaskMeClaSelectPresenter> implements TaskMeClaSelectView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.tv_bb_sign_in_time)
    TextView mTvTime;
    @BindView(R.id.sfl_bb_sign_in)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.tab_bb_sign_in)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_bb_sign_in)
    ViewPager mViewPager;

    private TaskMeClaSelectPresenter mTaskMeClaSelectPresenter;
    private BaseFragmentPagerAdapter mAdapter;
    /**
     * Handed to the adapter at init; pages are then added and removed through the adapter, not
     * through this field.
     */
    private List<BaseMvpFragment> mFragmentList = new ArrayList<>();
    /**
     * Classes from the last successful load. An empty list means none are loaded, which blocks the
     * dialog and page rebuilds.
     */
    private List<SchoolClassBean> mListCla = new ArrayList<>();

    /**
     * punch_card_type sent to the list: "1" sign-in, "2" sign-out.
     */
    private String mPunch_card_type = "1";
    /**
     * Empty until the class list arrives, then the selected class id passed to every page.
     */
    private String mCla_id = "";
    /**
     * Shown day as yyyy-MM-dd; it starts as today and moves one day per arrow tap.
     */
    private String mDay_Time = "";
    /**
     * Today's date string, fixed at init; it is the upper bound that changeDay enforces on
     * mDay_Time.
     */
    private String mToDayTimeStr = "";
    /**
     * Formats and parses with the device's default locale and time zone.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getContentView() {
        return R.layout.activity_bb_sign_in;
    }

    @Override
    public void init() {
        // Loading stays until getListSuccess or getListFail replaces it.
        mStatefulLayout.showLoading();
        mTaskMeClaSelectPresenter = getPresenter();
        String[] titles;
        // Any type other than "sign_out", including a missing extra, gives sign-in.
        if ("sign_out".equals(getIntent().getStringExtra("type"))) {
            mPunch_card_type = "2";
            titles = new String[]{"未签退", "已签退", "请假"};
        } else {
            mPunch_card_type = "1";
            titles = new String[]{"未签到", "已签到", "请假"};
        }
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_white_downup);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its own size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvTitle.setCompoundDrawables(null, null, drawable, null);
        mTvTitle.setCompoundDrawablePadding(DensityUtils.dip2px(5));
        // This placeholder title is replaced by the class name once the list loads.
        mTvTitle.setText("1".equals(mPunch_card_type) ? "签到" : "签退");

        // Today is written with the same pattern changeDay parses with, so the two compare at
        // whole-day precision.
        mToDayTimeStr = DateUtils.millis2String(System.currentTimeMillis(), mSimpleDateFormat);
        mDay_Time = mToDayTimeStr;
        mTvTime.setText(mDay_Time);

        // The adapter starts with no pages. The tabs get their three titles now, and
        // refreshFragment adds the pages later.
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager, titles);

        // The pages need a class, so they are built when the class list arrives.
        mTaskMeClaSelectPresenter.getList();
    }

    /**
     * Tab "type": "1" not yet signed (only this tab, on today, can make up or mark leave),
     * "2" signed, "3" on leave.
     */
    private BaseMvpFragment getFragment(String type) {
        BBSignInFragment fragment = new BBSignInFragment();
        // Arguments capture the current day, class and punch type at creation; a page never sees
        // later changes, so refreshFragment makes new pages instead.
        Bundle bundle = new Bundle();
        bundle.putString("time", mDay_Time);
        bundle.putString("cla_id", mCla_id);
        bundle.putString("type", type);
        bundle.putString("punch_card_type", mPunch_card_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void refreshFragment() {
        // The current tab index is saved and restored, so a rebuild keeps the user on the same
        // status, e.g. index 1 (signed) stays 1.
        int position = mViewPager.getCurrentItem();
        mAdapter.removeFragmentAll();
        // Pages go in the order 1, 2, 3 to match the tab titles at indices 0, 1, 2.
        mAdapter.addFragment(getFragment("1"));
        mAdapter.addFragment(getFragment("2"));
        mAdapter.addFragment(getFragment("3"));
        mViewPager.setCurrentItem(position);
    }

    @OnClick({R.id.common_back, R.id.common_title, R.id.iv_bb_sign_in_time_previous, R.id.iv_bb_sign_in_time_next})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_title:
                // The dialog needs a loaded class list; with an empty one a warning is shown
                // instead.
                if (mListCla.size() > 0) {
                    showClassDialog();
                } else {
                    TipDialog.show(this, "暂无班级列表", TipDialog.TYPE.WARNING);
                }
                break;
            case R.id.iv_bb_sign_in_time_previous:
                changeDay(-1);
                break;
            case R.id.iv_bb_sign_in_time_next:
                changeDay(1);
                break;
        }
    }

    /**
     * Moves the date by the given number of days; days after today are refused.
     */
    private void changeDay(int days) {
        // Steps in whole 24-hour units from the parsed midnight of the shown day; -1 gives that
        // value minus 86 400 000 ms. The 24L keeps the product in long.
        long millis = DateUtils.string2Millis(mDay_Time, mSimpleDateFormat) + days * 24L * 60 * 60 * 1000;
        String day = DateUtils.millis2String(millis, mSimpleDateFormat);
        // The new day is compared with today after formatting, so only a later calendar day is
        // refused and mDay_Time stays unchanged; moving onto today itself is allowed.
        if (DateUtils.string2Millis(mToDayTimeStr, mSimpleDateFormat) < DateUtils.string2Millis(day, mSimpleDateFormat)) {
            TipDialog.show(this, "不能大于当前日期", TipDialog.TYPE.WARNING);
            return;
        }
        mDay_Time = day;
        mTvTime.setText(day);
        // Before any class is loaded only the label changes; getListSuccess later builds the pages
        // with this day.
        if (mListCla.size() > 0) {
            refreshFragment();
        }
    }

    @Override
    public void getListSuccess(Response<List<SchoolClassBean>> listResponse) {
        // Clearing first makes a reload replace the list rather than append to it.
        mListCla.clear();
        if (listResponse.getData() != null && listResponse.getData().size() > 0) {
            mListCla.addAll(listResponse.getData());
            // The first class becomes the selection, overwriting any earlier choice.
            SchoolClassBean bean = mListCla.get(0);
            mCla_id = bean.getId();
            mTvTitle.setText(bean.getClass_name());
            // Pages are built only after mCla_id is set, so no page gets the empty id.
            refreshFragment();
            mStatefulLayout.showContent();
        } else {
            // With no classes, mListCla stays empty, so neither the dialog nor day changes will
            // rebuild pages.
            mStatefulLayout.showEmpty("暂无班级列表");
        }
    }

    @Override
    public void getListFail(ApiException e) {
        // Skips the update when the view field is null, as it is after unbinding.
        if (mStatefulLayout != null) {
            mStatefulLayout.showEmpty(e.getMsg());
        }
    }

    private void showClassDialog() {
        // A fresh dialog and adapter are made on each open, so the adapter always gets the current
        // mCla_id.
        final BottomDialogFragment bottomDialog = new BottomDialogFragment();
        bottomDialog.setFragmentManager(getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tvTitle = v.findViewById(R.id.rv_dialog_select_title);
                TextView tvClose = v.findViewById(R.id.rv_dialog_select_close);
                RecyclerView recyclerView = v.findViewById(R.id.rv_dialog_select_list);
                tvTitle.setText("请选择班级");
                tvClose.setVisibility(View.VISIBLE);
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomDialog.dismissDialogFragment();
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(BBSignInActivity.this));
                SchoolClassDialogAdapter dialogAdapter = new SchoolClassDialogAdapter(R.layout.school_class_dialog_item, mListCla, mCla_id);
                dialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Ignores a position beyond the current list.
                        if (mListCla.size() > position) {
                            SchoolClassBean bean = mListCla.get(position);
                            bottomDialog.dismissDialogFragment();
                            // Picking the class already selected only closes the dialog; nothing
                            // is rebuilt.
                            if (!bean.getId().equals(mCla_id)) {
                                mCla_id = bean.getId();
                                mTvTitle.setText(bean.getClass_name());
                                refreshFragment();
                            }
                        }
                    }
                });
                recyclerView.setAdapter(dialogAdapter);
            }
        });
        bottomDialog.setLayoutRes(R.layout.rv_dialog_select);
        bottomDialog.setDimAmount(0.5f);
        bottomDialog.setTag("BottomDialog");
        bottomDialog.setCancelOutside(false);
        // Height is two thirds of the screen, e.g. 1200 px on an 1800 px screen; the multiply runs
        // before the integer divide.
        bottomDialog.setHeight(ScreenUtils.getScreenHeight() * 2 / 3);
        bottomDialog.show();
    }
}
