/*
 * Shows one day's clock-in slots for the signed-in user and sends punches through the presenter.
 * init fills the header from shared preferences and wires the list adapter. Only when the device
 * is on Wi-Fi does it ask the presenter for shift data, passing today's date, the current Wi-Fi
 * name and an empty shift id. The presenter answers through getShiftSuccess or getShiftFail, which
 * refill mList and mListShiftData and switch the stateful layout between content and a message.
 * Picking a date, picking a shift, or a successful punch repeats the same getShift request with
 * the current mSelectTime and mShift_id, so the list is rebuilt from a fresh answer.
 */
package com.meltenex.mkdg.ui.work;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.data.SPUtils;
import com.xuexiang.xutil.net.NetworkUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.work.ClockOnBean;
import com.meltenex.mkdg.bean.result.work.WorkClockShiftBean;
import com.meltenex.mkdg.bean.result.work.WorkClockShiftDataBean;
import com.meltenex.mkdg.common.Constant;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.user.DeviceIdUtil;
import com.meltenex.mkdg.ui.work.adapter.ClockOnAdapter;
import com.meltenex.mkdg.ui.work.pv.presenter.ClockOnPresenter;
import com.meltenex.mkdg.ui.work.pv.view.ClockOnView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.str.ZgWifiMacNameUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;
import com.meltenex.mkdg.widght.picker.PickerDialog;
import com.meltenex.mkdg.widght.picker.dataset.OptionDataSet;
import com.meltenex.mkdg.widght.picker.picker.BasePicker;
import com.meltenex.mkdg.widght.picker.picker.OptionPicker;
import com.meltenex.mkdg.widght.picker.picker.TimePicker;
import com.meltenex.mkdg.widght.picker.widget.PickerView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 打卡
 */
