/*
 * Shows one student's morning and noon check records for a chosen day, with a calendar that marks
 * each day's check status. The student id arrives as the "b_id" extra; on start the activity asks
 * the presenter for today's record and the current month's statuses, and the presenter answers
 * through the BBExamView callbacks. Records fill a two-page horizontal pager whose pages stay in
 * step with a two-tab bar: swiping moves the tab and tapping a tab scrolls the pager. Picking a
 * day reloads its record, and a set of already-requested months means each month's statuses are
 * requested at most once per activity.
 */
package com.meltenex.mkdg.ui.exam;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.data.DateUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.exam.BBExamBabyBean;
import com.meltenex.mkdg.bean.result.exam.BBExamBean;
import com.meltenex.mkdg.bean.result.exam.BBExamDataBean;
import com.meltenex.mkdg.bean.result.exam.ExamCalenderSchemeBean;
import com.meltenex.mkdg.bean.result.exam.ExamStatusBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.exam.adapter.BBExamAdapter;
import com.meltenex.mkdg.ui.exam.pv.presenter.BBExamPresenter;
import com.meltenex.mkdg.ui.exam.pv.view.BBExamView;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.calendar.custom.CustomCalendar;
import com.meltenex.mkdg.widght.calendar.custom.CustomCalendarMonthChangeListener;
import com.meltenex.mkdg.widght.calendar.custom.CustomCalendarSelectListener;
import com.meltenex.mkdg.widght.fly_tablayout.CommonTabLayout;
import com.meltenex.mkdg.widght.fly_tablayout.entity.CustomCommonTabEntity;
import com.meltenex.mkdg.widght.fly_tablayout.listener.CustomTabEntity;
import com.meltenex.mkdg.widght.fly_tablayout.listener.OnTabSelectListener;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.round.ShapedImageView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 晨午检
 */
@CreatePresenter(presenter = BBExamPresenter.class)
public class BBExamActivity extends BaseMvpActivity<BBExamPresenter> implements BBExamView, CustomCalendarSelectListener, CustomCalendarMonthChangeListener {
    @BindView(R.id.common_title)
    TextView mTvTitle;

    @BindView(R.id.iv_bb_exam_photo)
    ShapedImageView mIvStuPhoto;    //学生头像
    @BindView(R.id.tv_bb_exam_stu_name)
    TextView mTvStuName;
    @BindView(R.id.tv_bb_exam_cla_name)
    TextView mTvClaName;
    @BindView(R.id.tv_bb_exam_morning_count)
    TextView mTvMorningCount;
    @BindView(R.id.tv_bb_exam_noon_count)
    TextView mTvNoonCount;

    @BindView(R.id.rv_bb_exam)
    RecyclerView mRecyclerView;

    @BindView(R.id.cc_bb_exam)
    CustomCalendar mCustomCalendar;

    @BindView(R.id.tab_bb_exam)
    CommonTabLayout mTabLayout;

    @BindView(R.id.sfl_bb_exam)
    StatefulLayout mStatefulLayout;

    private BBExamAdapter mAdapter;

    private BBExamPresenter mBBExamPresenter;

    /**
     * Student id taken from the intent and sent with every info and status request.
     */
    private String mB_id;

    /**
     * The day format is used for info requests and calendar picks; the month format below gives
     * the keys used for status requests and for the month set.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat mFYearMonth = new SimpleDateFormat("yyyy-MM");

    /**
     * Pages shown by the pager: index 0 is the morning check and index 1 the noon check, matching
     * the tab order; when no data comes back it holds two blank entries instead.
     */
    private List<BBExamDataBean> mList = new ArrayList<>();

    /**
     * Months whose statuses have already been requested, stored in yyyy-MM form.
     */
    private Set<String> mSetYearMonth = new HashSet<>();

