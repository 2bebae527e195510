/*
 * Shows one child's attendance for a chosen day: a calendar for picking the date, a count of days
 * reached, and a list of attendance records. init reads the child id, name and starting day from
 * the launching intent, sets up the calendar and the list, and asks the presenter for that day's
 * data. The presenter answers through getInfoSuccess or getInfoFail. Picking a new calendar day
 * runs the same request again, unless the day is after today. Every result path ends in
 * showStateLayout, which refreshes the list and chooses between the content and empty states.
 */
package com.meltenex.mkdg.ui.bb_attend;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.data.DateUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.bb_attend.BBAttendInfoBean;
import com.meltenex.mkdg.bean.result.bb_attend.BBAttendRecordBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_attend.adapter.BBAttendCardAdapter;
import com.meltenex.mkdg.ui.bb_attend.pv.presenter.BBAttendInfoPresenter;
import com.meltenex.mkdg.ui.bb_attend.pv.view.BBAttendInfoView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.widght.calendar.custom.CustomCalendar;
import com.meltenex.mkdg.widght.calendar.custom.CustomCalendarSelectListener;
import com.meltenex.mkdg.widght.pb.CircleProgressView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@CreatePresenter(presenter = BBAttendInfoPresenter.class)
public class BBAttendInfoActivity extends BaseMvpActivity<BBAttendInfoPresenter> implements BBAttendInfoView, CustomCalendarSelectListener {


    @BindView(R.id.cc_bb_attend_info)
    CustomCalendar mCustomCalendar;

    @BindView(R.id.common_title)
    TextView mTvTitle;

    @BindView(R.id.tv_bb_class_attend_info_reach_day_num)
    TextView mTvReachDayNum;

    @BindView(R.id.rv_bb_class_attend_info)
    RecyclerView mRecyclerView;

    @BindView(R.id.sfl_bb_attend_info)
    StatefulLayout mStatefulLayout;

    @BindView(R.id.bb_class_attend_record_time)
    TextView mtvRecordTime;

    @BindView(R.id.ll_class_attend_record)
    LinearLayout mLlRecordTitle;

    @BindView(R.id.cpv_bb_attend_info_percentage)
    CircleProgressView mCircleProgressView;

    private BBAttendCardAdapter mAdapter;

    /**
     * Date pattern used to parse the incoming day, format today and compare calendar picks; all
     * three use the same pattern so the millisecond comparison in selectData lines up.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Records behind the adapter; it is cleared and refilled in place and the adapter is then
     * notified, so the field is never reassigned.
     */
    private List<BBAttendRecordBean> mList = new ArrayList<>();

    /**
     * Today's date as a yyyy-MM-dd string, captured once in init and used as the upper bound in
     * selectData.
     */
    private String ToDayTimeStr = "";

    /**
     * Day currently shown, in yyyy-MM-dd form; it is sent with mBaby_id on every info request.
     */
    private String mDay_time;

    private String mBaby_id;

    private BBAttendInfoPresenter mBBAttendInfoPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_bb_attend_info;
    }


    @Override
    public void init() {

        // The loading state stays until showStateLayout switches to content or empty.
        mStatefulLayout.showLoading();

        mCircleProgressView.setProgress(100);


        mBBAttendInfoPresenter = getPresenter();


        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        ToDayTimeStr = DateUtils.millis2String(System.currentTimeMillis(), mSimpleDateFormat);

        Intent intent = getIntent();

        // day_time is expected in yyyy-MM-dd form, because it is parsed with that pattern for the
        // calendar below and is also sent unchanged to the presenter.
        mBaby_id = intent.getStringExtra("baby_id");

        mDay_time = intent.getStringExtra("day_time");

        String baby_name = intent.getStringExtra("baby_name");

        mTvTitle.setText(baby_name);

        mtvRecordTime.setText(mDay_time);

        Date date = DateUtils.string2Date(mDay_time, mSimpleDateFormat);

        int year = DateUtils.getYear(date);

        int month = DateUtils.getMonth(date);

        int day = DateUtils.getDay(date);

        // The calendar is moved to the incoming day before this activity registers as its
        // listener.
        mCustomCalendar.setToCalendar(year, month, day);
        mCustomCalendar.setCustomCalendarSelectListener(this);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new BBAttendCardAdapter(R.layout.bb_attend_card_item, mList);

        // The adapter shows this card when it has no records, including after a future-day pick
        // has cleared the list.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.bb_attend_empty_card, null);

        mAdapter.setEmptyView(emptyView);

        mRecyclerView.setAdapter(mAdapter);


        // First request; the answer arrives in getInfoSuccess or getInfoFail.
        mBBAttendInfoPresenter.getInfo(mDay_time, mBaby_id);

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
    public void selectData(String time) {

        long ms_1 = DateUtils.string2Millis(ToDayTimeStr, mSimpleDateFormat);

        long ms_2 = DateUtils.string2Millis(time, mSimpleDateFormat);

        if (ms_1 < ms_2) {

            TipDialog.show(this, "不能大于当前日期", TipDialog.TYPE.WARNING);

            // A refused day empties the list and shows content, so the empty card appears and the
            // record header is hidden; mDay_time and the shown date keep the previous day.
            mList.clear();

            showStateLayout(true, "");

            return;
        }

        mStatefulLayout.showLoading();

        mDay_time = time;

        mtvRecordTime.setText(mDay_time);

        mBBAttendInfoPresenter.getInfo(mDay_time, mBaby_id);

    }


    @Override
    public void getInfoSuccess(Response<BBAttendInfoBean> object) {

        mList.clear();

        if (object.getData() != null) {
            BBAttendInfoBean data = object.getData();

            String reach_day_num = data.getReach_day_num();

            mTvReachDayNum.setText(reach_day_num + "天");

            if (data.getList() != null)
                mList.addAll(data.getList());

            showStateLayout(true, "");

        } else {

            showStateLayout(false, "暂无班级数据");
        }


    }

    @Override
    public void getInfoFail(ApiException e) {

        showStateLayout(false, e.getMsg());
    }


    /**
     * Common finish for every result: notifies the adapter after mList has changed, hides the
     * record header when there are no records, and shows content when isSuc is true or the empty
     * state with msg otherwise. The null checks let it run even when the views are no longer
     * bound.
     */
    private void showStateLayout(boolean isSuc, String msg) {


        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (mLlRecordTitle != null) {
            if (mList.size() == 0)
                mLlRecordTitle.setVisibility(View.GONE);
            else
                mLlRecordTitle.setVisibility(View.VISIBLE);
        }

        if (mStatefulLayout != null)
            if (isSuc)
                mStatefulLayout.showContent();
            else
                mStatefulLayout.showEmpty(msg);
    }
}
