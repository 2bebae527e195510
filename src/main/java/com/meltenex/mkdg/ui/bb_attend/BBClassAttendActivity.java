/*
 * Shows one class's attendance for one day: a rate ring, counts, and two lists of children who did
 * and did not arrive. Tapping a child opens the detail screen. init reads the intent extras, wires
 * both lists to adapters over mListReach and mListNotReach, and requests data. getInfoSuccess
 * refills those lists and stores the class id the server returned, then showStateLayout adds a
 * header row and refreshes the views. In "admin" mode the day and class come fixed from the
 * intent. Otherwise the user steps the day and picks a class from a bottom sheet, and each change
 * calls getInfo again with mDay_Time and mCla_id.
 */
package com.meltenex.mkdg.ui.bb_attend;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.bb_attend.BBTClaAttendBean;
import com.meltenex.mkdg.bean.result.bb_attend.BBTClaAttendStuBean;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_attend.adapter.BBTClaAttendStuAdapter;
import com.meltenex.mkdg.ui.bb_attend.adapter.BBTClaAttendStuNotAdapter;
import com.meltenex.mkdg.ui.bb_attend.pv.presenter.BBClassAttendPresenter;
import com.meltenex.mkdg.ui.bb_attend.pv.view.BBClassAttendView;
import com.meltenex.mkdg.ui.bb_task.pv.presenter.TaskMeClaSelectPresenter;
import com.meltenex.mkdg.ui.bb_task.pv.view.TaskMeClaSelectView;
import com.meltenex.mkdg.ui.plan.adapter.SchoolClassDialogAdapter;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.yc.fragment.BottomDialogFragment;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.pb.CircleProgressView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@CreatePresenter(presenter = {BBClassAttendPresenter.class, TaskMeClaSelectPresenter.class})
public class BBClassAttendActivity extends BaseMvpActivity implements BBClassAttendView, TaskMeClaSelectView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.ll_bb_class_attend_time_select)
    LinearLayout mLLTimeSelect;
    @BindView(R.id.tv_bb_class_attend_time)
    TextView mTvBbAttendTime;
    @BindView(R.id.cpv_bb_class_attend_percentage)
    CircleProgressView mCircleProgressView;
    @BindView(R.id.tv_bb_class_attend_percentage)
    TextView mTvPercentage;
    @BindView(R.id.tv_bb_class_attend_percentage_title)
    TextView mTvPercentageTitle;
    @BindView(R.id.tv_bb_class_attend_reach_stu_count)
    TextView mTvReachStuCount;
    @BindView(R.id.tv_bb_class_attend_not_reach_stu_count)
    TextView mTvNotReachStuCount;
    @BindView(R.id.rv_bb_class_attend_reach)
    RecyclerView mRvReachStu;
    @BindView(R.id.rv_bb_class_attend_not_reach)
    RecyclerView mRvNotReachStu;
    @BindView(R.id.sfl_bb_class_attend)
    StatefulLayout mStatefulLayout;

    // Class id sent with each getInfo call. In non-admin mode it starts empty and is overwritten
    // by every successful response, so the picker can mark and compare the current class.
    private String mCla_id = "";
    private String mCla_type;
    // Day shown and queried, kept in the yyyy-MM-dd form of mSimpleDateFormat. It is also passed
    // to the detail screen so that screen opens on the same day.
    private String mDay_Time = "";

    // These lists are shared with the two adapters by reference. They are cleared and refilled in
    // place, never replaced, so the adapters keep seeing them. Once data exists, index 0 of
    // mListReach is a header row, not a child.
    private List<BBTClaAttendStuBean> mListReach = new ArrayList<>();
    private List<BBTClaAttendStuBean> mListNotReach = new ArrayList<>();

    private BBTClaAttendStuAdapter mAdapterReach;
    private BBTClaAttendStuNotAdapter mAdapterNotReach;

    private BBClassAttendPresenter mBBClassAttendPresenter;
    private TaskMeClaSelectPresenter mTaskMeClaSelectPresenter;

    // One format both writes and parses the day strings, so string2Millis gives comparable values
    // for each day and later days give larger values.
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    // Today's date, taken once in init. The day-stepping checks reject any day after it.
    private String ToDayTimeStr = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_bb_class_attend;
    }

    @Override
    public void init() {
        mStatefulLayout.showLoading();
        mTvTitle.setText("");
        //初始化P
        mBBClassAttendPresenter = getPresenterProviders().getPresenter(0);
        mTaskMeClaSelectPresenter = getPresenterProviders().getPresenter(1);
        //获取传过来的数据
        Intent intent = getIntent();
        //默认当天日期
        ToDayTimeStr = DateUtils.millis2String(System.currentTimeMillis(), mSimpleDateFormat);
        mCla_type = intent.getStringExtra("cla_type");

        mRvNotReachStu.setLayoutManager(new LinearLayoutManager(this));
        mRvReachStu.setLayoutManager(new LinearLayoutManager(this));

        mAdapterReach = new BBTClaAttendStuAdapter(R.layout.bb_class_attend_stu_item, mListReach);
        mRvReachStu.setAdapter(mAdapterReach);
        mAdapterNotReach = new BBTClaAttendStuNotAdapter(R.layout.bb_class_attend_stu_not_item, mListNotReach);
        mRvNotReachStu.setAdapter(mAdapterNotReach);

        //admin（隐藏时间选择）
        if ("admin".equals(mCla_type)) {
            mLLTimeSelect.setVisibility(View.GONE);
            String mCla_name = intent.getStringExtra("cla_name");
            mCla_id = intent.getStringExtra("cla_id");
            mDay_Time = intent.getStringExtra("cla_time");
            mTvTitle.setText(mCla_name);
            mTvPercentageTitle.setText(mDay_Time);
            //调用接口获取数据
            mBBClassAttendPresenter.getInfo(mDay_Time, mCla_id);
        } else {
            // Non-admin mode draws a down arrow to the right of the title to show it opens the
            // class picker. setBounds is required because setCompoundDrawables uses the drawable's
            // own bounds.
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_white_downup);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvTitle.setCompoundDrawables(null, null, drawable, null);
            mTvTitle.setCompoundDrawablePadding(DensityUtils.dip2px(5));
            mLLTimeSelect.setVisibility(View.VISIBLE);
            mTvPercentageTitle.setText("出勤率");
            mDay_Time = DateUtils.millis2String(System.currentTimeMillis(), mSimpleDateFormat);
            mTvBbAttendTime.setText(mDay_Time);
            //调用接口获取数据
            mBBClassAttendPresenter.getInfo(mDay_Time, mCla_id);
            //调用接口获取班级选择弹框的列表数据
            mTaskMeClaSelectPresenter.getList();
        }

        //未到校宝贝条目单击事件
        mAdapterNotReach.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListNotReach.size() > position) {
                    BBTClaAttendStuBean mData = mListNotReach.get(position);
                    Intent intent1 = new Intent(BBClassAttendActivity.this, BBAttendInfoActivity.class);
                    intent1.putExtra("day_time", mDay_Time);
                    intent1.putExtra("baby_id", mData.getBaby_id());
                    intent1.putExtra("baby_name", mData.getNick_name());
                    startActivity(intent1);
                }
            }
        });
        //已到校宝贝条目单击事件
        mAdapterReach.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the header row inserted by showStateLayout, so only positions from
                // 1 upward are real children.
                if (position > 0 && mListReach.size() > position) {
                    BBTClaAttendStuBean mData = mListReach.get(position);
                    Intent intent1 = new Intent(BBClassAttendActivity.this, BBAttendInfoActivity.class);
                    intent1.putExtra("day_time", mDay_Time);
                    intent1.putExtra("baby_name", mData.getNick_name());
                    intent1.putExtra("baby_id", mData.getBaby_id());
                    startActivity(intent1);
                }
            }
        });
    }

    @OnClick({R.id.common_back, R.id.common_title, R.id.iv_bb_class_attend_time_previous, R.id.iv_bb_class_attend_time_next})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_title://班级选择（admin不可点击）
                if (!"admin".equals(mCla_type)) {
                    // The picker opens only after getListSuccess has filled mListCla. Until then,
                    // or if the list came back empty, the tap is ignored.
                    if (mListCla.size() > 0) {
                        showClassDialog();
                    }
                }
                break;
            case R.id.iv_bb_class_attend_time_next://时间下一天
                //计算后一天日期
                String otherDay = nDaysAfterToday(mDay_Time, 1);
                // Both strings are parsed with the same format, so this compares whole days. When
                // mDay_Time is today, the next day is later than today: the warning shows and
                // neither mDay_Time nor the request changes.
                if (DateUtils.string2Millis(ToDayTimeStr, mSimpleDateFormat) < DateUtils.string2Millis(otherDay, mSimpleDateFormat)) {
                    //当期时间选择操作,不能大于当前日期
                    TipDialog.show(this, "不能大于当前日期", TipDialog.TYPE.WARNING);
                    return;
                }
                mDay_Time = otherDay;
                mTvBbAttendTime.setText(otherDay);
                //调用接口获取数据
                mStatefulLayout.showLoading();
                mBBClassAttendPresenter.getInfo(mDay_Time, mCla_id);
                break;
            case R.id.iv_bb_class_attend_time_previous://上一天
                //计算前一天日期
                String nextDay = nDaysAfterToday(mDay_Time, -1);
                // Applies the same not-after-today rule as the next-day branch, this time to the
                // earlier day.
                if (DateUtils.string2Millis(ToDayTimeStr, mSimpleDateFormat) < DateUtils.string2Millis(nextDay, mSimpleDateFormat)) {
                    //当期时间选择操作,不能大于当前日期
                    TipDialog.show(this, "不能大于当前日期", TipDialog.TYPE.WARNING);
                    return;
                }
                mDay_Time = nextDay;
                mTvBbAttendTime.setText(nextDay);
                //调用接口获取数据
                mStatefulLayout.showLoading();
                mBBClassAttendPresenter.getInfo(mDay_Time, mCla_id);
                break;
        }
    }

    // Bottom sheet listing mListCla. The adapter gets mCla_id so it can mark the current class.
    // Choosing the current class only closes the sheet. Choosing another class updates the id and
    // title, closes the sheet and reloads the same day for the new class.
    private void showClassDialog() {
        BottomDialogFragment dialog = new BottomDialogFragment();
        dialog.setFragmentManager(getSupportFragmentManager());

        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View view) {
                TextView rv_dialog_select_title = view.findViewById(R.id.rv_dialog_select_title);
                TextView rv_dialog_select_close = view.findViewById(R.id.rv_dialog_select_close);
                RecyclerView mRvList = view.findViewById(R.id.rv_dialog_select_list);
                rv_dialog_select_title.setText("请选择班级");
                rv_dialog_select_close.setVisibility(View.VISIBLE);
                rv_dialog_select_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissDialogFragment();
                        }
                    }
                });
                mRvList.setLayoutManager(new LinearLayoutManager(BBClassAttendActivity.this));
                SchoolClassDialogAdapter adapter = new SchoolClassDialogAdapter(R.layout.school_class_dialog_item, mListCla, mCla_id);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (mListCla.size() > position) {
                            SchoolClassBean mData = mListCla.get(position);
                            if (mData.getId().equals(mCla_id)) {
                                if (dialog != null) {
                                    dialog.dismissDialogFragment();
                                }
                                return;
                            }
                            mCla_id = mData.getId();
                            mTvTitle.setText(mData.getClass_name());
                            if (dialog != null) {
                                dialog.dismissDialogFragment();
                            }
                            //调用接口获取数据
                            mStatefulLayout.showLoading();
                            mBBClassAttendPresenter.getInfo(mDay_Time, mCla_id);
                        }
                    }
                });
                mRvList.setAdapter(adapter);
            }
        });
        dialog.setLayoutRes(R.layout.rv_dialog_select);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        // Taps outside the sheet do not close it. Only the close text or a selection dismisses it.
        dialog.setCancelOutside(false);
        // The sheet is two thirds of the screen height in pixels, e.g. 1920 gives 1280.
        dialog.setHeight(ScreenUtils.getScreenHeight() * 2 / 3);

        dialog.show();
    }

    @Override
    public void getInfoSuccess(Response<BBTClaAttendBean> response) {
        // Both lists are cleared first so that stale rows and the earlier header do not survive a
        // reload. A null data payload leaves them empty and shows the empty state.
        mListReach.clear();
        mListNotReach.clear();
        if (response.getData() != null) {
            BBTClaAttendBean mData = response.getData();
            //设置班级ID
            mCla_id = mData.getClass_id();
            //设置班级名称
            mTvTitle.setText(mData.getClass_name());
            //设置进度条以及出勤率
            int rate = StringUtils.toInt(mData.getReach_rate(), 0);
            mCircleProgressView.setProgress(rate);
            mTvPercentage.setText(mData.getReach_rate() + "%");
            //设置已到校和未到校人数
            mTvReachStuCount.setText("已到校宝贝    ( " + mData.getReach_student_count() + "人 )");
            mTvNotReachStuCount.setText("未到校宝贝    ( " + mData.getNot_reach_student_count() + "人 )");
            //设置未到校数据
            if (mData.getNot_reach_student_data() != null) {
                mListNotReach.addAll(mData.getNot_reach_student_data());
            }
            //设置到校数据
            if (mData.getReach_student_data() != null) {
                mListReach.addAll(mData.getReach_student_data());
            }
            showStateLayout(true, "");
        } else {
            showStateLayout(false, "暂无班级数据");
        }
    }

    @Override
    public void getInfoFail(ApiException e) {
        // The lists keep their previous rows. Only the state layout switches to the error message.
        showStateLayout(false, e.getMsg());
    }

    // When the arrived list has rows, inserts a header row at index 0 with the name, sign-in and
    // sign-out column titles. It then refreshes both adapters and shows either the content or the
    // message. It must run after the lists are refilled, and only once per refill, because each
    // call adds another header.
    private void showStateLayout(boolean isHasData, String str) {
        if (mListReach.size() > 0) {
            //设置title
            BBTClaAttendStuBean bbTClaAttendStuBean = new BBTClaAttendStuBean();
            bbTClaAttendStuBean.setNick_name("姓名");
            bbTClaAttendStuBean.setSign_in_time("签到时间");
            bbTClaAttendStuBean.setSign_back_time("签退时间");
            mListReach.add(0, bbTClaAttendStuBean);
        }
        if (mAdapterReach != null) {
            mAdapterReach.notifyDataSetChanged();
        }
        if (mAdapterNotReach != null) {
            mAdapterNotReach.notifyDataSetChanged();
        }
        if (mStatefulLayout != null) {
            if (isHasData) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(str);
            }
        }
    }

    //计算指定日期N天后的日期
    private String nDaysAfterToday(String time, int nday) {
        // Parses the day to millis, shifts it by nday days with Calendar.add (negative values go
        // back), and formats it again. Calendar handles month and year rollover, so the last day
        // of a month plus one becomes the first of the next.
        long i = DateUtils.string2Millis(time, mSimpleDateFormat);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(i);
        c.add(Calendar.DATE, nday);
        java.util.Date d = c.getTime();
        String day = DateUtils.date2String(d, mSimpleDateFormat);
        return day;
    }

    //-----------------------------班级选择回调-----------------------------------
    private List<SchoolClassBean> mListCla = new ArrayList<>();

    @Override
    public void getListFail(ApiException e) {

    }

    @Override
    public void getListSuccess(Response<List<SchoolClassBean>> response) {
        if (response.getData() != null) {
            if (response.getData().size() > 0) {
                // This appends rather than replaces, so it relies on getList being requested only
                // once, from init.
                mListCla.addAll(response.getData());
            }
        }
    }
    //-----------------------------------------------------------------------
}