    @Override
    public void init() {
        mTvTitle.setText("晨午检");
        // Passed to the presenter as it is, so an absent extra reaches every request as null.
        mB_id = getIntent().getStringExtra("b_id");
        mBBExamPresenter = getPresenter();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // Snapping reports the page it lands on, so the tab bar follows swipes. NO_POSITION (-1)
        // and any index past the two tabs are ignored, and the tab is set only when it differs;
        // for example, a swipe away from the morning page settles on 1, so tab 1 is selected.
        PagerSnapHelper snapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int targetPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                if (mTabLayout.getCurrentTab() != targetPosition && targetPosition < 2 && targetPosition >= 0) {
                    mTabLayout.setCurrentTab(targetPosition);
                }
                return targetPosition;
            }
        };

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new CustomCommonTabEntity("晨检"));
        tabEntities.add(new CustomCommonTabEntity("午检"));
        mTabLayout.setTabData(tabEntities);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Scrolls only to a page that exists; before the first response the list is empty,
                // so tapping a tab then does nothing.
                if (mList.size() > position && position < 2 && position >= 0) {
                    layoutManager.scrollToPosition(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BBExamAdapter(R.layout.bb_exam_item, mList);
        mRecyclerView.setAdapter(mAdapter);
        snapHelper.attachToRecyclerView(mRecyclerView);
        // The listener only calls the base method and adds no behaviour.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        Date currentDate = DateUtils.getNowDate();

        //设置当前日期，和范围
        mCustomCalendar.setToCalendar(DateUtils.getYear(currentDate), DateUtils.getMonth(currentDate), DateUtils.getDay(currentDate));
        mCustomCalendar.setRangeToday();
        mCustomCalendar.setCustomCalendarSelectListener(this);
        mCustomCalendar.setCustomCalendarMonthChangeListener(this);

        // Today is formatted as yyyy-MM-dd, reformatted to yyyy-MM and recorded, so later day
        // picks or month changes within the current month do not request its statuses again.
        String nowStr = DateUtils.getNowString(mSimpleDateFormat);
        String nowYM = DateUtils.translateDateFormat(nowStr, mSimpleDateFormat, mFYearMonth);
        mSetYearMonth.add(nowYM);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click for a position the list no longer holds; each case opens that
                // check's matching photo.
                if (mList.size() > position) {
                    BBExamDataBean bean = mList.get(position);
                    switch (view.getId()) {
                        case R.id.bb_exam_item_hand_img:
                            startBigPicture(bean.getHand_image());
                            break;
                        case R.id.bb_exam_item_oral_img:
                            startBigPicture(bean.getOral_image());
                            break;
                        case R.id.bb_exam_item_red_eye_img:
                            startBigPicture(bean.getRed_eye_image());
                            break;
                    }
                }
            }
        });

        // Both first loads are sent directly, because the current month is already in the set and
        // getExamStatus would skip it.
        mBBExamPresenter.getInfo(mB_id, nowStr);

        mBBExamPresenter.getStatus(mB_id, nowYM);
    }

    /**
     * 大图查看
     *
     * @param path
     */
    private void startBigPicture(String path) {
        // A blank path opens nothing; otherwise a one-image preview opens at index 0 with a
        // numeric indicator.
        if (StringUtils.isBlank(path)) {
            return;
        }

        List<String> imgs = new ArrayList<>();
        imgs.add(path);

        PreviewBuilder.from(this)
                .setStringImgs(imgs)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .setDrag(false)
                .setLoadPicture(false)
                .setType(PreviewBuilder.IndicatorType.Number)
                .start();
    }

    @OnClick(R.id.common_back)
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bb_exam;
    }


    @Override
    public void getInfoSuccess(Response<BBExamBean> response) {
        // Old pages are dropped first; if data is null the list stays empty and showStateLayout
        // refills it with two blank pages.
        mList.clear();

        if (response.getData() != null) {
            BBExamBean bean = response.getData();
            BBExamBabyBean baby = bean.getBaby();

            // Morning is added before noon so the page order matches the tab order.
            mList.add(bean.getMorning());
            mList.add(bean.getNoon());

            GlideUtil.showImgImageViewNotNull(this, baby.getPhoto(), mIvStuPhoto, R.mipmap.ic_me_default);

            mTvClaName.setText(baby.getClass_name());
            mTvStuName.setText(baby.getNick_name());
            mTvMorningCount.setText(baby.getMorning_count());
            mTvNoonCount.setText(baby.getNoon_count());

            showStateLayout(true, "");

        } else {
            showStateLayout(false, "暂无学生数据");
        }
    }

    @Override
    public void getInfoFail(ApiException e) {
        // Cleared so that showStateLayout puts in two blank pages rather than leaving the previous
        // day's record on screen.
        mList.clear();

        showStateLayout(false, e.getMsg());
    }


    @Override
    public void getStatusSuccess(Response<List<ExamStatusBean>> response) {
        // Maps each day's status to a marker colour: "1" green, "2" amber, "3" red, and any other
        // status gets no marker. Null data leaves the calendar unchanged.
        if (response.getData() != null) {
            List<ExamStatusBean> list = response.getData();

            ArrayList<ExamCalenderSchemeBean> schemeBeanArrayList = new ArrayList<>();
            for (ExamStatusBean bean : list) {
                String day = bean.getDate();
                if ("1".equals(bean.getStatus())) {
                    schemeBeanArrayList.add(new ExamCalenderSchemeBean(day, Color.parseColor("#0ACC50")));
                } else if ("2".equals(bean.getStatus())) {
                    schemeBeanArrayList.add(new ExamCalenderSchemeBean(day, Color.parseColor("#FFC000")));
                } else if ("3".equals(bean.getStatus())) {
                    schemeBeanArrayList.add(new ExamCalenderSchemeBean(day, Color.parseColor("#FF0000")));
                }
            }


            mCustomCalendar.addSchemeData(schemeBeanArrayList);
        }
    }

    /**
     * Keeps the pager at two pages even with no data, so both tabs still have a page to scroll to,
     * then refreshes the adapter and shows either the content or the empty state with msg. The
     * null checks let it run when views are not bound.
     */
    private void showStateLayout(boolean status, String msg) {
        if (mList.size() == 0) {
            mList.add(new BBExamDataBean());
            mList.add(new BBExamDataBean());
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (mStatefulLayout != null) {
            if (status) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }

    /**
     * str is the picked day in yyyy-MM-dd form; that day's record is always reloaded, while its
     * month's statuses are fetched only if the month is new.
     */
    @Override
    public void selectData(String str) {
        mStatefulLayout.showLoading();
        mBBExamPresenter.getInfo(mB_id, str);
        getExamStatus(DateUtils.translateDateFormat(str, mSimpleDateFormat, mFYearMonth));
    }

    @Override
    public void changeMonth(String str) {
        getExamStatus(str);
    }

    /**
     * 调用接口缓存状态
     */
    private void getExamStatus(String date) {
        // The month is recorded before the request is sent, so it is not requested again even
        // while the first response is still pending or if it never arrives.
        if (!mSetYearMonth.contains(date)) {
            mSetYearMonth.add(date);
            mBBExamPresenter.getStatus(mB_id, date);
        }
    }
}
