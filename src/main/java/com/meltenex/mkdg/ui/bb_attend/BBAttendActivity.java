/*
 * Shows a daily attendance summary across classes: a reach rate, counts and a per-class list for
 * one date, starting from today. init sets up the date, the list and its click handler, then asks
 * the presenter for data. The previous and next buttons shift mTimeStr by one day and request
 * again, refusing dates after today. The presenter answers through getInfoSuccess or getInfoFail,
 * and both end in showStateLayout, which refreshes the list and swaps the loading view for content
 * or an empty message.
 */
package com.meltenex.mkdg.ui.bb_attend;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.bb_attend.BBAllAttendBean;
import com.meltenex.mkdg.bean.result.bb_attend.BBClaAttendBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_attend.adapter.BBAttendClaAdapter;
import com.meltenex.mkdg.ui.bb_attend.pv.presenter.BBAttendPresenter;
import com.meltenex.mkdg.ui.bb_attend.pv.view.BBAttendView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.pb.CircleProgressView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@CreatePresenter(presenter = BBAttendPresenter.class)
public class BBAttendActivity extends BaseMvpActivity<BBAttendPresenter> implements BBAttendView {
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.tv_bb_attend_time)
    TextView mTvTime;
    @BindView(R.id.tv_bb_attend_percentage)
    TextView mTvPercentage;
    @BindView(R.id.cpv_bb_attend_percentage)
    CircleProgressView mCircleProgressView;
    @BindView(R.id.tv_bb_attend_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_bb_attend_attend_count)
    TextView mTvAttendCount;
    @BindView(R.id.tv_bb_attend_absence_count)
    TextView mTvAbsenceCount;
    @BindView(R.id.tv_bb_attend_time_class)
    TextView mTvTimeClass;
    @BindView(R.id.rv_bb_attend)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfl_bb_attend)
    StatefulLayout mStatefulLayout;
    private BBAttendClaAdapter mAdapter;
    /**
     * The adapter is built over this list, and getInfoSuccess refills it in place rather than
     * replacing it. The click handler's positions therefore index the rows being shown.
     */
    private List<BBClaAttendBean> mList = new ArrayList<>();

    /**
     * Date currently displayed and requested, in yyyy-MM-dd form. It is also passed to the
     * per-class screen.
     */
    private String mTimeStr;
    private BBAttendPresenter mBBAttendPresenter;
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Set once in init and used as the upper bound for date navigation.
     */
    private String ToDayTimeStr = "";

    @Override
    public void init() {
        // The loading state stays up until a presenter callback reaches showStateLayout.
        mStatefulLayout.showLoading();
        mBBAttendPresenter = getPresenter();

        mTvTitle.setText(getIntent().getStringExtra("title"));

        //加载时间数据
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mTimeStr = DateUtils.millis2String(System.currentTimeMillis(), mSimpleDateFormat);
        ToDayTimeStr = mTimeStr;
        mTvTime.setText(mTimeStr);
        mTvTimeClass.setText(mTimeStr);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BBAttendClaAdapter(R.layout.bb_attend_cla_item, mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The size check skips a click on a position that no longer exists in mList.
                if (mList.size() > position) {
                    BBClaAttendBean claAttendBean = mList.get(position);
                    Intent intent = new Intent(BBAttendActivity.this, BBClassAttendActivity.class);
                    intent.putExtra("cla_name", claAttendBean.getClass_name());
                    intent.putExtra("cla_id", claAttendBean.getClass_id());
                    intent.putExtra("cla_time", mTimeStr);
                    intent.putExtra("cla_type", "admin");
                    startActivity(intent);
                }
            }
        });

        mBBAttendPresenter.getInfo(mTimeStr);
    }

    /**
     * 方法描述：当前日期 上一天  下一天
     *
     * @param basicTime
     * @param n
     */
    private String nDaysAfterToday(String basicTime, int n) {
        //基准日期时间戳
        long reportTime = DateUtils.string2Millis(basicTime, mSimpleDateFormat);
        //按天数偏移
        Calendar rightTime = Calendar.getInstance();
        // Shifting through Calendar rolls over month and year boundaries, so one day before the
        // first of a month gives the last day of the previous month. A negative n moves backwards.
        rightTime.setTimeInMillis(reportTime);
        rightTime.add(Calendar.DATE, n);
        //偏移后的日期
        return DateUtils.date2String(rightTime.getTime(), mSimpleDateFormat);
    }


    @OnClick({R.id.common_back, R.id.iv_bb_attend_time_next, R.id.iv_bb_attend_time_previous})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.iv_bb_attend_time_previous:
                String timePrevious = nDaysAfterToday(mTimeStr, -1);
                // Compares parsed milliseconds against today's. The check is strict, so today
                // itself is accepted, and only a later date gets the warning and no request.
                // Moving back cannot fail this test while mTimeStr is not after today.
                if (DateUtils.string2Millis(ToDayTimeStr, mSimpleDateFormat) < DateUtils.string2Millis(timePrevious, mSimpleDateFormat)) {
                    TipDialog.show(this, "不能大于当前日期", TipDialog.TYPE.WARNING);
                    return;
                }
                mTimeStr = timePrevious;
                mTvTime.setText(mTimeStr);
                mTvTimeClass.setText(mTimeStr);
                // Loading is shown again before each request, hiding the old list until the new
                // response arrives.
                mStatefulLayout.showLoading();
                mBBAttendPresenter.getInfo(mTimeStr);
                break;
            case R.id.iv_bb_attend_time_next:
                String timeNext = nDaysAfterToday(mTimeStr, 1);
                // Same bound as the previous button. When today is shown, this button gives the
                // warning and leaves mTimeStr unchanged.
                if (DateUtils.string2Millis(ToDayTimeStr, mSimpleDateFormat) < DateUtils.string2Millis(timeNext, mSimpleDateFormat)) {
                    TipDialog.show(this, "不能大于当前日期", TipDialog.TYPE.WARNING);
                    return;
                }
                mTimeStr = timeNext;
                mTvTime.setText(mTimeStr);
                mTvTimeClass.setText(mTimeStr);
                mStatefulLayout.showLoading();
                mBBAttendPresenter.getInfo(mTimeStr);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bb_attend;
    }

    @Override
    public void getInfoSuccess(Response<BBAllAttendBean> response) {
        // Cleared first, so rows from an earlier date vanish even when the new response has no
        // class list.
        mList.clear();
        if (response.getData() != null) {
            BBAllAttendBean allAttendBean = response.getData();
            // A reach rate that is not a whole-number string puts 0 on the progress view, while
            // the text view shows the raw value with a percent sign. For example, "85" gives a
            // progress of 85 and the text "85%".
            mCircleProgressView.setProgress(StringUtils.toInt(allAttendBean.getReach_rate(), 0));
            mTvPercentage.setText(allAttendBean.getReach_rate() + "%");
            mTvTotalCount.setText(allAttendBean.getStudent_count());
            mTvAttendCount.setText(allAttendBean.getReach_num());
            mTvAbsenceCount.setText(allAttendBean.getNot_reach_num());

            if (allAttendBean.getClass_list() != null) {
                mList.addAll(allAttendBean.getClass_list());
            }
            showStateLayout(true, "");
        } else {
            // A response without data is shown as empty rather than as a failure.
            showStateLayout(false, "暂无班级数据");
        }
    }

    @Override
    public void getInfoFail(ApiException e) {
        // The list is not cleared here, so the adapter keeps earlier rows behind the empty view
        // that shows the error message.
        showStateLayout(false, e.getMsg());
    }

    //刷新列表并切换状态布局
    private void showStateLayout(boolean isContent, String emptyStr) {
        // The null checks let this run even after the view binding has been cleared, which sets
        // mStatefulLayout to null.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        if (mStatefulLayout != null) {
            if (isContent) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(emptyStr);
            }
        }
    }
}
