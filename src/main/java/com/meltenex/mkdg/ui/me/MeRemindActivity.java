/*
 * Shows four reminder switches as selectable icons, plus a section visible only for one stored
 * user role. init requests the current settings, and getInfoSuccess marks each icon selected when
 * its flag is "1". A tap records a type code in mRemindType, shows a wait dialog and asks the
 * presenter to update that setting. On success, updateSuccess flips the matching icon and shows
 * the server message, so the icon changes only after the server accepts.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.me.MeRemindBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.me.pv.presenter.MeRemindPresenter;
import com.meltenex.mkdg.ui.me.pv.view.MeRemindView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

@CreatePresenter(presenter = MeRemindPresenter.class)
public class MeRemindActivity extends BaseMvpActivity<MeRemindPresenter> implements MeRemindView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.iv_me_remind_fabulous)
    ImageView mIvFabulous;
    @BindView(R.id.iv_me_remind_comment)
    ImageView mIvComment;
    @BindView(R.id.iv_me_remind_trend_parent)
    ImageView mIvTrendParent;
    @BindView(R.id.ll_me_remind_leader)
    LinearLayout mLlLeader;
    @BindView(R.id.iv_me_remind_trend_teacher)
    ImageView mIvTrendTeacher;
    @BindView(R.id.sfl_me_remind)
    StatefulLayout mStatefulLayout;

    private MeRemindPresenter mMeRemindPresenter;
    /**
     * Code of the switch last tapped: "1" fabulous, "2" comment, "3" trend parent, "4" trend
     * teacher. updateSuccess reads it to know which icon to flip, so it must be set before
     * updateStatus is called.
     */
    private String mRemindType = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_me_remind;
    }

    @Override
    public void init() {
        mStatefulLayout.showLoading();

        mMeRemindPresenter = getPresenter();

        // bar
        mTvTitle.setText("提醒设置");

        // The leader area below is set right away from local preferences and does not wait for
        // this request.
        mMeRemindPresenter.getInfo();

        // 仅角色类型为 2 时显示该区域
        mLlLeader.setVisibility(
                StringUtils.equals("2",
                        SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_role_type", ""))
                        ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getInfoSuccess(Response<MeRemindBean> response) {
        if (response.getData() != null) {
            MeRemindBean mMeRemindBean = response.getData();

            // Each flag is compared with "1": exactly "1" selects the icon, and any other value
            // leaves it unselected. For example, is_comment "0" gives an unselected comment icon.
            mIvComment.setSelected(
                    StringUtils.equals("1", mMeRemindBean.getIs_comment()));
            mIvFabulous.setSelected(
                    StringUtils.equals("1", mMeRemindBean.getIs_fabulous()));
            mIvTrendParent.setSelected(
                    StringUtils.equals("1", mMeRemindBean.getTrend_parent_status()));
            mIvTrendTeacher.setSelected(
                    StringUtils.equals("1", mMeRemindBean.getTrend_teacher_status()));

            showStateLayout(true, "");
        } else {
            // A response without data shows the empty state with a fixed message rather than
            // leaving the loading view up.
            showStateLayout(false, "暂无班级数据");
        }
    }

    @Override
    public void getInfoFail(ApiException e) {
        showStateLayout(false, e.getMsg());
    }

    @Override
    public void updateSuccess(Response<Object> response) {
        // The icon is toggled from its current selection rather than reloaded. For example, a
        // selected fabulous icon with mRemindType "1" becomes unselected once the server accepts.
        if ("1".equals(mRemindType)) {
            mIvFabulous.setSelected(!mIvFabulous.isSelected());
        } else if ("2".equals(mRemindType)) {
            mIvComment.setSelected(!mIvComment.isSelected());
        } else if ("3".equals(mRemindType)) {
            mIvTrendParent.setSelected(!mIvTrendParent.isSelected());
        } else if ("4".equals(mRemindType)) {
            mIvTrendTeacher.setSelected(!mIvTrendTeacher.isSelected());
        }
        // The success tip carries the message from the server's response.
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS);
    }

    @Override
    public void updateFail(ApiException e) {
        // On failure the icons keep their state, and only a warning with the error message is
        // shown.
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.WARNING);
    }

    /**
     * Only switches the stateful layout; unlike the performance screen, there is no adapter to
     * refresh here.
     */
    private void showStateLayout(boolean isSuccess, String emptyText) {
        if (mStatefulLayout != null) {
            if (isSuccess) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(emptyText);
            }
        }
    }

    @OnClick({R.id.common_back, R.id.iv_me_remind_fabulous, R.id.iv_me_remind_comment, R.id.iv_me_remind_trend_parent, R.id.iv_me_remind_trend_teacher})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.iv_me_remind_fabulous:
                // Each switch case sets mRemindType before passing it to updateStatus, so the
                // later success callback flips the same icon the user tapped.
                WaitDialog.show(this, "正在请求...");
                this.mRemindType = "1";
                mMeRemindPresenter.updateStatus(mRemindType);
                break;
            case R.id.iv_me_remind_comment:
                WaitDialog.show(this, "正在请求...");
                this.mRemindType = "2";
                mMeRemindPresenter.updateStatus(mRemindType);
                break;
            case R.id.iv_me_remind_trend_parent:
                WaitDialog.show(this, "正在请求...");
                this.mRemindType = "3";
                mMeRemindPresenter.updateStatus(mRemindType);
                break;
            case R.id.iv_me_remind_trend_teacher:
                WaitDialog.show(this, "正在请求...");
                this.mRemindType = "4";
                mMeRemindPresenter.updateStatus(mRemindType);
                break;
        }
    }
}
