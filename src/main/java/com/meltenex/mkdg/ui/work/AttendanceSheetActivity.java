/*
 * Shows the signed-in user's attendance records for one selected day and lets them start a
 * card-correction request from a record. `init` fills the header from default `SharedPreferences`,
 * sets up the calendar listener and the list adapter over `mList`, selects today, and loads that
 * day. Picking a date in the calendar calls `selectData`, which rejects days after today and
 * otherwise reloads. Presenter callbacks refill `mList`, and every path then goes through
 * `showStateLayout`, which refreshes the adapter and picks the content or empty state. Tapping an
 * item's apply button either returns the record to the caller or opens `PatchCardActivity`,
 * depending on "intent_value". In both cases this screen then closes.
 */
package com.meltenex.mkdg.ui.work;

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
import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.work.AttendanceSheetBean;
import com.meltenex.mkdg.bean.result.work.AttendanceSheetGroupBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.work.adapter.AttendanceSheetAdapter;
import com.meltenex.mkdg.ui.work.pv.presenter.AttendanceSheetPresenter;
import com.meltenex.mkdg.ui.work.pv.view.AttendanceSheetView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.calendar.custom.CustomCalendar;
import com.meltenex.mkdg.widght.calendar.custom.CustomCalendarSelectListener;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 考勤表
 */
@CreatePresenter(presenter = {AttendanceSheetPresenter.class})
public class AttendanceSheetActivity extends BaseMvpActivity<AttendanceSheetPresenter> implements AttendanceSheetView, CustomCalendarSelectListener {
  @BindView(R.id.common_title)
  TextView mTvTitle;
  @BindView(R.id.dhnv_attendance_sheet_icon)
  DDHeadNameView mHeadNameView;
  @BindView(R.id.tv_attendance_sheet_name)
  TextView mTvName;
  @BindView(R.id.tv_attendance_sheet_rule)
  TextView mTvRule;
  @BindView(R.id.cc_attendance_sheet)
  CustomCalendar mCustomCalendar;
  @BindView(R.id.tv_attendance_sheet_shifts)
  TextView mTvShifts;
  @BindView(R.id.tv_attendance_sheet_today_txt)
  TextView mTvTodayTxt;
  @BindView(R.id.ll_attendance_sheet_shifts)
  LinearLayout mLlShifts;
  @BindView(R.id.rv_attendance_sheet)
  RecyclerView mRecyclerView;
  @BindView(R.id.sfl_attendance_sheet)
  StatefulLayout mStatefulLayout;
  private AttendanceSheetPresenter mAttendanceSheetPresenter;
  private AttendanceSheetAdapter mAdapter;
  private List<AttendanceSheetBean> mList = new ArrayList<>();
  // Holds the day currently shown, formatted as yyyy-MM-dd. It is sent as "punch_card_time" when
  // an item is tapped.
  private String mSelectTime = "";
  // The same pattern both formats and parses dates, so date comparisons only look at the day.
  private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
  // Captured once in `init`, so the future-date check compares against the day the screen was
  // opened.
  private String ToDayTimeStr = "";
  // The value "patch_card" makes an item tap return a result to the caller instead of opening
  // `PatchCardActivity`.
  private String mIntent_value = "";

  @Override
  protected int getContentView() {
    return R.layout.activity_attendance_sheet;
  }

