/*
 * Drives the screen for filing a go-out request, where the user picks start and end times, the
 * server computes the duration, and the server then returns the approval chain before the user
 * submits with a reason and pictures. Picking a time calls checkIsRequestDuration, which asks for
 * the duration once both times are set. reckonDurationSuccess then requests the approval process,
 * and getApprovalProcessSuccess fills mListApproval. Pictures go from the selector (request 333)
 * through compression and upload, and the returned URLs are appended to mListIcon. Approver edits
 * come back under request 123. A failed duration or process request resets the times, the duration
 * and the approval list through clearRequestFailData.
 */
package com.meltenex.mkdg.ui.work;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xutil.data.DateUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.common.PictureResultBean;
import com.meltenex.mkdg.bean.result.work.ApplyProcessBean;
import com.meltenex.mkdg.bean.result.work.ApplyProcessGroupBean;
import com.meltenex.mkdg.bean.result.work.ApprovalProcessBean;
import com.meltenex.mkdg.bean.result.work.ApproverBean;
import com.meltenex.mkdg.bean.result.work.WorkDurationBean;
import com.meltenex.mkdg.common.Constant;
import com.meltenex.mkdg.common.adapter.UploadPictureAdapter;
import com.meltenex.mkdg.common.adapter.listener.UploadPictureListener;
import com.meltenex.mkdg.common.pv.UploadManyPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadManyPictureView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.work.adapter.ApprovalProcessAdapter;
import com.meltenex.mkdg.ui.work.adapter.listener.ApprovalListener;
import com.meltenex.mkdg.ui.work.pv.WorkApprovalUtils;
import com.meltenex.mkdg.ui.work.pv.presenter.GoOutPresenter;
import com.meltenex.mkdg.ui.work.pv.presenter.WorkCommonApprovalPresenter;
import com.meltenex.mkdg.ui.work.pv.view.GoOutView;
import com.meltenex.mkdg.ui.work.pv.view.WorkCommonApprovalView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.picker.PickerDialog;
import com.meltenex.mkdg.widght.picker.picker.BasePicker;
import com.meltenex.mkdg.widght.picker.picker.TimePicker;
import com.meltenex.mkdg.widght.picker.widget.PickerView;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The order of this list fixes the indexes used in init: 0 is the picture uploader, 1 is the
 * go-out presenter and 2 is the common approval presenter.
 */
