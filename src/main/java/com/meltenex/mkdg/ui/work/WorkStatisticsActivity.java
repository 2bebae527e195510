/*
 * Monthly attendance statistics screen. It starts in the loading state, fills the header with the
 * current user's name and photo from default SharedPreferences, and requests data for the current
 * month formatted as yyyy-MM. Picking another month in the time dialog updates mSelectTime, shows
 * loading again and repeats the request. The presenter answers through getDataSuccess or
 * getDataFail. Both end in showStateLayout, which refreshes the expandable list built over mList
 * and chooses between the content and empty states.
 */
package com.meltenex.mkdg.ui.work;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.work.WorkStatisticsBean;
import com.meltenex.mkdg.bean.result.work.WorkStatisticsGroupBean;
import com.meltenex.mkdg.common.Constant;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.work.adapter.WorkStatisticsAdapter;
import com.meltenex.mkdg.ui.work.pv.presenter.WorkStatisticsPresenter;
import com.meltenex.mkdg.ui.work.pv.view.WorkStatisticsView;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;
import com.meltenex.mkdg.widght.picker.PickerDialog;
import com.meltenex.mkdg.widght.picker.picker.BasePicker;
import com.meltenex.mkdg.widght.picker.picker.TimePicker;
import com.meltenex.mkdg.widght.picker.widget.PickerView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@CreatePresenter(presenter = WorkStatisticsPresenter.class)
public class WorkStatisticsActivity extends BaseMvpActivity<WorkStatisticsPresenter> implements WorkStatisticsView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.sfl_work_statistics)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.tv_work_statistics_time)
    TextView mTvTime;
    @BindView(R.id.elv_work_statistics)
    ExpandableListView mExpandableListView;
    @BindView(R.id.dhnv_work_statistics_icon)
    DDHeadNameView mHeadNameView;
    @BindView(R.id.tv_work_statistics_name)
    TextView mTvName;
    @BindView(R.id.tv_work_statistics_rule)
    TextView mTvRule;


    private WorkStatisticsPresenter mWorkStatisticsPresenter;
    /**
     * One formatter serves both the initial month and the picker result, so the request key always
     * has the same shape: a four-digit year, a hyphen and a two-digit month.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Holds the month currently shown and sent to the presenter; it is replaced on every picker
     * selection.
     */
    private String mSelectTime = "";
    /**
     * Filled in place rather than reassigned, since the adapter received this instance in init.
     */
    private List<WorkStatisticsBean> mList=new ArrayList<>();
    private WorkStatisticsAdapter mAdapter;

    @Override
    public void init() {
        mStatefulLayout.showLoading();
        mTvTitle.setText("统计");
        mWorkStatisticsPresenter = getPresenter();
        // Defaults to the month of the device clock.
        mSelectTime = DateUtils.millis2String(System.currentTimeMillis(), mSimpleDateFormat);
        mTvTime.setText(mSelectTime);

        //显示人员名称
        String name = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_name", "");
        String photoUrl = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_photo", "");
        mHeadNameView.setNameOrImg(name, photoUrl);
        mTvName.setText(name);

        // Created before getData so the result handlers find an adapter to notify.
        mAdapter=new WorkStatisticsAdapter(mList,this);
        mExpandableListView.setAdapter(mAdapter);
        mWorkStatisticsPresenter.getData(mSelectTime);
    }


    @OnClick({R.id.common_back, R.id.tv_work_statistics_time, R.id.tv_work_statistics_attendance_sheet})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                //返回
                finish();
                break;
            case R.id.tv_work_statistics_time:
                showTimeDialog();
                break;
            case R.id.tv_work_statistics_attendance_sheet:
                startActivity(new Intent(WorkStatisticsActivity.this,AttendanceSheetActivity.class));
                break;
        }
    }

    private void showTimeDialog() {

        // The selection callback reformats the chosen Date to yyyy-MM, so any day within a month
        // maps to the same request key.
        TimePicker picker = new TimePicker.Builder(this, 3, new TimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimePicker picker, Date date) {
                mSelectTime=mSimpleDateFormat.format(date);
                mTvTime.setText(mSelectTime);
                mStatefulLayout.showLoading();
                mWorkStatisticsPresenter.getData(mSelectTime);
            }
        }).setRangDate(Constant.PICKERSTARTTIME, Constant.PICKERENDTIME)
                .setSelectedDate(System.currentTimeMillis())
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams layoutParams) {
                        pickerView.setVisibleItemCount(5);
                        pickerView.setIsCirculation(true);
                    }
                }).create();
        ((PickerDialog) picker.dialog()).getTitleView().setText("请选择时间");
        picker.show();
    }

    @Override
    public void getDataSuccess(Response<WorkStatisticsGroupBean> result) {
        // Clearing first means a null list in the response leaves the expandable list empty.
        mList.clear();
        WorkStatisticsGroupBean group;
        // Null data counts as failure with a fixed message, while data with a null list still
        // shows the content state with the group name.
        if (result.getData()!=null){
            group=result.getData();
            if (group.getList()!=null) {
                mList.addAll(group.getList());
            }
            mTvRule.setText(group.getGroup_name());
            showStateLayout(true,"");
        }else {
            showStateLayout(false,"暂无统计信息");
        }
    }

    @Override
    public void getDataFail(ApiException error) {
        // The server's message becomes the empty-state text.
        showStateLayout(false,error.getMsg());
    }

    private void showStateLayout(boolean isSuccess,String msg){
        // The adapter is notified on both paths, so either the cleared or the refilled mList is
        // displayed.
        if (mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
        if (mStatefulLayout!=null) {
            if (isSuccess) {
                mStatefulLayout.showContent();
            } else {
                // On failure the group name is blanked so a rule from an earlier month does not
                // remain. The null checks cover results that arrive after unbind.
                if (mTvRule!=null) {
                    mTvRule.setText("");
                }
                mStatefulLayout.showEmpty(msg);
            }
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_work_statistics;
    }
}