  @Override
  public void init() {
    mStatefulLayout.showLoading();
    // This check keeps the "" default when the extra is absent, so the later `StringUtils.equals`
    // compares against a non-null value.
    if (getIntent() != null && getIntent().getStringExtra("intent_value") != null) {
      mIntent_value = getIntent().getStringExtra("intent_value");
    }
    mTvTitle.setText("考勤表");

    // Both values fall back to "" when missing.
    String name = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_name", "");
    String photo = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_photo", "");
    mHeadNameView.setNameOrImg(name, photo);
    mTvName.setText(name);
    mAttendanceSheetPresenter = getPresenter();
    mCustomCalendar.setCustomCalendarSelectListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new AttendanceSheetAdapter(R.layout.attendance_sheet_item, mList);
    // The adapter shows this card whenever `mList` is empty.
    mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.bb_attend_empty_card, null));
    mRecyclerView.setAdapter(mAdapter);
    mSelectTime = DateUtils.millis2String(System.currentTimeMillis(), mSimpleDateFormat);
    ToDayTimeStr = DateUtils.millis2String(System.currentTimeMillis(), mSimpleDateFormat);
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        // The bounds check skips taps on a position the current list no longer holds.
        if (mList.size() > position) {
          AttendanceSheetBean attendanceSheetBean = mList.get(position);
          switch (view.getId()) {
            case R.id.tv_attendance_sheet_item_apply_card:
              if (StringUtils.equals("patch_card", mIntent_value)) {
                Intent intent = new Intent();
                intent.putExtra("punch_card_num", attendanceSheetBean.getPunch_card_num());
                intent.putExtra("shift_id", attendanceSheetBean.getShift_id());
                intent.putExtra("punch_card_time", mSelectTime);
                intent.putExtra("punch_card_content", attendanceSheetBean.getText());
                // The punch number is parsed with 0 as the fallback. "3" gives 3 % 2 = 1, so
                // "apply_time" is the start time. "2", or unparseable text (which becomes 0),
                // gives the end time.
                if (com.xuexiang.xutil.common.StringUtils.toInt(attendanceSheetBean.getPunch_card_num(), 0) % 2 == 0) {
                  intent.putExtra("apply_time", attendanceSheetBean.getEnd_time());
                } else {
                  intent.putExtra("apply_time", attendanceSheetBean.getStart_time());
                }
                // Sends the record back to the activity that started this one for a result, then
                // closes.
                setResult(RESULT_OK, intent);
                finish();
              } else {

                Intent intent = new Intent(AttendanceSheetActivity.this, PatchCardActivity.class);
                intent.putExtra("punch_card_num", attendanceSheetBean.getPunch_card_num());
                intent.putExtra("shift_id", attendanceSheetBean.getShift_id());
                intent.putExtra("punch_card_time", mSelectTime);
                intent.putExtra("punch_card_content", attendanceSheetBean.getText());
                if (com.xuexiang.xutil.common.StringUtils.toInt(attendanceSheetBean.getPunch_card_num(), 0) % 2 == 0) {
                  intent.putExtra("apply_time", attendanceSheetBean.getEnd_time());
                } else {
                  intent.putExtra("apply_time", attendanceSheetBean.getStart_time());
                }
                // Opens the correction form with the same extras and closes this screen, so going
                // back from the form skips the sheet.
                startActivity(intent);
                finish();
              }
              break;
          }
        }
      }
    });

    // The first load always uses today's date.
    mAttendanceSheetPresenter.getData(mSelectTime);
  }

  @Override
  public void selectData(String startTime) {

    // Both dates are parsed with the same yyyy-MM-dd format and compared in milliseconds. Today
    // itself passes. A later day shows a warning, clears the list and header texts, and returns
    // without changing `mSelectTime`.
    if (DateUtils.string2Millis(ToDayTimeStr, mSimpleDateFormat) < DateUtils.string2Millis(startTime, mSimpleDateFormat)) {
      TipDialog.show(this,  "不能大于当前日期",  TipDialog.TYPE.WARNING);
      mList.clear();
      mTvRule.setText("");
      mTvShifts.setText("");
      mTvTodayTxt.setText("");
      // Passing true still runs `notifyDataSetChanged`, so the cleared list is drawn as the empty
      // card.
      showStateLayout(true, "");
      return;
    }
    mStatefulLayout.showLoading();
    // Updated before the request, so item taps carry the newly selected day even before the data
    // arrives.
    mSelectTime = startTime;
    mAttendanceSheetPresenter.getData(startTime);
  }


  @Override
  public void getDataSuccess(Response<AttendanceSheetGroupBean> response) {
    // The list is cleared first, so a response with no data leaves no rows from the previous day.
    mList.clear();
    if (response.getData() != null) {
      AttendanceSheetGroupBean attendanceSheetGroupBean = response.getData();
      mTvRule.setText(attendanceSheetGroupBean.getGroup_name());
      mTvShifts.setText(attendanceSheetGroupBean.getShifts_text());
      mTvTodayTxt.setText(attendanceSheetGroupBean.getToday_text());
      if (attendanceSheetGroupBean.getList() != null) {
        mList.addAll(attendanceSheetGroupBean.getList());
      }
      showStateLayout(true, "");
    } else {
      // A missing data body is shown as the empty state with its fixed message.
      showStateLayout(false, "暂无信息");
    }

  }

  @Override
  public void getDataFail(ApiException e) {
    showStateLayout(false, e.getMsg());
  }

  @OnClick(value = {R.id.common_back})
  public void viewOnclick(View view) {

    switch (view.getId()) {
      case R.id.common_back:
        finish();
        break;
    }
  }

  // The adapter is refreshed on every path, before the state changes. On failure the three header
  // texts are blanked. Checking only `mTvRule` is enough because `unbind` nulls all of them
  // together.
  private void showStateLayout(boolean isSuccess, String msg) {
    if (mAdapter != null) {
      mAdapter.notifyDataSetChanged();
    }
    if (mStatefulLayout != null) {
      if (isSuccess) {
        mStatefulLayout.showContent();
      } else {
        if (mTvRule != null) {
          mTvRule.setText("");
          mTvShifts.setText("");
          mTvTodayTxt.setText("");
        }
        mStatefulLayout.showEmpty(msg);
      }
    }
  }
}
