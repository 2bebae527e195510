/*
 * Shows one leave request and its approval chain, and lets the current user approve it, reject it
 * with a reason, or revoke it. init reads three intent extras, prepares the approval list and
 * image grid, and asks the presenter for details. The presenter answers through getInfoSuccess or
 * getInfoFail, which fill the views and switch the stateful layout from loading to content or
 * empty. Each action first asks for confirmation in a dialog or popup and then calls the presenter
 * with the stored ids. On success, nextSuccess restarts this screen with the same extras so
 * everything is reloaded. mProcess_id comes only from loaded details, so an action started before
 * loading finishes sends an empty process id.
 */
package com.meltenex.mkdg.ui.work;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.display.DensityUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.work.ApprovedBean;
import com.meltenex.mkdg.bean.result.work.ApproverBean;
import com.meltenex.mkdg.bean.result.work.LeaveInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.work.adapter.ApprovedAdapter;
import com.meltenex.mkdg.ui.work.pv.WorkApprovalUtils;
import com.meltenex.mkdg.ui.work.pv.presenter.LeaveInfoPresenter;
import com.meltenex.mkdg.ui.work.pv.view.LeaveInfoView;
import com.meltenex.mkdg.utils.dialog.smart.toast.SmartToast;
import com.meltenex.mkdg.utils.dialog.v3.MessageDialog;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDialogButtonClickListener;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;
import com.meltenex.mkdg.utils.dialog.yc.popup.CustomPopupWindow;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;
import com.meltenex.mkdg.widght.dd.NineRvLayout;
import com.meltenex.mkdg.widght.dd.adapter.NineRvLayoutImgListener;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.round.RoundTextView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假详情页面
 * */