@CreatePresenter(presenter = ClockOnPresenter.class)
public class ClockOnActivity extends BaseMvpActivity<ClockOnPresenter> implements ClockOnView {


    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.dhnv_clock_on_icon)
    DDHeadNameView mHeadNameView;
    @BindView(R.id.tv_clock_on_name)
    TextView mTvName;
    @BindView(R.id.tv_clock_on_rule)
    TextView mTvRule;
    @BindView(R.id.tv_clock_on_time)
    TextView mTvTime;
    @BindView(R.id.tv_clock_on_shift_name)
    TextView mTvShiftName;
    @BindView(R.id.rv_clock_on)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfl_clock_on)
    StatefulLayout mStatefulLayout;

    /**
     * Taken from the base class in init; every shift and punch request in this screen goes through
     * it.
     */
    private ClockOnPresenter mClockOnPresenter;
    /**
     * Backing list held by mAdapter by reference; it is cleared and refilled in getShiftSuccess
     * and the adapter is then notified, so it must not be replaced with a new list object.
     */
    private List<ClockOnBean> mList = new ArrayList<>();
    private ClockOnAdapter mAdapter;
    /**
     * Day-level pattern used for both the initial date and picker results, so mSelectTime never
     * carries a time of day.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Date sent with every getShift call and passed on to the patch-card screen; init sets it to
     * today's date.
     */
    private String mSelectTime = "";
    /**
     * Wi-Fi name returned by the server in getShiftSuccess, echoed back with each punch request.
     */
    private String mWifi_name = "";
    /**
     * Choices offered by showShiftDialog; refilled on each successful shift load.
     */
    private List<WorkClockShiftDataBean> mListShiftData = new ArrayList<>();
    /**
     * Shift picked in showShiftDialog; a date change or successful punch resets it to empty, so
     * the next request carries no shift id.
     */
    private String mShift_id = "";
    /**
     * Group shift id from the last successful load; the rule screen opens only when it is not
     * blank.
     */
    private String mGroup_Shift_id = "";

    @Override
    public void init() {
        // Loading stays visible until getShiftSuccess or getShiftFail replaces it, or until the
        // no-Wi-Fi message below does.
        mStatefulLayout.showLoading();
        mClockOnPresenter = getPresenter();
        mSelectTime = DateUtils.millis2String(System.currentTimeMillis(), mSimpleDateFormat);
        mTvTime.setText(mSelectTime);
        mTvTitle.setText("打卡");
        String user_name = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_name", "");
        String user_photo = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_photo", "");
        mHeadNameView.setNameOrImg(user_name, user_photo);
        mTvName.setText(user_name);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ClockOnAdapter(R.layout.clock_on_item, mList);
        // The adapter shows this view while mList has no items, e.g. before the first load or when
        // the server returns no list.
        View inflate = LayoutInflater.from(this).inflate(R.layout.common_data_empty, null);
        mAdapter.setEmptyView(inflate);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks on a row index that no longer exists after a reload has cleared
                // mList.
                if (mList.size() > position) {
                    ClockOnBean itemBean = mList.get(position);
                    switch (view.getId()) {
                        case R.id.ll_clock_on_item_bg:
                            // A punch is sent only when the row's punch_button is "1" and the
                            // adapter's is_work_wifi flag from the last load is "1"; otherwise the
                            // tap does nothing.
                            if (com.meltenex.mkdg.utils.str.StringUtils.equals("1", itemBean.getPunch_button())) {
                                if ("1".equals(mAdapter.getIs_work_wifi())) {
                                    WaitDialog.show(ClockOnActivity.this, "正在打卡...");
                                    // Sends the row's start and end time, punch number and shift
                                    // id, together with the server-provided Wi-Fi name and this
                                    // device's id; the answer arrives in addCardSuccess or
                                    // addCardFail.
                                    mClockOnPresenter.addCard(itemBean.getStart_time(), itemBean.getEnd_time(), itemBean.getPunch_card_num(), itemBean.getShift_id(), mWifi_name,DeviceIdUtil.getDeviceId(ClockOnActivity.this));
                                }
                            }
                            break;
                        case R.id.tv_clock_on_item_apply_card:
                            Intent intent = new Intent(ClockOnActivity.this, PatchCardActivity.class);
                            intent.putExtra("punch_card_num", itemBean.getPunch_card_num());
                            intent.putExtra("shift_id", itemBean.getShift_id());
                            intent.putExtra("punch_card_time", mSelectTime);
                            intent.putExtra("punch_card_content", itemBean.getText());
                            // Even punch numbers send end_time and odd ones start_time: punch 1
                            // sends start_time and punch 2 sends end_time. A value that does not
                            // parse falls back to 0, which counts as even.
                            if (StringUtils.toInt(itemBean.getPunch_card_num(), 0) % 2 == 0) { // 偶数
                                intent.putExtra("apply_time", itemBean.getEnd_time());// 下班
                            } else {
                                intent.putExtra("apply_time", itemBean.getStart_time());// 上班
                            }
                            startActivity(intent);
                            // Finishing here means that backing out of the patch-card screen does
                            // not return to this list.
                            finish();
                            break;
                    }
                }
            }
        });

        // The current Wi-Fi name is part of the request, so data is loaded only on Wi-Fi;
        // otherwise the loading state is replaced by a prompt and no request is made.
        if (NetworkUtils.isWifi()) {
            mClockOnPresenter.getShift(mSelectTime, getWifiId(), mShift_id);
            ToastUtils.toast("wifi:" + getWifiId());
        } else {
            mStatefulLayout.showEmpty("请先开启wifi");
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_clock_on;
    }

    @OnClick({R.id.common_back, R.id.tv_clock_on_rule, R.id.tv_clock_on_time, R.id.tv_clock_on_shift_name})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.tv_clock_on_rule:
                // Blank until a load succeeds, so a tap before that does nothing.
                if (com.meltenex.mkdg.utils.str.StringUtils.isNotBlank(mGroup_Shift_id)) {
                    Intent intent=new Intent(this, AttendRuleActivity.class);
                    intent.putExtra("shift_id",mGroup_Shift_id);
                    startActivity(intent);
                }
                break;
            case R.id.tv_clock_on_time:
                showTimeDialog();
                break;
            case R.id.tv_clock_on_shift_name:
                showShiftDialog();
                break;

        }

    }

    private void showTimeDialog() {
        final TimePicker picker = new TimePicker.Builder(this, 7,
                new TimePicker.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(TimePicker picker, Date selectedDate) {
                        // Changing the day clears the picked shift before reloading, so the
                        // request for the new day carries no shift id; unlike the shift picker, no
                        // loading state is shown.
                        mSelectTime = mSimpleDateFormat.format(selectedDate);
                        mTvTime.setText(mSelectTime);
                        mShift_id = "";
                        mClockOnPresenter.getShift(mSelectTime,getWifiId(), mShift_id);
                    }
                })
                .setRangDate(Constant.PICKERSTARTTIME, Constant.PICKERENDTIME)
                .setSelectedDate(System.currentTimeMillis())
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                        // Five visible rows with wrap-around scrolling.
                        pickerView.setVisibleItemCount(5);
                        pickerView.setIsCirculation(true);
                    }
                })
                .create();
        ((PickerDialog) picker.dialog()).getTitleView().setText("请选择时间");
        picker.show();
    }


    @Override
    public void getShiftSuccess(WorkClockShiftBean workClockShiftBean) {
        // Both lists are cleared before refilling, so repeated loads never pile up rows; a null
        // list from the server leaves them empty.
        mList.clear();
        mListShiftData.clear();
        mGroup_Shift_id=workClockShiftBean.getShift_id();
        mTvRule.setText(workClockShiftBean.getGroup_name());
        // The adapter keeps this flag, and the row click handler checks it before punching.
        mAdapter.setIs_work_wifi(workClockShiftBean.getIs_work_wifi());
        mWifi_name = workClockShiftBean.getWifi_name();
        if (workClockShiftBean.getList() != null) {
            mList.addAll(workClockShiftBean.getList());
        }
        // The shift selector appears only when is_switch_shifts is "1"; otherwise it is hidden and
        // cleared, so it cannot be tapped.
        if(com.meltenex.mkdg.utils.str.StringUtils.equals("1",workClockShiftBean.getIs_switch_shifts())){
                mTvShiftName.setVisibility(View.VISIBLE);
               mTvShiftName.setText(workClockShiftBean.getShifts_name());
        }else {
            mTvShiftName.setVisibility(View.GONE);
            mTvShiftName.setText("");
        }
        if (workClockShiftBean.getShifts_data() != null) {
            mListShiftData.addAll(workClockShiftBean.getShifts_data());
        }
        showStateLayout(true, "");
    }

    @Override
    public void getShiftFail(String msg) {
        // A failed load keeps whatever mList already held; showStateLayout still notifies the
        // adapter and then shows msg in the empty state.
        showStateLayout(false, msg);
    }

    @Override
    public void addCardSuccess(Response<Object> response) {
        // Clears the shift choice and reloads the same day, so the list reflects the new punch.
        mShift_id = "";
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS);
        mClockOnPresenter.getShift(mSelectTime,getWifiId(), mShift_id);
    }

    @Override
    public void addCardFail(ApiException e) {
        // On failure the list is left as it is and nothing is reloaded.
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }

    /**
     * Notifies the adapter first so the rows match mList, then shows content when flag is true and
     * the empty state with msg otherwise. The null checks allow a call after the views have been
     * unbound.
     */
    private void showStateLayout(boolean flag, String msg) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mStatefulLayout != null) {
            if (flag) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }

    /**
     * Reads the current Wi-Fi name through ZgWifiMacNameUtils and logs it; every getShift request
     * in this class takes its Wi-Fi argument from here.
     */
    public String getWifiId() {
        String wifiName = ZgWifiMacNameUtils.getWifiName(this);
        Log.e("wifiName =", wifiName + "");
        return wifiName;
    }

    private void showShiftDialog() {
        // Offers mListShiftData from the last load; choosing an entry stores its id in mShift_id,
        // shows loading and reloads the same day with that shift.
        final OptionPicker picker = new OptionPicker.Builder(this, 1,
                new OptionPicker.OnOptionSelectListener() {

                    @Override
                    public void onOptionSelect(OptionPicker picker, int[] position,
                                               OptionDataSet[] optionSet) {
                        if (position != null && position.length > 0) {
                            // Keeps a stale picker position from reading past a list that a later
                            // load shortened.
                            if (position[0]<mListShiftData.size()) {
                                WorkClockShiftDataBean itemBean = mListShiftData.get(position[0]);
                                mShift_id = itemBean.getId();
                                mStatefulLayout.showLoading();
                                mClockOnPresenter.getShift(mSelectTime,getWifiId(), mShift_id);

                            }
                        }
                    }
                })
                .create();
        picker.setData(mListShiftData);
        ((PickerDialog) picker.dialog()).getTitleView().setText("请选择类班次");
        picker.show();
    }


}
