/*
 * Shows one trip application and lets the viewer act on it. init shows a loading state, sets up
 * the picture grid and the approval timeline, and requests the record. getInfoSuccess fills the
 * labels, the status colour, the button visibility, the timeline and the pictures, then switches
 * to content; a failure shows the empty state with a message instead. Agree and revoke go through
 * a confirm dialog, and reject goes through a popup that collects a reason. A successful result in
 * nextSuccess reopens this page with the same type and p_id so it loads again.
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
import com.meltenex.mkdg.bean.result.work.TravelInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.work.adapter.ApprovedAdapter;
import com.meltenex.mkdg.ui.work.pv.WorkApprovalUtils;
import com.meltenex.mkdg.ui.work.pv.presenter.TravelInfoPresenter;
import com.meltenex.mkdg.ui.work.pv.view.TravelInfoView;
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
 * 出差详情。"type" 为审批列表的页签（make_me 时按抄送查询），"p_id" 为申请 id。
 */
@CreatePresenter(presenter = TravelInfoPresenter.class)
public class TravelInfoActivity extends BaseMvpActivity<TravelInfoPresenter> implements TravelInfoView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.dhnv_travel_info_icon)
    DDHeadNameView mIvUserIcon;
    @BindView(R.id.tv_travel_info_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_travel_info_status)
    RoundTextView mTvStatus;
    @BindView(R.id.tv_travel_info_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_travel_info_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_travel_info_duration)
    TextView mTvDuration;
    @BindView(R.id.tv_travel_info_reason)
    TextView mTvReason;
    @BindView(R.id.tv_travel_info_traffic)
    TextView mTvTraffic;
    @BindView(R.id.tv_travel_info_traffic_status)
    TextView mTvTrafficStatus;
    @BindView(R.id.tv_travel_info_out_city)
    TextView mTvOutCity;
    @BindView(R.id.tv_travel_info_in_city)
    TextView mTvInCity;
    @BindView(R.id.tv_travel_info_remark)
    TextView mTvRemark;
    @BindView(R.id.rv_travel_info_approval)
    RecyclerView mRvApproval;
    @BindView(R.id.nine_travel_info)
    NineRvLayout mNineRvLayout;
    @BindView(R.id.ll_approval_info_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.ll_travel_info_parent)
    LinearLayout mLlParent;
    @BindView(R.id.rtv_approval_info_revoke)
    RoundTextView mTvBtnRevoke;
    @BindView(R.id.sfl_travel_info)
    StatefulLayout mStatefulLayout;

    /**
     * Cleared and refilled on each successful load before it is handed to the nine-picture grid.
     */
    private List<String> mListIcon = new ArrayList<>();

    private String mType = "";
    private String mP_id = "";
    /**
     * Empty until getInfoSuccess stores the record's process id; both agree and reject send it.
     */
    private String mProcess_id = "";

    private ApprovedAdapter mAdapterApproved;
    /**
     * Backs the timeline adapter, in this order: applicant, approved steps, waiting steps, then
     * the single mark_user entry.
     */
    private List<ApprovedBean> mListApproval = new ArrayList<>();

    private TravelInfoPresenter mTravelInfoPresenter;

    /**
     * Holds the reject popup most recently built so its own cancel and confirm buttons can dismiss
     * it.
     */
    private CustomPopupWindow mRejectPopWindow;

    @Override
    public void init() {
        // The loading view stays until showStateLayout replaces it with content or an empty
        // message.
        mStatefulLayout.showLoading();
        mTravelInfoPresenter = getPresenter();
        Intent intent = getIntent();
        // type only sets the query flag below and is passed on again when the page reopens.
        mType = intent.getStringExtra("type");
        // Identifies the record for the load and for every agree, reject and revoke request.
        mP_id = intent.getStringExtra("p_id");
        mTvTitle.setText("出差详情");
        initNineImage();
        initRvApproval();
        // The request is made after both views are set up, because getInfoSuccess writes into
        // their lists.
        mTravelInfoPresenter.getInfo(mP_id, StringUtils.equals("make_me", mType) ? "1" : "");
    }

    private void initRvApproval() {
        mRvApproval.setLayoutManager(new LinearLayoutManager(this));
        mAdapterApproved = new ApprovedAdapter(mListApproval);
        mRvApproval.setAdapter(mAdapterApproved);
    }

    private void initNineImage() {
        mNineRvLayout.setNineRvLayoutImgListener(new NineRvLayoutImgListener() {
            @Override
            public void itemClick(int position, List<String> pics) {
                // The preview starts at the tapped picture and uses the list the grid hands over.
                PreviewBuilder.from(TravelInfoActivity.this)
                        .setStringImgs(pics)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setLoadPicture(false)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
    }

    @OnClick({R.id.common_back, R.id.rtv_approval_info_refuse,
            R.id.rtv_approval_info_agree, R.id.rtv_approval_info_revoke})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                //返回
                finish();
                break;
            case R.id.rtv_approval_info_revoke:
                //撤销
                showMessageDialog("revoke");
                break;
            case R.id.rtv_approval_info_agree:
                //同意
                showMessageDialog("agree");
                break;
            case R.id.rtv_approval_info_refuse:
                //拒绝
                showRejectPop();
                break;
            default:
                break;
        }
    }

    /**
     * Called with "agree" or "revoke" from viewOnclick; only those two types send a request when
     * OK is pressed.
     */
    private void showMessageDialog(final String type) {
        // The message is chosen by type, and an unknown type gives an empty message.
        MessageDialog.show(TravelInfoActivity.this, "提示",
                "agree".equals(type) ? "是否确定同意?" :
                        "refuse".equals(type) ? "是否确定拒绝?" :
                                "revoke".equals(type) ? "是否确定撤销?" : "", "确定", "取消")
                .setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(VBaseDialog dialog, View v) {
                        if ("agree".equals(type)) {
                            //同意
                            WaitDialog.show(TravelInfoActivity.this, "正在请求...");
                            // Agree sends result "1" with an empty reason, while the reject popup
                            // sends "2" with the typed reason.
                            mTravelInfoPresenter.approvalApply(mP_id, "1", mProcess_id, "");
                        } else if ("revoke".equals(type)) {
                            //撤销
                            WaitDialog.show(TravelInfoActivity.this, "正在请求...");
                            // Revoke needs only the record id, not the process id.
                            mTravelInfoPresenter.revokeApply(mP_id);
                        }
                        return false;
                    }
                });
    }

    private void showRejectPop() {
        // The layout is inflated fresh each time, so reason text from an earlier popup is not
        // kept.
        View popView = LayoutInflater.from(this).inflate(R.layout.approval_reject_pop, null);
        final EditText etReason = popView.findViewById(R.id.et_wait_reject_pop);
        TextView tvTitle = popView.findViewById(R.id.tv_wait_reject_pop_title);
        tvTitle.setText("请输入拒绝理由");
        // The reason is capped at 100 characters while typing.
        etReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        RoundTextView tvCancel = popView.findViewById(R.id.wait_reject_pop_cancel);
        RoundTextView tvOk = popView.findViewById(R.id.wait_reject_pop_ok);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRejectPopWindow != null) {
                    // Cancel only closes the popup; nothing is sent.
                    mRejectPopWindow.dismiss();
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty reason shows a warning toast and keeps the popup open.
                if (TextUtils.isEmpty(etReason.getText())) {
                    SmartToast.warning("请输入拒绝理由");
                    return;
                }
                // The popup closes before the wait dialog appears and the reject request is sent.
                if (mRejectPopWindow != null) {
                    mRejectPopWindow.dismiss();
                }
                WaitDialog.show(TravelInfoActivity.this, "正在请求...");
                mTravelInfoPresenter.approvalApply(mP_id, "2", mProcess_id, etReason.getText().toString());
            }
        });
        // Each reject tap builds a new popup as wide as the screen and two thirds of that width
        // tall, so a screen 1080 wide gives 1080 by 720. It is anchored at the bottom of the
        // page's root layout.
        mRejectPopWindow = new CustomPopupWindow
                .PopupWindowBuilder(this)
                .setView(popView)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(DensityUtils.getScreenWidth(), DensityUtils.getScreenWidth() * 2 / 3)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.JD_Pop_AnimBottom)
                .create()
                .showAtLocation(mLlParent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getInfoSuccess(Response<TravelInfoBean> response) {
        // Both lists are cleared before anything else, so a response without data leaves an empty
        // timeline and no pictures behind the empty state.
        mListApproval.clear();
        mListIcon.clear();
        if (response.getData() != null) {
            TravelInfoBean info = response.getData();
            mProcess_id = info.getProcess_id();
            //设置状态文案
            mTvStatus.setText(info.getApproval_text());
            //设置状态颜色
            int color;
            // Status codes "1" to "4" each pick their own colour; any other value, null included,
            // falls to the last one.
            if ("1".equals(info.getColor_status())) {
                color = Color.parseColor("#FF9000");
            } else if ("2".equals(info.getColor_status())) {
                color = Color.parseColor("#0ACC50");
            } else if ("3".equals(info.getColor_status())) {
                color = Color.parseColor("#ff0000");
            } else if ("4".equals(info.getColor_status())) {
                color = Color.parseColor("#07D2FD");
            } else {
                color = Color.parseColor("#999999");
            }
            mTvStatus.setTextColor(color);
            // The same colour is used for both the text and the outline of the round label.
            mTvStatus.getDelegate().setStrokeColor(color);
            //设置开始时间
            mTvStartTime.setText(info.getStart_time());
            //设置结束时间
            mTvEndTime.setText(info.getEnd_time());
            //设置时长
            mTvDuration.setText(info.getDuration());
            //设置出差事由
            mTvReason.setText(info.getEvection_cause());
            //交通工具、单程往返（traffic_status "1" 单程，"2" 往返）
            mTvTraffic.setText(info.getTraffic_name());
            // Any value other than "1" or "2" leaves the label empty.
            if ("1".equals(info.getTraffic_status())) {
                mTvTrafficStatus.setText("单程");
            } else if ("2".equals(info.getTraffic_status())) {
                mTvTrafficStatus.setText("往返");
            } else {
                mTvTrafficStatus.setText("");
            }
            //出发城市、目的城市
            mTvOutCity.setText(info.getOut_city());
            mTvInCity.setText(info.getIn_city());
            //备注
            mTvRemark.setText(info.getEvection_desc());
            //判断是否显示操作按钮
            if (StringUtils.equals("2", info.getIs_approval())) {
                mLlBtn.setVisibility(View.VISIBLE);
            } else {
                mLlBtn.setVisibility(View.GONE);
            }
            //判断是否显示撤回按钮
            if (StringUtils.equals("2", info.getIs_revoke())) {
                mTvBtnRevoke.setVisibility(View.VISIBLE);
            } else {
                mTvBtnRevoke.setVisibility(View.GONE);
            }
            //设置申请人信息
            if (info.getFrom_user() != null) {
                ApproverBean bean = info.getFrom_user();
                mIvUserIcon.setNameOrImg(bean.getNickname(), bean.getPhoto());
                mTvUserName.setText(bean.getNickname());
                // The applicant is added first so that it heads the timeline, before the approval
                // steps.
                mListApproval.add(WorkApprovalUtils.getInfoFromUserData(bean));
            }
            //获取已审批数据
            if (info.getApproval_user() != null) {
                List<ApprovedBean> listFrom = WorkApprovalUtils.getInfoApproved(info.getApproval_user());
                mListApproval.addAll(listFrom);
            }
            //获取待审批数据
            if (info.getApproval_data() != null) {
                List<ApprovedBean> listWait = WorkApprovalUtils.getInfoWaitApproval(info.getApproval_data());
                mListApproval.addAll(listWait);
            }
            //获取抄送人数据
            if (info.getMark_user() != null) {
                // All mark users are folded into one timeline entry, together with their text and
                // read-count text.
                ApprovedBean bean = WorkApprovalUtils.getInfoMakeUser(info.getMark_user(), info.getMark_user_text(), info.getRead_num_text());
                mListApproval.add(bean);
            }
            //图片
            mListIcon.addAll(info.getImages());
            // The pictures are replaced as a whole, and the grid is refreshed with the rebuilt
            // list.
            mNineRvLayout.refreshDataList(mListIcon);
            showStateLayout(true, "");
        } else {
            // A response with no data is treated like a failure and shows the empty view with a
            // fixed message.
            showStateLayout(false, "获取详情失败");
        }
    }

    @Override
    public void getInfoFail(ApiException e) {
        // Shows the presenter's error message in the empty view; the loading view is replaced
        // either way.
        showStateLayout(false, e.getMsg());
    }

    @Override
    public void nextSuccess(Response<Object> response) {
        // Opening a new instance, rather than reloading in place, means mProcess_id, the button
        // visibility and both lists start over from a fresh load.
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                //重新打开详情页
                Intent intent = new Intent(TravelInfoActivity.this, TravelInfoActivity.class);
                intent.putExtra("type", mType);
                intent.putExtra("p_id", mP_id);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void nextFail(ApiException e) {
        // The page is left as it was, so the user can try the action again.
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.WARNING);
    }

    private void showStateLayout(boolean isSuccess, String msg) {
        // The adapter is notified on both success and failure, because getInfoSuccess clears
        // mListApproval even when the data is missing.
        if (mAdapterApproved != null) {
            mAdapterApproved.notifyDataSetChanged();
        }
        // The check lets this run even when the bound view field is already null.
        if (mStatefulLayout != null) {
            if (isSuccess) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_travel_info;
    }

}