@CreatePresenter(presenter = {UploadManyPicturePresenter.class, GoOutPresenter.class, WorkCommonApprovalPresenter.class})
public class GoOutActivity extends BaseMvpActivity implements UploadManyPictureView, GoOutView, WorkCommonApprovalView {


    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.tv_go_out_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_go_out_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_go_out_duration)
    TextView mTvDuration;
    @BindView(R.id.et_go_out_reason)
    EditText mEtReason;
    @BindView(R.id.rv_go_out_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.rv_go_out_approval)
    RecyclerView mRvApproval;

    private UploadManyPicturePresenter mUploadManyPicturePresenter;
    private GoOutPresenter mGoOutPresenter;
    private WorkCommonApprovalPresenter mWorkCommonApprovalPresenter;
    private UploadPictureAdapter mAdapterIcon;
    private ApprovalProcessAdapter mAdapterApproval;
    //图片list
    private List<String> mListIcon = new ArrayList<>();
    //选择的开始时间
    private String mSelectStartTime = "";
    //选择的结束时间
    private String mSelectEndTime = "";
    //计算的时长
    private String mCalculationDuration = "";
    // The same pattern formats picked dates, parses them back in compareTimeSizes, and shapes the
    // strings sent to the server, so the three always agree.
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //选人list
    private List<ApprovalProcessBean> mListApproval = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_go_out;
    }

    @Override
    public void init() {
        // Indexes must follow the @CreatePresenter order. Reordering the annotation would hand the
        // wrong presenter to each field.
        mUploadManyPicturePresenter = getPresenterProviders().getPresenter(0);
        mGoOutPresenter = getPresenterProviders().getPresenter(1);
        mWorkCommonApprovalPresenter = getPresenterProviders().getPresenter(2);

        mTvTitle.setText("外出");

        initRvPicture();
        initRvApproval();
    }

    // Both adapters keep the list instances created at field initialisation, so the code only
    // mutates mListApproval and mListIcon and never reassigns them.
    private void initRvApproval() {

        mRvApproval.setLayoutManager(new LinearLayoutManager(this));
        mAdapterApproval = new ApprovalProcessAdapter(R.layout.approval_process_item, mListApproval);
        mAdapterApproval.setApprovalListener(new ApprovalListener() {
            @Override
            public void delItem(int groupPosition, int itemPosition) {
                // Both positions are checked first, so a click on a position that is no longer in
                // the list removes nothing. The adapter is still refreshed in that case.
                if (mListApproval.size() > groupPosition && mListApproval.get(groupPosition).getList().size() > itemPosition) {
                    mListApproval.get(groupPosition).getList().remove(itemPosition);
                }
                mAdapterApproval.notifyDataSetChanged();
            }

            @Override
            public void clickAll(int position) {

                if (mListApproval.size() > position) {
                    ApprovalProcessBean approval = mListApproval.get(position);
                    // An approval_or_make value of "0" opens the viewer as "approver". Any other
                    // value, including null, opens it as "make".
                    startShowApproverAllActivity(StringUtils.equals("0", approval.getApproval_or_make()) ? "approver" : "make", approval.isEdit(),
                            approval.getSelectMaxNum(), position, mListApproval.get(position).getList());
                }
            }

            @Override
            public void addItem(int position) {
                if (mListApproval.size() > position) {
                    startSelectLeader(mListApproval.get(position).getList(), mListApproval.get(position).getSelectMaxNum(), position);
                }
            }
        });
        mRvApproval.setAdapter(mAdapterApproval);

    }

    /**
     * 跳转选择领导
     */
    private void startSelectLeader(List<ApproverBean> list, int maxNum, int groupPosition) {
        // Request code 123 is shared with the editable ApproverAllActivity. onActivityResult uses
        // the returned group_position to decide which group's list to replace.
        Intent intent = new Intent(this, StaffSelectActivity.class);
        intent.putExtra("max_num", maxNum);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("group_position", groupPosition);
        startActivityForResult(intent, 123);
    }


    /**
     * 显示所有审批人/抄送人页面
     */
    private void startShowApproverAllActivity(String type, boolean isEdit, int maxNum, int groupPosition, List<ApproverBean> beans) {
        Intent intent = new Intent(this, ApproverAllActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("list", (Serializable) beans);
        intent.putExtra("is_edit", isEdit);
        // A read-only view gets max 100 and group -1 and is started without a result. That means
        // onActivityResult never receives it, and a group of -1 would be rejected there anyway.
        if (isEdit) {
            intent.putExtra("max_num", maxNum);
            intent.putExtra("group_position", groupPosition);
        } else {
            intent.putExtra("max_num", 100);
            intent.putExtra("group_position", -1);
        }
        if (isEdit) {
            startActivityForResult(intent, 123);
        } else {
            startActivity(intent);
        }

    }

    private void initRvPicture() {
        // Pictures are laid out three per row. The adapter reads mListIcon directly, so any
        // removal or append only needs notifyDataSetChanged.
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapterIcon = new UploadPictureAdapter(mListIcon, this);
        mRvPicture.setAdapter(mAdapterIcon);
        mAdapterIcon.setUploadPictureListener(new UploadPictureListener() {
            @Override
            public void bigItem(int position) {
                PreviewBuilder.from(GoOutActivity.this)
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
                    mListIcon.remove(position);
                }
                mAdapterIcon.notifyDataSetChanged();
            }

            @Override
            public void addItem() {
                // Asks the selector for at most 9 minus the pictures already added. For example,
                // with 4 pictures it asks for 5. Results return under request 333.
                PictureSelectUtils.selectPicture(GoOutActivity.this, 9 - mListIcon.size(), 333);
            }
        });
    }

    @OnClick({R.id.common_back, R.id.rtv_go_out_submit,R.id.ll_go_out_start_time,R.id.ll_go_out_end_time})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.ll_go_out_start_time:
                showTimeDialog("start");
                break;
            case R.id.ll_go_out_end_time:
                // The end picker depends on a start time because compareTimeSizes rejects a blank
                // start and would discard any end chosen.
                if (StringUtils.isBlank(mSelectStartTime)) {
                    TipDialog.show(this, "请先选择开始时间", TipDialog.TYPE.WARNING);
                    return;
                }
                showTimeDialog("end");
                break;
            case R.id.rtv_go_out_submit:
                submitData();
                break;
        }

    }

    private void submitData() {

        if (StringUtils.isBlank(mSelectStartTime)) {
            TipDialog.show(this, "请选择开始时间", TipDialog.TYPE.WARNING);
            return;
        }
        if (StringUtils.isBlank(mSelectEndTime)) {
            TipDialog.show(this, "请选择结束时间", TipDialog.TYPE.WARNING);
            return;
        }
        // mCalculationDuration is only set by reckonDurationSuccess, so submitting requires a
        // successful server duration for the current pair of times.
        if (StringUtils.isBlank(mCalculationDuration)) {
            TipDialog.show(this, "计算时长出错", TipDialog.TYPE.WARNING);
            return;
        }
        if (ZKStringUtils.inputIsEmpty(mEtReason)) {
            TipDialog.show(this, "请输入外出事由", TipDialog.TYPE.WARNING);
            return;
        }
        String reason = mEtReason.getText().toString();
        // Approvers and make users are both serialised from the same mListApproval groups that the
        // user may have edited through requests 123.
        String approvalFormData = WorkApprovalUtils.getApprovalFormData(mListApproval);
        String approvalMakeUserFormData = WorkApprovalUtils.getApprovalMakeUserFormData(mListApproval);
        // The wait dialog stays up until the go-out presenter reports back through addSuccess or
        // addFail.
        WaitDialog.show(this, "正在请求...");
        mGoOutPresenter.addData(mSelectStartTime, mSelectEndTime, mCalculationDuration, reason, approvalMakeUserFormData,
                ZKStringUtils.listToStr(mListIcon), approvalFormData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Collects each item's real path and shows a wait dialog. The dialog is dismissed in
        // uploadPictureSuccess after compression and upload finish.
        if (requestCode == 333 && resultCode == RESULT_OK) { //选择图片返回
            ArrayList<LocalMedia> localMedia = PictureSelector.obtainSelectorList(data);
            List<String> listPicture = new ArrayList<>();
            for (LocalMedia media : localMedia) {
                listPicture.add(media.getRealPath());
            }
            WaitDialog.show(this, "正在加载...");
            compressPicture(listPicture);
        }

        // Each guard returns early: missing data, a missing list, a group below 0 or a group past
        // the end of mListApproval all leave the groups untouched.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            if (data == null) return;
            if (data.getSerializableExtra("list") == null) return;
            int groupPosition = data.getIntExtra("group_position", -1);
            if (groupPosition < 0) return;
            if (!(mListApproval.size() > groupPosition)) return;

            // The returned list replaces the whole group list, so removals made in the other
            // screen carry over.
            List<ApproverBean> beans = (List<ApproverBean>) data.getSerializableExtra("list");
            if (beans != null) {
                mListApproval.get(groupPosition).setList(beans);
            }
            mAdapterApproval.notifyDataSetChanged();
        }
    }

    // Compression runs first, and only the compressed files are handed to the upload presenter. A
    // compression failure shows the message and nothing is uploaded.
    private void compressPicture(List<String> pictureList) {
        PictureCompressUtils.compressPicture(this, pictureList, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> list) {
                //成功压缩
                mUploadManyPicturePresenter.uploadManyPicture(list);
            }

            @Override
            public void failCompress(String msg) {
                TipDialog.show(GoOutActivity.this, msg, TipDialog.TYPE.WARNING);
            }
        });
    }

    /**
     * 显示选择
     */
    private void showTimeDialog(String typeTime) {
        String title = "start".equals(typeTime) ? "请选择开始时间" : "请选择结束时间";

        // The picker is limited to the range between Constant.PICKERSTARTTIME and
        // Constant.PICKERENDTIME and opens on the current time.
        TimePicker picker = new TimePicker.Builder(this, 31, new TimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimePicker picker, Date date) {
                // Re-picking the start keeps a valid end but clears an end that now falls before
                // it. For example, a new start of 14:00 with an end of 13:00 on the same day
                // clears the end.
                if ("start".equals(typeTime)) {
                    mSelectStartTime = mSimpleDateFormat.format(date);
                    mTvStartTime.setText(mSelectStartTime);
                    //判断结束时间是否大于开始时间
                    if (StringUtils.isNotBlank(mSelectEndTime)) {
                        // compareTimeSizes also shows the warning dialog when it returns false, so
                        // the user learns why the end was cleared.
                        if (!compareTimeSizes(mSelectStartTime, mSelectEndTime, mSimpleDateFormat)) {
                            mSelectEndTime = "";
                            mTvEndTime.setText(mSelectEndTime);
                        }
                    }

                } else {
                    String selectEndTime = mSimpleDateFormat.format(date);
                    // An end earlier than the start is dropped and the previous end stays. An end
                    // equal to the start is accepted, because only start > end fails.
                    if (compareTimeSizes(mSelectStartTime, selectEndTime, mSimpleDateFormat)) { //合法时间
                        mSelectEndTime = selectEndTime;
                        mTvEndTime.setText(mSelectEndTime);
                    }
                }
                // Runs after either pick. It sends a request only when both times are non-blank,
                // so a cleared end time triggers nothing.
                checkIsRequestDuration();

            }
        }).setRangDate(Constant.PICKERSTARTTIME, Constant.PICKERENDTIME)
                .setSelectedDate(System.currentTimeMillis()).setInterceptor(new BasePicker.Interceptor<PickerView, LinearLayout.LayoutParams>() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                        // Shows five rows per wheel, and the wheels wrap around.
                        pickerView.setVisibleItemCount(5);
                        pickerView.setIsCirculation(true);
                    }
                }).setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int max, int value, long milliseconds) {
                        return super.format(picker, max, value, milliseconds);
                    }
                }).create();

        // The cast relies on the dialog built by create() being a PickerDialog. Its title view is
        // then set to the start or end prompt.
        PickerDialog dialog = (PickerDialog) picker.dialog();
        dialog.getTitleView().setText(title);
        picker.show();

    }

    /**
     * 判断是否可以向服务器查询时间
     */
    private void checkIsRequestDuration() {
        if (StringUtils.isNotBlank(mSelectStartTime) && StringUtils.isNotBlank(mSelectEndTime)) {
            WaitDialog.show(this, "正在计算时长...");
            // The "2" passed here is the same value later sent to getApplyProcess in
            // reckonDurationSuccess.
            mWorkCommonApprovalPresenter.getDuration(mSelectStartTime, mSelectEndTime, "2", "");
        }

    }

    /**
     * 比较大小
     *
     * @return true 是合理的时间
     */
    private boolean compareTimeSizes(String startTime, String endTime, SimpleDateFormat simpleDateFormat) {

        // Blank checks run before parsing so that an unset time never reaches
        // DateUtils.string2Millis.
        if (StringUtils.isBlank(startTime)) {
            TipDialog.show(GoOutActivity.this, "请选择开始时间", TipDialog.TYPE.WARNING);
            return false;
        }
        if (StringUtils.isBlank(endTime)) {
            TipDialog.show(GoOutActivity.this, "请选择结束时间", TipDialog.TYPE.WARNING);
            return false;
        }
        //判断结束时间是否大于开始时间
        if (DateUtils.string2Millis(startTime, simpleDateFormat) > DateUtils.string2Millis(endTime, simpleDateFormat)) {
            TipDialog.show(GoOutActivity.this, "开始时间不能大于结束时间", TipDialog.TYPE.WARNING);
            return false;
        }

        return true;
    }

    @Override
    public void uploadPictureSuccess(Response<List<PictureResultBean>> data) {
        WaitDialog.dismiss();
        // The uploaded result beans are turned into URL strings and appended after the existing
        // pictures. The adapter is refreshed even when the data is null.
        if (data.getData() != null) {
            List<PictureResultBean> list = data.getData();
            List<String> listPicture = ZKStringUtils.pictureBeanToList(list);
            mListIcon.addAll(listPicture);
        }
        mAdapterIcon.notifyDataSetChanged();
    }

    @Override
    public void uploadPictureFail(ApiException e) {
        TipDialog.show(GoOutActivity.this, e.getMessage(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void getApprovalProcessSuccess(Response<ApplyProcessGroupBean> data) {
        // The wait dialog opened for the duration request is only dismissed here on success. On
        // the failure paths a tip dialog is shown instead.
        if (data.getData() != null) {
            WaitDialog.dismiss();
            ApplyProcessGroupBean bean = data.getData();
            List<ApplyProcessBean> list = bean.getList();
            List<ApproverBean> markList = bean.getMark_user();

            // The process steps and the make-user list are merged by WorkApprovalUtils into the
            // groups the adapter displays.
            composeApprovalProcessData(list, markList);

        } else {
            TipDialog.show(GoOutActivity.this, "获取审批流失败", TipDialog.TYPE.WARNING);
            clearRequestFailData();
        }

    }

    @Override
    public void getApprovalProcessFail(ApiException e) {
        TipDialog.show(GoOutActivity.this, e.getMsg(), TipDialog.TYPE.WARNING);
        clearRequestFailData();
    }

    @Override
    public void reckonDurationSuccess(Response<WorkDurationBean> data) {
        if (data.getData() != null) {
            WorkDurationBean bean = data.getData();
            // The duration text is stored exactly as returned and shown with an hours suffix. Its
            // day value then drives the approval-process request, so the chain always matches the
            // latest duration.
            mCalculationDuration = bean.getTime();
            mTvDuration.setText(bean.getTime() + "小时");

            mWorkCommonApprovalPresenter.getApplyProcess("2", bean.getDay());


        } else {
            // A null duration clears both times, so the user has to pick them again before another
            // request can be made.
            TipDialog.show(GoOutActivity.this, "计算时长出错", TipDialog.TYPE.WARNING);
            clearRequestFailData();
        }
    }

    @Override
    public void reckonDurationFail(ApiException e) {
        // Resets the state before showing the error, so no stale duration can be submitted.
        clearRequestFailData();
        TipDialog.show(GoOutActivity.this, e.getMsg(), TipDialog.TYPE.WARNING);
    }

    @Override
    public void addSuccess(Response<Object> data) {
        // Once the success tip is dismissed, the screen opens ApprovalActivity on its "me_submit"
        // view and finishes itself, so going back does not return to the filled form.
        TipDialog.show(GoOutActivity.this, data.getMsg(), TipDialog.TYPE.SUCCESS)
                .setOnDismissListener(new VOnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Intent intent = new Intent(GoOutActivity.this, ApprovalActivity.class);
                        intent.putExtra("type", "me_submit");
                        startActivity(intent);
                        finish();
                    }
                });

    }

    @Override
    public void addFail(ApiException e) {
        TipDialog.show(GoOutActivity.this, e.getMsg(), TipDialog.TYPE.WARNING);
    }

    // Clears the stored strings and the text views together. Together with an empty approval list,
    // this makes submitData stop at its first check.
    private void clearRequestFailData() {
        mCalculationDuration = "";
        mSelectEndTime = "";
        mSelectStartTime = "";
        mTvDuration.setText("");
        mTvStartTime.setText("");
        mTvEndTime.setText("");
        composeApprovalProcessData(new ArrayList<>(), new ArrayList<>());
    }

    // Clears and refills the list in place rather than assigning a new one, because the adapter
    // holds this exact instance.
    private void composeApprovalProcessData(List<ApplyProcessBean> processList, List<ApproverBean> markList) {
        mListApproval.clear();
        mListApproval.addAll(WorkApprovalUtils.composeApprovalProcessResultData(processList, markList));
        mAdapterApproval.notifyDataSetChanged();
    }

}
