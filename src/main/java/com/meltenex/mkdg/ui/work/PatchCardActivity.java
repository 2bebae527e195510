/*
 * Builds and submits a request to make up a missed clock-in. init reads the missed slot from the
 * intent, shows its time and shift text, sets up a picture grid and an approval-flow list, and
 * asks the approval presenter for the flow; getApprovalProcessSuccess then fills mListApproval
 * with it. Pictures are picked, compressed and uploaded, and the returned addresses collect in
 * mListIcon. Approvers can be added, removed or replaced through StaffSelectActivity and
 * ApproverAllActivity, whose results come back under request code 123. Submitting sends the
 * reason, the pictures and the flow through PatchCardPresenter, and on success the user is moved
 * to ApprovalActivity.
 */
package com.meltenex.mkdg.ui.work;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.common.PictureResultBean;
import com.meltenex.mkdg.bean.result.work.ApplyProcessGroupBean;
import com.meltenex.mkdg.bean.result.work.ApprovalProcessBean;
import com.meltenex.mkdg.bean.result.work.ApproverBean;
import com.meltenex.mkdg.bean.result.work.WorkDurationBean;
import com.meltenex.mkdg.common.adapter.UploadPictureAdapter;
import com.meltenex.mkdg.common.adapter.listener.UploadPictureListener;
import com.meltenex.mkdg.common.pv.UploadManyPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadManyPictureView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.work.adapter.ApprovalProcessAdapter;
import com.meltenex.mkdg.ui.work.adapter.listener.ApprovalListener;
import com.meltenex.mkdg.ui.work.pv.WorkApprovalUtils;
import com.meltenex.mkdg.ui.work.pv.presenter.PatchCardPresenter;
import com.meltenex.mkdg.ui.work.pv.presenter.WorkCommonApprovalPresenter;
import com.meltenex.mkdg.ui.work.pv.view.PatchCardView;
import com.meltenex.mkdg.ui.work.pv.view.WorkCommonApprovalView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 补卡申请。打卡页和考勤表传来要补的那次打卡：
 * "punch_card_time"（日期）、"apply_time"（应打卡时间）、"punch_card_num"、"shift_id"、"punch_card_content"（班次说明）。
 * Presenter order fixes the indexes in init: 0 upload, 1 patch card, 2 approval flow.
 */
