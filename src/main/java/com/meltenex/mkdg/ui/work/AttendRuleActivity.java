/*
 * Shows the attendance-rule screen for one shift. `init` sets the title, shows the loading state,
 * attaches an adapter over `mList` to the expandable list, and asks the presenter for data using
 * the intent's "shift_id". The presenter answers through `getRoleSuccess` or `getRoleFail`.
 * Success fills the user header and appends the rule explanations to the same list the adapter
 * reads, then notifies it. The adapter must be attached before `getData` runs, because the success
 * callback relies on it to refresh the list.
 */
package com.meltenex.mkdg.ui.work;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.work.AttendRuleAdapterBean;
import com.meltenex.mkdg.bean.result.work.AttendRuleBean;
import com.meltenex.mkdg.ui.work.adapter.AttendRuleAdapter;
import com.meltenex.mkdg.ui.work.pv.presenter.AttendRulePresenter;
import com.meltenex.mkdg.ui.work.pv.view.AttendRuleView;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 考勤规则
 */
@CreatePresenter(presenter = {AttendRulePresenter.class})
public class AttendRuleActivity extends BaseMvpActivity<AttendRulePresenter> implements AttendRuleView {
  @BindView(R.id.common_title)
  TextView mTvTitle;
  @BindView(R.id.dhnv_attend_rule_icon)
  DDHeadNameView mUserIcon;
  @BindView(R.id.tv_attend_rule_user_name)
  TextView mTvUserName;
  @BindView(R.id.elv_attend_rule)
  ExpandableListView mListView;
  @BindView(R.id.tv_attend_rule_group_name)
  TextView mTvGroupName;
  @BindView(R.id.sfl_attend_rule)
  StatefulLayout mStatefulLayout;
  private AttendRulePresenter mAttendRulePresenter;
  private AttendRuleAdapter mAdapter;
  // Shared by reference with `mAdapter`, so rows only appear after `notifyDataSetChanged`. It is
  // never cleared, so a second success callback would append the same rules again.
  private List<AttendRuleAdapterBean> mList = new ArrayList<>();

  @Override
  protected int getContentView() {
    return R.layout.activity_attend_rule;
  }

  @Override
  public void init() {
    mTvTitle.setText("考勤规则");
    mStatefulLayout.showLoading();
    mAttendRulePresenter = getPresenter();
    // This may be null when the caller did not supply the extra; it is passed to the presenter
    // unchanged.
    String shift_id = getIntent().getStringExtra("shift_id");
    mAdapter = new AttendRuleAdapter(mList, this);
    mListView.setAdapter(mAdapter);
    mAttendRulePresenter.getData(shift_id);
  }

  @Override
  public void getRoleSuccess(AttendRuleBean attendRuleBean) {
    mTvUserName.setText(attendRuleBean.getNick_name());
    mTvGroupName.setText(attendRuleBean.getGroup_name());
    mUserIcon.setNameOrImg(attendRuleBean.getNick_name(), attendRuleBean.getPhoto());
    if (mList == null) {
      return;
    }
    // With a null explanation list the list stays empty, but the screen still switches to its
    // content state below.
    if (attendRuleBean.getExplainList() != null) {
      mList.addAll(attendRuleBean.getExplainList());
    }
    if (mAdapter != null) {
      mAdapter.notifyDataSetChanged();
    }
    // Every success path ends in the content state, even when no rule rows were added.
    showStateLayout(true, "");
  }

  @Override
  public void getRoleFail(String error) {
    // The error text from the presenter becomes the message of the layout's failure state.
    showStateLayout(false, error);
  }


  @OnClick(value = {R.id.common_back})
  public void viewOnclick(View view) {

    switch (view.getId()) {
      case R.id.common_back:
        finish();
        break;
    }
  }

  // The null check covers callbacks that arrive after `unbind` has cleared the bound view fields.
  private void showStateLayout(boolean isSuccess, String msg) {
    if (mStatefulLayout != null) {
      mStatefulLayout.showStateLayout(isSuccess, msg);
    }
  }
}