@CreatePresenter(presenter = LeaveInfoPresenter.class)
public class LeaveInfoActivity extends BaseMvpActivity<LeaveInfoPresenter> implements LeaveInfoView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.dhnv_leave_info_icon)
    DDHeadNameView mIvUserIcon;
    @BindView(R.id.tv_leave_info_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_leave_info_status)
    RoundTextView mTvStatus;
    @BindView(R.id.tv_leave_info_type)
    TextView mTvType;
    @BindView(R.id.tv_leave_info_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_leave_info_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_leave_info_duration)
    TextView mTvDuration;
    @BindView(R.id.tv_leave_info_reason)
    TextView mTvReason;
    @BindView(R.id.rv_leave_info_approval)
    RecyclerView mRvApproval;
    @BindView(R.id.nine_leave_info)
    NineRvLayout mNineRvLayout;
    @BindView(R.id.sfl_leave_info)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.ll_approval_info_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.rtv_approval_info_revoke)
    RoundTextView mTvBtnRevoke;
    @BindView(R.id.ll_leave_info_parent)
    LinearLayout mLlParent;

    private ApprovedAdapter mAdapterApproved;
    private List<ApprovedBean> mListApproval = new ArrayList<>();
    private String mType = "";    //为 make_me 时请求详情带 "1"
    private String mP_id = "";    //审批id
    /**
     * Passed unchanged to every presenter call and into the restart intent in nextSuccess.
     */
    private String mApproval_type;
    private String mProcess_id = ""; //流程id，审批通过、驳回需要传


    private List<String> mListIcon = new ArrayList<>();//九宫格图片
    private LeaveInfoPresenter mLeaveInfoPresenter;
    /**
     * Holds the most recently shown reject popup so that its own buttons can dismiss it; each call
     * to showRejectPop replaces it.
     */
    private CustomPopupWindow mRejectPopWindow;

    @Override
    public void init() {
        // The loading state stays until showStateLayout replaces it with content or an empty
        // message.
        mStatefulLayout.showLoading();
        mLeaveInfoPresenter = getPresenter();
        Intent intent = getIntent();
        // These reads overwrite the field defaults, so a missing extra leaves null rather than the
        // empty string.
        mType = intent.getStringExtra("type");
        mP_id = intent.getStringExtra("p_id");
        mApproval_type = intent.getStringExtra("approval_type");

        mTvTitle.setText("请假详情");
        // The list and grid are wired before the request is sent, so the response can fill them
        // right away.
        initRvApproval();
        initNineImage();

        // The third argument is "1" only when the screen was opened with type make_me, otherwise
        // "".
        mLeaveInfoPresenter.getInfo(mP_id, mApproval_type, StringUtils.equals("make_me", mType) ? "1" : "");
    }

    private void initNineImage() {
        // A tap on a grid image opens the previewer on the full image list, starting at the tapped
        // position; for example, the third image opens with index 2 shown first.
        mNineRvLayout.setNineRvLayoutImgListener(new NineRvLayoutImgListener() {
            @Override
            public void itemClick(int position, List<String> stringList) {

                PreviewBuilder.from(LeaveInfoActivity.this)
                        .setStringImgs(stringList)
                        .setCurrentIndex(position)//设置当前的index
                        .setSingleFling(true)//是否在黑屏区域点击返回
                        .setDrag(false)//是否禁止图片拖拽返回
                        .setLoadPicture(false)//是否显示下载按钮
                        .setType(PreviewBuilder.IndicatorType.Number)//指示器样式
                        .start();//启动
            }
        });
    }

    private void initRvApproval() {
        mRvApproval.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mListApproval itself, which getInfoSuccess refills in place before
        // showStateLayout calls notifyDataSetChanged.
        mAdapterApproved = new ApprovedAdapter(mListApproval);
        mRvApproval.setAdapter(mAdapterApproved);
    }

    @OnClick({R.id.common_back, R.id.rtv_approval_info_agree, R.id.rtv_approval_info_refuse, R.id.rtv_approval_info_revoke})
    public void viewOnclick(View v) {
        // Back closes the screen, agree and revoke ask for confirmation first, and refuse asks for
        // a reason.
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rtv_approval_info_revoke://撤销
                showMessageDialog("revoke");
                break;
            case R.id.rtv_approval_info_agree://同意
                showMessageDialog("agree");
                break;
            case R.id.rtv_approval_info_refuse://拒绝
                showRejectPop();
                break;
        }
    }

    //显示拒绝理由
    private void showRejectPop() {
        View customView = LayoutInflater.from(this).inflate(R.layout.approval_reject_pop, null);
        EditText editText = customView.findViewById(R.id.et_wait_reject_pop);
        TextView tvTitle = customView.findViewById(R.id.tv_wait_reject_pop_title);
        tvTitle.setText("请输入拒绝理由");
        // Caps the rejection reason at 100 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});//限制输入字数
        RoundTextView btnCancel = customView.findViewById(R.id.wait_reject_pop_cancel);
        RoundTextView btnOk = customView.findViewById(R.id.wait_reject_pop_ok);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRejectPopWindow != null) {
                    mRejectPopWindow.dismiss();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason leaves the popup open and shows a warning, so a refusal is never
                // sent without text.
                if (TextUtils.isEmpty(editText.getText())) {
                    SmartToast.warning("请输入拒绝理由");
                    return;
                }

                if (mRejectPopWindow != null) {
                    mRejectPopWindow.dismiss();
                }
                //审批
                WaitDialog.show(LeaveInfoActivity.this, "正在请求...");
                // "2" marks a refusal here, while agreement at the confirm dialog sends "1"; the
                // typed reason goes along and the wait dialog covers the screen until the
                // presenter answers.
                mLeaveInfoPresenter.approvalApply(mP_id, "2", mProcess_id, editText.getText().toString(), mApproval_type);
            }
        });

        // The popup is screen-wide and two-thirds as tall as the screen width, for example 1080 by
        // 720 pixels, and slides in at the bottom of mLlParent over a dimmed background.
        mRejectPopWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(customView)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(DensityUtils.getScreenWidth(), DensityUtils.getScreenWidth() * 2 / 3)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.JD_Pop_AnimBottom)
                .create()
                .showAtLocation(mLlParent, Gravity.BOTTOM, 0, 0);
    }

    //显示 同意/撤销 确认框
    private void showMessageDialog(String type) {
        // Any type other than agree or revoke shows an empty message, and then the OK button does
        // nothing.
        String message = "";
        if ("agree".equals(type)) {
            message = "是否确定同意?";
        } else if ("revoke".equals(type)) {
            message = "是否确定撤销?";
        }
        MessageDialog.show(this, "提示", message, "确定","取消").setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
            @Override
            public boolean onClick(VBaseDialog baseDialog, View v) {
                if ("agree".equals(type)) {//同意审批
                    //审批
                    WaitDialog.show(LeaveInfoActivity.this, "正在请求...");
                    // Agreement sends no reason text, only the status "1" together with the
                    // process id from the loaded details.
                    mLeaveInfoPresenter.approvalApply(mP_id, "1", mProcess_id, "", mApproval_type);

                } else if ("revoke".equals(type)) {//撤销审批
                    WaitDialog.show(LeaveInfoActivity.this, "正在请求...");
                    mLeaveInfoPresenter.revokeApply(mP_id, mApproval_type);
                }

                return false;
            }
        });
    }

    //获取详细返回
    @Override
    public void getInfoSuccess(Response<LeaveInfoBean> response) {
        // Both lists are emptied first, so a failed or empty response leaves no stale entries
        // behind.
        mListApproval.clear();
        mListIcon.clear();
        if (response.getData() != null) {
            LeaveInfoBean bean = response.getData();
            mProcess_id = bean.getProcess_id();
            mTvStatus.setText(bean.getApproval_text());
            // color_status "1" to "4" each pick a fixed color; any other value, including null,
            // falls back to gray.
            int colorText;
            if ("1".equals(bean.getColor_status())) {
                colorText = Color.parseColor("#FF9000");
            } else if ("2".equals(bean.getColor_status())) {
                colorText = Color.parseColor("#0ACC50");
            } else if ("3".equals(bean.getColor_status())) {
                colorText = Color.parseColor("#ff0000");
            } else if ("4".equals(bean.getColor_status())) {
                colorText = Color.parseColor("#07D2FD");
            } else {
                colorText = Color.parseColor("#999999");
            }
            mTvStatus.setTextColor(colorText);
            // The status border uses the same color as its text.
            mTvStatus.getDelegate().setStrokeColor(colorText);
            mTvType.setText(bean.getLeave_type());
            mTvStartTime.setText(bean.getStart_time());
            mTvEndTime.setText(bean.getEnd_time());
            mTvDuration.setText(bean.getDuration());
            mTvReason.setText(bean.getLeave_content());
            //九宫格
            mListIcon.addAll(bean.getImages());
            mNineRvLayout.refreshDataList(mListIcon);
            // The approve and refuse bar is shown only when is_approval is "2".
            if (StringUtils.equals("2", bean.getIs_approval())) {//显示审批按钮
                mLlBtn.setVisibility(View.VISIBLE);
            } else {//隐藏
                mLlBtn.setVisibility(View.GONE);
            }

            // The revoke button is shown only when is_revoke is "2", independent of the approve
            // and refuse bar.
            if (StringUtils.equals("2", bean.getIs_revoke())) {//显示撤回按钮
                mTvBtnRevoke.setVisibility(View.VISIBLE);
            } else {//不显示撤销按钮
                mTvBtnRevoke.setVisibility(View.GONE);
            }

            // The chain is built in display order: the submitter first, then users who already
            // approved, then those still waiting, then a final marked-user entry with its read
            // count.
            if (bean.getFrom_user() != null) {
                ApproverBean approverBean = bean.getFrom_user();
                mIvUserIcon.setNameOrImg(approverBean.getNickname(), approverBean.getPhoto());
                mTvUserName.setText(approverBean.getNickname());
                mListApproval.add(WorkApprovalUtils.getInfoFromUserData(approverBean));
            }

            if (bean.getApproval_user() != null) {
                mListApproval.addAll(WorkApprovalUtils.getInfoApproved(bean.getApproval_user()));
            }

            if (bean.getApproval_data() != null) {
                mListApproval.addAll(WorkApprovalUtils.getInfoWaitApproval(bean.getApproval_data()));
            }

            if (bean.getMark_user() != null) {
                mListApproval.add(WorkApprovalUtils.getInfoMakeUser(bean.getMark_user(), bean.getMark_user_text(), bean.getRead_num_text()));
            }

            // Called only after both lists are filled, so the notify inside shows the complete
            // chain.
            showStateLayout(true, "");
        } else {
            showStateLayout(false, "获取详情失败");
        }
    }

    @Override
    public void getInfoFail(ApiException e) {
        // A request failure shows the error message in the empty state instead of the loading
        // view.
        showStateLayout(false, e.getMsg());
    }

    //同意/不同意 撤销 返回
    @Override
    public void nextSuccess(Response<Object> response) {
        // After the success tip is closed, the screen reloads by starting a new copy with the same
        // three extras and finishing this one, so the status, buttons and process id all come from
        // fresh data.
        TipDialog.show(LeaveInfoActivity.this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                //重新加载
                Intent mIntent = new Intent(LeaveInfoActivity.this, LeaveInfoActivity.class);
                mIntent.putExtra("type", mType);
                mIntent.putExtra("p_id", mP_id);
                mIntent.putExtra("approval_type", mApproval_type);
                startActivity(mIntent);
                finish();
            }
        });
    }

    @Override
    public void nextFail(ApiException e) {
        // On failure the screen stays as it is, so the user can try the same action again.
        TipDialog.show(LeaveInfoActivity.this, e.getMsg(), TipDialog.TYPE.WARNING);
    }

    private void showStateLayout(boolean isSuccess, String message) {
        // The null checks cover calls that arrive after unbind has set the bound views to null.
        if (mAdapterApproved != null) {
            mAdapterApproved.notifyDataSetChanged();
        }
        if (mStatefulLayout != null) {
            if (isSuccess) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(message);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_leave_info;
    }
}