@CreatePresenter(presenter = {UploadManyPicturePresenter.class, PatchCardPresenter.class, WorkCommonApprovalPresenter.class})
public class PatchCardActivity extends BaseMvpActivity implements UploadManyPictureView, PatchCardView, WorkCommonApprovalView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.tv_patch_card_time)
    TextView mTvTime;
    @BindView(R.id.tv_patch_card_content)
    TextView mTvContent;
    @BindView(R.id.et_patch_card_reason)
    EditText mEtReason;
    @BindView(R.id.rv_patch_card_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.rv_patch_card_approval)
    RecyclerView mRvApproval;

    private UploadManyPicturePresenter mUploadManyPicturePresenter;
    private PatchCardPresenter mPatchCardPresenter;
    private WorkCommonApprovalPresenter mWorkCommonApprovalPresenter;
    private UploadPictureAdapter mAdapterIcon;
    private ApprovalProcessAdapter mAdapterApproval;
    // The picture adapter shows this same list instance, so a change here needs only
    // notifyDataSetChanged. It holds the strings returned by the upload, not local file paths.
    private List<String> mListIcon = new ArrayList<>();
    // Shared the same way with the approval adapter. Each entry is one group of the flow and holds
    // its own list of ApproverBean.
    private List<ApprovalProcessBean> mListApproval = new ArrayList<>();

    // These start empty, but init overwrites them with getStringExtra, which returns null when the
    // caller sent no such extra.
    private String mPunch_card_time = "";
    private String mPunch_card_num = "";
    private String mShift_id = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_patch_card;
    }

    @Override
    public void init() {
        // Every callback below uses these three presenters, so they are fetched before any request
        // is made.
        mUploadManyPicturePresenter = getPresenterProviders().getPresenter(0);
        mPatchCardPresenter = getPresenterProviders().getPresenter(1);
        mWorkCommonApprovalPresenter = getPresenterProviders().getPresenter(2);
        mTvTitle.setText("补卡申请");

        Intent intent = getIntent();
        mPunch_card_time = intent.getStringExtra("punch_card_time");
        mPunch_card_num = intent.getStringExtra("punch_card_num");
        mShift_id = intent.getStringExtra("shift_id");
        String applyTime = intent.getStringExtra("apply_time");
        // apply_time is the slot's due time, with or without its day in front
        if (StringUtils.isBlank(applyTime)) {
            // Without apply_time, only the day is shown.
            mTvTime.setText(mPunch_card_time);
        } else {
            // Example: for day D with apply_time "09:00" the label shows "D 09:00". An apply_time
            // that already begins with D is shown unchanged, so the day never appears twice.
            mTvTime.setText(applyTime.startsWith(mPunch_card_time) ? applyTime : mPunch_card_time + " " + applyTime);
        }
        // The shift description is shown as received; a missing extra shows as empty text.
        mTvContent.setText(intent.getStringExtra("punch_card_content"));

        initRvPicture();
        initRvApproval();
        // Approval type "4" is a missed clock-in; it has no day count.
        WaitDialog.show(this, "正在获取审批流程...");
        mWorkCommonApprovalPresenter.getApplyProcess("4", "");
    }

    private void initRvApproval() {
        mRvApproval.setLayoutManager(new LinearLayoutManager(this));
        mAdapterApproval = new ApprovalProcessAdapter(R.layout.approval_process_item, mListApproval);
        // The callbacks index into mListApproval by group and, for deletions, by position inside
        // that group's list. Positions out of range are ignored.
        mAdapterApproval.setApprovalListener(new ApprovalListener() {
            @Override
            public void delItem(int groupPosition, int itemPosition) {
                if (mListApproval.size() > groupPosition && mListApproval.get(groupPosition).getList().size() > itemPosition) {
                    mListApproval.get(groupPosition).getList().remove(itemPosition);
                }
                // Runs even when nothing was removed, which only redraws the same data.
                mAdapterApproval.notifyDataSetChanged();
            }

            @Override
            public void clickAll(int position) {
                if (mListApproval.size() > position) {
                    ApprovalProcessBean approval = mListApproval.get(position);
                    // A group whose approval_or_make is "0" opens as the approver list; any other
                    // value opens as "make".
                    startShowApproverAllActivity(StringUtils.equals("0", approval.getApproval_or_make()) ? "approver" : "make",
                            approval.isEdit(), approval.getSelectMaxNum(), position, approval.getList());
                }
            }

            @Override
            public void addItem(int position) {
                if (mListApproval.size() > position) {
                    // Request code 123 is shared with the editable ApproverAllActivity.
                    // onActivityResult uses the returned group_position to know which group to
                    // replace.
                    Intent intent = new Intent(PatchCardActivity.this, StaffSelectActivity.class);
                    intent.putExtra("max_num", mListApproval.get(position).getSelectMaxNum());
                    // Passes the group's current members so the picker starts from them; the cast
                    // needs the list to be Serializable at runtime.
                    intent.putExtra("list", (Serializable) mListApproval.get(position).getList());
                    intent.putExtra("group_position", position);
                    startActivityForResult(intent, 123);
                }
            }
        });
        mRvApproval.setAdapter(mAdapterApproval);
    }

    /**
     * 显示所有审批人/抄送人页面; only the editable view returns a result.
     */
    private void startShowApproverAllActivity(String type, boolean isEdit, int maxNum, int groupPosition, List<ApproverBean> beans) {
        Intent intent = new Intent(this, ApproverAllActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("list", (Serializable) beans);
        intent.putExtra("is_edit", isEdit);
        if (isEdit) {
            intent.putExtra("max_num", maxNum);
            intent.putExtra("group_position", groupPosition);
            startActivityForResult(intent, 123);
        } else {
            // For the read-only view the limit becomes 100 and group_position becomes -1, a value
            // onActivityResult would reject anyway.
            intent.putExtra("max_num", 100);
            intent.putExtra("group_position", -1);
            startActivity(intent);
        }
    }

    private void initRvPicture() {
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapterIcon = new UploadPictureAdapter(mListIcon, this);
        mRvPicture.setAdapter(mAdapterIcon);
        mAdapterIcon.setUploadPictureListener(new UploadPictureListener() {
            @Override
            public void bigItem(int position) {
                // Opens the preview on the tapped picture, with the whole list and a numeric page
                // indicator.
                PreviewBuilder.from(PatchCardActivity.this)
                        .setStringImgs(mListIcon)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setLoadPicture(false)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }

            @Override
            public void delItem(int position) {
                if (mListIcon.size() > position) {
                    // Removes by position in the shared list. A stale position past the end is
                    // skipped, but the grid is still redrawn.
                    mListIcon.remove(position);
                }
                mAdapterIcon.notifyDataSetChanged();
            }

            @Override
            public void addItem() {
                // Asks for at most the free slots out of nine, so with 4 pictures uploaded the
                // picker allows 5 more. The picks return under request code 333.
                PictureSelectUtils.selectPicture(PatchCardActivity.this, 9 - mListIcon.size(), 333);
            }
        });
    }

    @OnClick({R.id.common_back, R.id.rtv_patch_card_submit})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rtv_patch_card_submit:
                submitData();
                break;
        }
    }

    private void submitData() {
        // The reason is the only required field; pictures and approver choices are sent as they
        // are, even when empty.
        if (ZKStringUtils.inputIsEmpty(mEtReason)) {
            TipDialog.show(this, "请输入补卡理由", TipDialog.TYPE.WARNING);
            return;
        }
        // Both strings come from the current mListApproval, so the request carries whatever
        // additions, removals or replacements were made on this page.
        String approvalFormData = WorkApprovalUtils.getApprovalFormData(mListApproval);
        String approvalMakeUserFormData = WorkApprovalUtils.getApprovalMakeUserFormData(mListApproval);
        WaitDialog.show(this, "正在请求...");
        // Sent as card_time, missing_content, mark_ids, punch_card_num, images, approval_data, shift_id.
        mPatchCardPresenter.addData(mPunch_card_time, mEtReason.getText().toString(), approvalMakeUserFormData,
                mPunch_card_num, ZKStringUtils.listToStr(mListIcon), approvalFormData, mShift_id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 333 && resultCode == RESULT_OK) {
            ArrayList<LocalMedia> localMedia = PictureSelector.obtainSelectorList(data);
            List<String> listPicture = new ArrayList<>();
            for (LocalMedia media : localMedia) {
                // The real path of each picked item goes to compression. Nothing is added to
                // mListIcon until the upload succeeds.
                listPicture.add(media.getRealPath());
            }
            WaitDialog.show(this, "正在加载...");
            PictureCompressUtils.compressPicture(this, listPicture, new PictureCompressListener() {
                @Override
                public void successCompress(List<File> list) {
                    // Compressed files go straight to upload, and uploadPictureSuccess then
                    // appends the returned addresses.
                    mUploadManyPicturePresenter.uploadManyPicture(list);
                }

                @Override
                public void failCompress(String msg) {
                    TipDialog.show(PatchCardActivity.this, msg, TipDialog.TYPE.WARNING);
                }
            });
        }
        // Handles both StaffSelectActivity and the editable ApproverAllActivity; a result without
        // a list is ignored.
        if (requestCode == 123 && resultCode == RESULT_OK && data != null && data.getSerializableExtra("list") != null) {
            int groupPosition = data.getIntExtra("group_position", -1);
            // A missing group_position reads as -1 and is rejected, as is any index past the
            // current groups.
            if (groupPosition >= 0 && mListApproval.size() > groupPosition) {
                List<ApproverBean> beans = (List<ApproverBean>) data.getSerializableExtra("list");
                // The returned list replaces the group's whole list; it is not merged into it.
                mListApproval.get(groupPosition).setList(beans);
                mAdapterApproval.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void uploadPictureSuccess(Response<List<PictureResultBean>> response) {
        WaitDialog.dismiss();
        if (response.getData() != null) {
            // Appended, so pictures keep their upload order and earlier pictures stay.
            mListIcon.addAll(ZKStringUtils.pictureBeanToList(response.getData()));
        }
        mAdapterIcon.notifyDataSetChanged();
    }

    @Override
    public void uploadPictureFail(ApiException e) {
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void getApprovalProcessSuccess(Response<ApplyProcessGroupBean> response) {
        WaitDialog.dismiss();
        // Clearing first means a repeated fetch replaces the flow instead of stacking a second
        // copy.
        mListApproval.clear();
        if (response.getData() != null) {
            // WorkApprovalUtils combines the approval groups and the mark_user entries into one
            // list.
            mListApproval.addAll(WorkApprovalUtils.composeApprovalProcessResultData(response.getData().getList(),
                    response.getData().getMark_user()));
        }
        mAdapterApproval.notifyDataSetChanged();
    }

    @Override
    public void getApprovalProcessFail(ApiException e) {
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.WARNING);
    }

    @Override
    public void reckonDurationSuccess(Response<WorkDurationBean> response) {
    }

    @Override
    public void reckonDurationFail(ApiException e) {
    }

    @Override
    public void addSuccess(Response<Object> response) {
        // Navigation waits until the success tip is dismissed; the user then lands on
        // ApprovalActivity's me_submit view and this page closes.
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                Intent intent = new Intent(PatchCardActivity.this, ApprovalActivity.class);
                intent.putExtra("type", "me_submit");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void addFail(ApiException e) {
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.WARNING);
    }
}
