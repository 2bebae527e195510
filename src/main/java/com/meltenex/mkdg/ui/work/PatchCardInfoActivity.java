/*
 * Shows the details of one request, fetched by its id, and lets the viewer approve, reject or
 * revoke it. init reads the id and the viewer type from the launching Intent and asks the
 * presenter to load the details. getInfoSuccess then fills in the status badge, reason, time,
 * images and an ordered approval timeline. It also stores the process id that the later approve
 * and reject calls send back. Button clicks go through viewOnclick to a confirm dialog or a reject
 * popup, and each shows a wait dialog before calling the presenter. After a successful action the
 * screen relaunches itself with the same extras so the data is reloaded.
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
import com.meltenex.mkdg.bean.result.work.PatchCardInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.work.adapter.ApprovedAdapter;
import com.meltenex.mkdg.ui.work.pv.WorkApprovalUtils;
import com.meltenex.mkdg.ui.work.pv.presenter.PatchCardInfoPresenter;
import com.meltenex.mkdg.ui.work.pv.view.PatchCardInfoView;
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

@CreatePresenter(presenter = {PatchCardInfoPresenter.class})
public class PatchCardInfoActivity extends BaseMvpActivity<PatchCardInfoPresenter> implements PatchCardInfoView{
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.dhnv_patch_card_info_icon)
    DDHeadNameView mIvUserIcon;
    @BindView(R.id.tv_patch_card_info_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_patch_card_info_status)
    RoundTextView mTvStatus;
    @BindView(R.id.tv_patch_card_info_shift)
    TextView mTvShift;
    @BindView(R.id.tv_patch_card_info_reason)
    TextView mTvReason;
    @BindView(R.id.rv_patch_card_info_approval)
    RecyclerView mRvApproval;
    @BindView(R.id.nine_patch_card_info_info)
    NineRvLayout mNineRvLayout;
    @BindView(R.id.sfl_patch_card_info)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.ll_approval_info_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.ll_patch_card_info_parent)
    LinearLayout mLlParent;
    @BindView(R.id.rtv_approval_info_revoke)
    RoundTextView mTvBtnRevoke;

    private ApprovedAdapter mAdapterApproved;
    private PatchCardInfoPresenter mPatchCardInfoPresenter;

    // mType and mP_id come from the Intent extras and are passed on again when the screen
    // relaunches itself in nextSuccess; mProcess_id stays empty until a details load succeeds.
    private String mType = "";
    private String mP_id = "";
    private String mProcess_id = "";
    private CustomPopupWindow mRejectPopWindow;

    // Backing list owned by mAdapterApproved; getInfoSuccess clears and refills it, so the adapter
    // must be notified afterwards, which showStateLayout does.
    private List<ApprovedBean> mListApproval = new ArrayList<>();

    // Image URLs handed to mNineRvLayout; the list is cleared on each load so a reload does not
    // append duplicates.
    private List<String> mListIcon = new ArrayList<>();

    @Override
    public void init() {
        // The loading state stays until showStateLayout switches to content or to the empty view
        // after the details request returns.
        mStatefulLayout.showLoading();

        mPatchCardInfoPresenter = getPresenter();


        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        mP_id = intent.getStringExtra("p_id");

        mTvTitle.setText("补卡详情");

        initRvApproval();
        initNineImage();

        // Only the type value "make_me" adds the "1" flag; any other type, including a missing
        // extra, sends an empty string. The adapter and the image listener are set up before this
        // call so the result callback can fill them.
        mPatchCardInfoPresenter.getInfo(mP_id, StringUtils.equals("make_me", mType) ? "1" : "");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_patch_card_info;
    }

    // Tapping an image opens a preview of the whole image list, starting at the tapped position
    // and showing a numeric page indicator.
    private void initNineImage() {
        mNineRvLayout.setNineRvLayoutImgListener(new NineRvLayoutImgListener() {
            @Override
            public void itemClick(int position, List<String> data) {
                PreviewBuilder.from(PatchCardInfoActivity.this)
                        .setStringImgs(data)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setLoadPicture(false)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
    }

    private void initRvApproval() {
        mRvApproval.setLayoutManager(new LinearLayoutManager(this));
        mAdapterApproved = new ApprovedAdapter(mListApproval);
        mRvApproval.setAdapter(mAdapterApproved);
    }

    // Handles the title back button and the three action buttons; reject opens a text popup, while
    // agree and revoke ask for confirmation first.
    @OnClick({R.id.common_back, R.id.rtv_approval_info_refuse, R.id.rtv_approval_info_agree, R.id.rtv_approval_info_revoke})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rtv_approval_info_refuse:
                showRejectPop();
                break;
            case R.id.rtv_approval_info_agree:
                showMessageDialog("agree");
                break;
            case R.id.rtv_approval_info_revoke:
                showMessageDialog("revoke");
                break;
        }
    }

    // The popup view is built afresh on each tap, and its reference is kept in mRejectPopWindow so
    // both of its buttons can dismiss it.
    private void showRejectPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.approval_reject_pop, null);
        EditText editText = popView.findViewById(R.id.et_wait_reject_pop);
        TextView textView = popView.findViewById(R.id.tv_wait_reject_pop_title);
        textView.setText("请输入拒绝理由");
        // The reason input is capped at 100 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        RoundTextView mCancel = popView.findViewById(R.id.wait_reject_pop_cancel);
        RoundTextView mOk = popView.findViewById(R.id.wait_reject_pop_ok);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRejectPopWindow != null) {
                    mRejectPopWindow.dismiss();
                }
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty reason keeps the popup open and only shows a warning.
                if (TextUtils.isEmpty(editText.getText())) {
                    SmartToast.warning("请输入拒绝理由");
                    return;
                }


                if (mRejectPopWindow != null) {
                    mRejectPopWindow.dismiss();
                }

                WaitDialog.show(PatchCardInfoActivity.this, "正在请求...");

                // Reject sends action code "2" together with the process id from the last
                // successful load and the typed reason; the result arrives in nextSuccess or
                // nextFail.
                mPatchCardInfoPresenter.approvalApply(mP_id, "2", mProcess_id, editText.getText().toString());
            }
        });
        // The width is the full screen width and the height is two thirds of it, e.g. a screen
        // 1080 px wide gives 1080 x 720; the popup is anchored at the bottom of the root layout.
        mRejectPopWindow = new CustomPopupWindow.PopupWindowBuilder(PatchCardInfoActivity.this)
                .setView(popView)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(DensityUtils.getScreenWidth(), DensityUtils.getScreenWidth() * 2 / 3)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.JD_Pop_AnimBottom).create()
                .showAtLocation(mLlParent, Gravity.BOTTOM, 0, 0);
    }

    // Only "agree" and "revoke" are passed in; any other value would show an empty message and do
    // nothing on OK.
    private void showMessageDialog(String type) {
        MessageDialog.show(this, "提示", "agree".equals(type) ? "是否确定同意?" : "revoke".equals(type) ? "是否确定撤销?" : "", "确定", "取消")
                .setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(VBaseDialog baseDialog, View v) {
                        if ("agree".equals(type)) {
                            WaitDialog.show(PatchCardInfoActivity.this, "正在请求...");

                            // Agree uses action code "1" with an empty reason, unlike reject,
                            // which requires one.
                            mPatchCardInfoPresenter.approvalApply(mP_id, "1", mProcess_id, "");
                        } else if ("revoke".equals(type)) {
                            WaitDialog.show(PatchCardInfoActivity.this, "正在请求...");

                            // Revoke needs only the request id, not the process id.
                            mPatchCardInfoPresenter.revokeApply(mP_id);
                        }
                        return false;
                    }
                });
    }

    @Override
    public void getInfoSuccess(Response<PatchCardInfoBean> response) {
        // Both lists are cleared before the null check, so a response without data leaves the
        // timeline and the images empty.
        mListApproval.clear();
        mListIcon.clear();
        if (response.getData() != null) {
            PatchCardInfoBean data = response.getData();

            // Stored for the later approve and reject calls.
            mProcess_id = data.getProcess_id();

            mTvStatus.setText(data.getApproval_text());

            int intColor;
            // The color_status values "1" to "4" each pick a fixed colour, and anything else falls
            // back to a default. For example, "3" sets both the text colour and the stroke of the
            // rounded status badge to the third colour.
            if ("1".equals(data.getColor_status())) {
                intColor = Color.parseColor("#FF9000");
            } else if ("2".equals(data.getColor_status())) {
                intColor = Color.parseColor("#0ACC50");
            } else if ("3".equals(data.getColor_status())) {
                intColor = Color.parseColor("#ff0000");
            } else if ("4".equals(data.getColor_status())) {
                intColor = Color.parseColor("#07D2FD");
            } else {
                intColor = Color.parseColor("#999999");
            }

            mTvStatus.setTextColor(intColor);
            mTvStatus.getDelegate().setStrokeColor(intColor);

            mTvReason.setText(data.getMissing_content());
            mTvShift.setText(data.getMissing_time());

            mListIcon.addAll(data.getImages());
            mNineRvLayout.refreshDataList(mListIcon);

            // The approve/reject button row shows only when is_approval is "2", and the revoke
            // button shows only when is_revoke is "2"; each is hidden otherwise.
            if (StringUtils.equals("2", data.getIs_approval())) {
                mLlBtn.setVisibility(View.VISIBLE);
            } else {
                mLlBtn.setVisibility(View.GONE);
            }
            if (StringUtils.equals("2", data.getIs_revoke())) {
                mTvBtnRevoke.setVisibility(View.VISIBLE);
            } else {
                mTvBtnRevoke.setVisibility(View.GONE);
            }

            //添加申请人
            if (data.getFrom_user() != null) {
                ApproverBean user = data.getFrom_user();
                mIvUserIcon.setNameOrImg(user.getNickname(), user.getPhoto());
                mTvUserName.setText(user.getNickname());

                // The timeline is built in this order: the applicant first, then the entries
                // already approved, then those still waiting, then the marked-users entry with its
                // read-count text. Each part is skipped if its data is null.
                mListApproval.add(WorkApprovalUtils.getInfoFromUserData(user));
            }

            //添加已审批
            if (data.getApproval_user() != null) {
                mListApproval.addAll(WorkApprovalUtils.getInfoApproved(data.getApproval_user()));
            }
            //添加待审批
            if (data.getApproval_data() != null) {
                mListApproval.addAll(WorkApprovalUtils.getInfoWaitApproval(data.getApproval_data()));
            }

            if (data.getMark_user() != null) {
                mListApproval.add(WorkApprovalUtils.getInfoMakeUser(data.getMark_user(),data.getMark_user_text(),data.getRead_num_text()));
            }

            showStateLayout(true, "");
        } else {
            showStateLayout(false, "获取详情失败");
        }
    }

    @Override
    public void getInfoFail(ApiException e) {
        showStateLayout(false, e.getMsg());
    }

    // Once the success tip is dismissed, a new instance of this screen starts with the same type
    // and id and this one finishes. This reloads the details and the button visibility from the
    // server.
    @Override
    public void nextSuccess(Response<Object> response) {
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                Intent intent = new Intent(PatchCardInfoActivity.this, PatchCardInfoActivity.class);
                intent.putExtra("type", mType);
                intent.putExtra("p_id", mP_id);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void nextFail(ApiException e) {
        // A failure shows only a warning tip; the screen state and its data stay as they were.
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.WARNING);
    }

    // The adapter is notified in both cases, so after a failed or empty load the cleared timeline
    // is redrawn empty. The layout then shows either the content or the empty view carrying the
    // error message. The null checks cover views whose fields have been cleared.
    private void showStateLayout(boolean isSuccess, String error) {
        if (mAdapterApproved != null) {
            mAdapterApproved.notifyDataSetChanged();
        }

        if (mStatefulLayout != null) {
            if (isSuccess) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(error);
            }
        }
    }
}
