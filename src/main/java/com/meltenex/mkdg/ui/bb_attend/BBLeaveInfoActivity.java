package com.meltenex.mkdg.ui.bb_attend;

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
import com.meltenex.mkdg.bean.result.bb_attend.BBLeaveInfoBean;
import com.meltenex.mkdg.bean.result.work.ApprovedBean;
import com.meltenex.mkdg.bean.result.work.ApproverBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_attend.pv.presenter.BBLeaveInfoPresenter;
import com.meltenex.mkdg.ui.bb_attend.pv.view.BBLeaveInfoView;
import com.meltenex.mkdg.ui.work.adapter.ApprovedAdapter;
import com.meltenex.mkdg.ui.work.pv.WorkApprovalUtils;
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
 * 请假详情
 */
@CreatePresenter(presenter = BBLeaveInfoPresenter.class)
public class BBLeaveInfoActivity extends BaseMvpActivity<BBLeaveInfoPresenter> implements BBLeaveInfoView {

    @BindView(R.id.tv_bb_leave_info_status)
    RoundTextView mTvStatus;
    @BindView(R.id.dhnv_bb_leave_info_icon)
    DDHeadNameView mIvUserIcon;
    @BindView(R.id.tv_bb_leave_info_cla_name)
    TextView mTvClaName;
    @BindView(R.id.tv_bb_leave_info_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_bb_leave_info_type)
    TextView mTvType;
    @BindView(R.id.tv_bb_leave_info_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_bb_leave_info_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_bb_leave_info_reason)
    TextView mTvReason;
    @BindView(R.id.nine_leave_info)
    NineRvLayout mNineRvLayout;
    @BindView(R.id.rv_bb_leave_info_approval)
    RecyclerView mRvApproval;
    //审批按钮
    @BindView(R.id.ll_approval_info_btn)
    LinearLayout mLlBtn;
    //自定义标题
    @BindView(R.id.common_title)
    TextView mTvTitle;
    //状态显示
    @BindView(R.id.sfl_leave_info)
    StatefulLayout mStatefulLayout;
    //撤销按钮
    @BindView(R.id.rtv_approval_info_revoke)
    RoundTextView mTvBtnRevoke;
    //父布局
    @BindView(R.id.ll_bb_leave_info_parent)
    LinearLayout mLlParent;

    //审批记录
    private ApprovedAdapter mAdapterApproved;
    private List<ApprovedBean> mListApproval = new ArrayList<>();
    private BBLeaveInfoPresenter mBBLeaveInfoPresenter;
    //判断是谁发的假单 make_me  need_me
    private String mType = "";
    private String mP_id = "";

    //拒绝弹框
    private CustomPopupWindow mRejectPopWindow;
    //审批流程节点记录
    private String mProcess_id = "";
    //附件显示集合
    private List<String> mListIcon = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_bb_leave_info;
    }

    @Override
    public void init() {
        mStatefulLayout.showLoading();
        mBBLeaveInfoPresenter = getPresenter();
        Intent intent = getIntent();
        // "type" and "p_id" come from the caller. nextSuccess passes both back unchanged when it
        // restarts this screen.
        mType = intent.getStringExtra("type");
        mP_id = intent.getStringExtra("p_id");
        mTvTitle.setText("请假详情");
        initRvApproval();
        initNineImage();
        // The second argument is "1" only for "make_me" and an empty string otherwise.
        mBBLeaveInfoPresenter.getInfo(mP_id, StringUtils.equals("make_me", mType) ? "1" : "");
    }

    private void initNineImage() {
        mNineRvLayout.setNineRvLayoutImgListener(new NineRvLayoutImgListener() {
            @Override
            public void itemClick(int currentIndex, List<String> imgList) {
                PreviewBuilder.from(BBLeaveInfoActivity.this)
                        .setStringImgs(imgList)
                        .setCurrentIndex(currentIndex)
                        .setSingleFling(true)//是否在黑屏区域点击返回
                        .setDrag(false)//是否禁止图片拖拽返回
                        .setLoadPicture(false)
                        .setType(PreviewBuilder.IndicatorType.Number)//指示器样式
                        .start();//启动
            }
        });
    }

    private void initRvApproval() {
        mRvApproval.setLayoutManager(new LinearLayoutManager(this));
        mAdapterApproved = new ApprovedAdapter(mListApproval);
        mRvApproval.setAdapter(mAdapterApproved);

    }

    @OnClick({R.id.common_back, R.id.rtv_approval_info_agree, R.id.rtv_approval_info_refuse, R.id.rtv_approval_info_revoke})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rtv_approval_info_agree:
                showMessageDialog("agree");
                break;
            case R.id.rtv_approval_info_refuse:
                showRejectPop();
                break;
            case R.id.rtv_approval_info_revoke:
                showMessageDialog("revoke");
                break;
            default:
                break;
        }
    }

    private void showRejectPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.approval_reject_pop, null);

        EditText editText = view.findViewById(R.id.et_wait_reject_pop);
        TextView tvTitle = view.findViewById(R.id.tv_wait_reject_pop_title);
        tvTitle.setText("请输入拒绝理由");
        //设置输入文本长度
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        RoundTextView rtvCancel = view.findViewById(R.id.wait_reject_pop_cancel);
        RoundTextView rtvOk = view.findViewById(R.id.wait_reject_pop_ok);
        rtvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRejectPopWindow != null) {
                    mRejectPopWindow.dismiss();
                }
            }
        });
        rtvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason stops here and the popup stays open.
                if (TextUtils.isEmpty(editText.getText())) {
                    SmartToast.warning("请输入拒绝理由");
                    return;
                }
                //弹出加载层，进行网络请求，然后进行拒绝
                if (mRejectPopWindow != null) {
                    mRejectPopWindow.dismiss();
                }
                WaitDialog.show(BBLeaveInfoActivity.this, "正在请求...");
                //是否通过  1：同意  2：拒绝
                mBBLeaveInfoPresenter.approvalApply(mP_id, "2", mProcess_id, editText.getText().toString());
            }
        });
        mRejectPopWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(view)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(DensityUtils.getScreenWidth(), DensityUtils.getScreenWidth() * 2 / 3)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.JD_Pop_AnimBottom)
                .create().showAtLocation(mLlParent, Gravity.BOTTOM, 0, 0);
    }

    private void showMessageDialog(String type) {
        // Only "agree" and "revoke" get a question. Any other type shows an empty message and does
        // nothing on OK.
        MessageDialog.show(this, "提示", "agree".equals(type) ? "是否确定同意?" :
                ("revoke".equals(type) ? "是否确定撤销?" :
                        ""), "确定", "取消")
                .setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(VBaseDialog baseDialog, View v) {
                        //同意情况
                        if ("agree".equals(type)) {
                            WaitDialog.show(BBLeaveInfoActivity.this, "正在请求...");
                            //是否通过  1：同意  2：拒绝
                            mBBLeaveInfoPresenter.approvalApply(mP_id, "1", mProcess_id, "");
                        }
                        //撤销
                        else if ("revoke".equals(type)) {
                            WaitDialog.show(BBLeaveInfoActivity.this, "正在请求...");
                            mBBLeaveInfoPresenter.revokeApply(mP_id);
                        }
                        return false;
                    }
                });
    }

    @Override
    public void getInfoSuccess(Response<BBLeaveInfoBean> response) {
        // Both lists are cleared first, so loading again does not duplicate rows or images. A null
        // body then shows the lists empty.
        mListApproval.clear();
        mListIcon.clear();
        if (response.getData() != null) {
            BBLeaveInfoBean data = response.getData();
            // Stored for the next approve or reject call.
            this.mProcess_id = data.getProcess_id();
            mTvStatus.setText(data.getApproval_text());
            //color_status 1橙   2绿    3红   4蓝
            int color = 0;
            if ("1".equals(data.getColor_status())) {
                color = Color.parseColor("#FF9000");
            } else if ("2".equals(data.getColor_status())) {
                color = Color.parseColor("#0ACC50");
            } else if ("3".equals(data.getColor_status())) {
                color = Color.parseColor("#ff0000");
            } else if ("4".equals(data.getColor_status())) {
                color = Color.parseColor("#07D2FD");
            } else {
                // Any colour status other than 1 to 4 falls back to grey.
                color = Color.parseColor("#999999");
            }

            mTvStatus.setTextColor(color);
            // The border uses the same colour as the status text.
            mTvStatus.getDelegate().setStrokeColor(color);
            mTvType.setText(data.getLeave_type());
            mTvStartTime.setText(data.getStart_time());
            mTvEndTime.setText(data.getEnd_time());
            mTvClaName.setText(data.getClass_name());
            mTvReason.setText(data.getLeave_content());
            mListIcon.addAll(data.getImages());
            //图片显示
            mNineRvLayout.refreshDataList(mListIcon);

            // Approve and refuse buttons show only when is_approval is "2". Any other value hides
            // them.
            if (StringUtils.equals("2", data.getIs_approval())) {
                mLlBtn.setVisibility(View.VISIBLE);
            } else {
                mLlBtn.setVisibility(View.GONE);
            }
            // Revoke shows only when is_revoke is "2".
            if (StringUtils.equals("2", data.getIs_revoke())) {
                //显示撤销
                mTvBtnRevoke.setVisibility(View.VISIBLE);
            } else {
                //不显示撤销
                mTvBtnRevoke.setVisibility(View.GONE);
            }
            if (data.getFrom_user() != null) {
                //显示头像
                ApproverBean fromUser = data.getFrom_user();
                mIvUserIcon.setNameOrImg(fromUser.getNickname(), fromUser.getPhoto());
                //数据
                mTvUserName.setText(fromUser.getNickname());
                // The applicant is always the first entry in the approval record.
                mListApproval.add(WorkApprovalUtils.getInfoFromUserData(fromUser));
            }
            if (data.getApproval_user() != null) {
                // Row order is fixed: applicant, then finished approvals, then pending approvers,
                // then the mark-user entry last. Each part is skipped when its data is null.
                mListApproval.addAll(WorkApprovalUtils.getInfoApproved(data.getApproval_user()));
            }
            if (data.getApproval_data() != null) {
                mListApproval.addAll(WorkApprovalUtils.getInfoWaitApproval(data.getApproval_data()));
            }
            if (data.getMark_user() != null) {
                mListApproval.add(WorkApprovalUtils.getInfoMakeUser(data.getMark_user(), data.getMark_user_text(), data.getRead_num_text()));
            }
            showStateLayout(true, "");
        } else {
            showStateLayout(false, "获取详情失败");
        }

    }

    @Override
    public void getInfoFail(ApiException exception) {
        showStateLayout(false, exception.getMsg());
    }

    @Override
    public void nextSuccess(Response<Object> response) {
        // After a successful action this screen restarts itself with the same extras and closes.
        // Details, buttons and process id are then fetched fresh instead of patched in place.
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                Intent intent = new Intent(BBLeaveInfoActivity.this, BBLeaveInfoActivity.class);
                intent.putExtra("type", mType);
                intent.putExtra("p_id", mP_id);
                startActivity(intent);
                BBLeaveInfoActivity.this.finish();
            }
        });
    }

    @Override
    public void nextFail(ApiException exception) {
        // On failure the current screen and its data are kept. Only a warning is shown.
        TipDialog.show(this, exception.getMsg(), TipDialog.TYPE.WARNING);
    }

    /**
     * Refreshes the record list on every outcome. On failure the empty state shows msg.
     */
    private void showStateLayout(boolean success, String msg) {
        if (mAdapterApproved != null) {
            mAdapterApproved.notifyDataSetChanged();
        }
        if (mStatefulLayout != null) {
            if (success) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }
}
