/*
 * Leave request screen: the user picks a leave type from a list loaded at start, then a start and
 * end time whose picker precision depends on that type's compute type, enters a reason and may
 * attach up to nine pictures. Each complete type, start and end triggers a server duration
 * calculation, and its result in turn requests the approval process that fills the editable
 * approver and copy groups. Pictures are compressed and uploaded as soon as they are picked, so
 * only the returned values are kept. A failed duration or process request resets the type, times
 * and approval groups, so the user starts again from the type.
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
import com.meltenex.mkdg.bean.result.work.LeaveTypeBean;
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
import com.meltenex.mkdg.ui.work.pv.presenter.LeavePresenter;
import com.meltenex.mkdg.ui.work.pv.presenter.WorkCommonApprovalPresenter;
import com.meltenex.mkdg.ui.work.pv.view.LeaveView;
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
import com.meltenex.mkdg.widght.picker.dataset.OptionDataSet;
import com.meltenex.mkdg.widght.picker.picker.BasePicker;
import com.meltenex.mkdg.widght.picker.picker.OptionPicker;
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
 * The presenter order here fixes the indexes used in init: 0 is the picture upload presenter, 1
 * the leave presenter and 2 the common approval presenter.
 */
@CreatePresenter(presenter = {UploadManyPicturePresenter.class, LeavePresenter.class, WorkCommonApprovalPresenter.class})
public class LeaveActivity extends BaseMvpActivity implements UploadManyPictureView, LeaveView, WorkCommonApprovalView {

    @BindView(R.id.common_title)
    TextView mTvTitle;

    @BindView(R.id.rv_leave_picture)
    RecyclerView mRvPicture;

    @BindView(R.id.rv_leave_approval)
    RecyclerView mRvApproval;

    @BindView(R.id.tv_leave_type)
    TextView mTvType;

    @BindView(R.id.tv_leave_start_time)
    TextView mTvStartTime;

    @BindView(R.id.tv_leave_end_time)
    TextView mTvEndTime;

    @BindView(R.id.et_leave_reason)
    EditText mEtLeaveReason;

    @BindView(R.id.tv_leave_duration)
    TextView mTvDuration;

    private UploadManyPicturePresenter mUploadManyPicturePresenter;

    private LeavePresenter mLeavePresenter;

    private WorkCommonApprovalPresenter mWorkCommonApprovalPresenter;

    private UploadPictureAdapter mAdapterIcon;

    private ApprovalProcessAdapter mAdapterApproval;

    // Strings returned by the picture upload. The same list instance is handed to
    // UploadPictureAdapter and PreviewBuilder, so it is changed in place and followed by
    // notifyDataSetChanged rather than replaced.
    private List<String> mListIcon = new ArrayList<>();

    //请假时间相关--------------------------
    private String mSelectStartTime = "";

    // Formatted with the current mSimpleDateFormat. An empty string means not chosen, and it is
    // cleared whenever the type changes or a request fails.
    private String mSelectEndTime = "";

    // Id of the chosen LeaveTypeBean, sent as the type on submit. It is cleared by
    // clearRequestFailData, which forces the user to pick a type again.
    private String mSelectType = "";

    // Compute type of the chosen leave type. "2" gives a date-and-time picker and an hour unit,
    // "3" a date-only picker and a day unit; any other value makes showTimeDialog return without
    // opening a picker.
    private String mSelectCompute_type = "";

    // Filled only by getTypeSuccess. While it is empty, tapping the type row shows a failure tip
    // instead of a picker.
    private List<LeaveTypeBean> mListType = new ArrayList<>();


    //审批流程相关-----------------------------
    private List<ApprovalProcessBean> mListApproval = new ArrayList<>();

    //计算出来的时长
    private String mCalculationDuration = "";

    // Reassigned each time showTimeDialog runs, so the start and end strings are parsed and
    // compared with the pattern of the current compute type.
    private SimpleDateFormat mSimpleDateFormat;


    @Override
    public void init() {
        // Casts by index must match the presenter order in the CreatePresenter annotation.
        mUploadManyPicturePresenter = (UploadManyPicturePresenter) getPresenterProviders().getPresenter(0);

        mLeavePresenter = (LeavePresenter) getPresenterProviders().getPresenter(1);

        mWorkCommonApprovalPresenter = (WorkCommonApprovalPresenter) getPresenterProviders().getPresenter(2);

        mTvTitle.setText("请假");

        initRvPicture();

        initRvApproval();

        // Starts loading leave types. Until getTypeSuccess runs, the type picker cannot open.
        mLeavePresenter.getType();
    }

    private void initRvApproval() {

        mRvApproval.setLayoutManager(new LinearLayoutManager(this));

        // The adapter keeps a reference to mListApproval, which is why composeApprovalProcessData
        // clears and refills that list instead of assigning a new one.
        mAdapterApproval = new ApprovalProcessAdapter(R.layout.approval_process_item, mListApproval);

        mAdapterApproval.setApprovalListener(new ApprovalListener() {
            @Override
            public void delItem(int groupPosition, int itemPosition) {

                // Both bounds checks guard against stale positions. The refresh below runs even
                // when nothing was removed.
                if (mListApproval.size() > groupPosition) {
                    if (mListApproval.get(groupPosition).getList().size() > itemPosition) {
                        mListApproval.get(groupPosition).getList().remove(itemPosition);
                    }
                }

                mAdapterApproval.notifyDataSetChanged();
            }

            @Override
            public void clickAll(int groupPosition) {
                if (mListApproval.size() > groupPosition) {
                    ApprovalProcessBean approvalProcessBean = mListApproval.get(groupPosition);
                    // Approval_or_make "0" opens the list as approvers and anything else as copy
                    // recipients. The group's edit flag decides whether the next screen may return
                    // a changed list.
                    startShowApproverAllActivity(StringUtils.equals("0", approvalProcessBean.getApproval_or_make()) ? "approver" : "make", approvalProcessBean.isEdit(), approvalProcessBean.getSelectMaxNum(), groupPosition, mListApproval.get(groupPosition).getList());
                }
            }

            @Override
            public void addItem(int groupPosition) {

                if (mListApproval.size() > groupPosition) {
                    startSelectLeader(mListApproval.get(groupPosition).getList(), mListApproval.get(groupPosition).getSelectMaxNum(), groupPosition);
                }
            }
        });

        mRvApproval.setAdapter(mAdapterApproval);
    }


    // Opens staff selection with the group's current members and limit. The result comes back
    // under request code 123 with the same group_position, and onActivityResult replaces that
    // group's list with it.
    private void startSelectLeader(List<ApproverBean> dataList, int selectMaxNum, int choicePosition) {
        Intent intent = new Intent(this, StaffSelectActivity.class);

        intent.putExtra("max_num", selectMaxNum);

        intent.putExtra("list", (Serializable) dataList);

        intent.putExtra("group_position", choicePosition);

        startActivityForResult(intent, 123);
    }

    /**
     * @param type 需要跳转的类型  approver 或 make
     */
    private void startShowApproverAllActivity(String type, boolean is_edit, int max_num, int choice_position, List<ApproverBean> list) {
        Intent intent = new Intent(this, ApproverAllActivity.class);

        intent.putExtra("type", type);

        intent.putExtra("list", (Serializable) list);

        intent.putExtra("is_edit", is_edit);

        if (is_edit) {
            intent.putExtra("max_num", max_num);

            intent.putExtra("group_position", choice_position);
        } else {
            intent.putExtra("max_num", 100);

            intent.putExtra("group_position", -1);
        }

        if (is_edit) {
            startActivityForResult(intent, 123);
        } else {
            startActivity(intent);
        }
    }

    private void initRvPicture() {
        // Three-column grid of uploaded pictures.
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));

        mAdapterIcon = new UploadPictureAdapter(mListIcon, this);

        mRvPicture.setAdapter(mAdapterIcon);

        mAdapterIcon.setUploadPictureListener(new UploadPictureListener() {
            @Override
            public void bigItem(int position) {

                PreviewBuilder.from(LeaveActivity.this)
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

                // Ignores positions past the end. The adapter is refreshed either way.
                if (mListIcon.size() > position) {
                    mListIcon.remove(position);
                }

                mAdapterIcon.notifyDataSetChanged();
            }

            @Override
            public void addItem() {
                // Asks only for the remaining room under a total of nine, e.g. with 4 pictures
                // already uploaded at most 5 more can be picked. The result arrives in
                // onActivityResult under code 333.
                PictureSelectUtils.selectPicture(LeaveActivity.this, (9 - mListIcon.size()), 333);
            }
        });
    }

    @OnClick({R.id.common_back, R.id.ll_leave_type, R.id.ll_leave_start_time, R.id.ll_leave_end_time, R.id.rtv_leave_submit})
    public void viewOnclick(View view) {
        switch (view.getId()) {

            case R.id.ll_leave_start_time:
                // The start picker needs both the type id and its compute type, because the
                // compute type picks the picker mode and date pattern.
                if (!StringUtils.isNotBlank(mSelectType) || !StringUtils.isNotBlank(mSelectCompute_type)) {
                    TipDialog.show(this, "请先选择类型", TipDialog.TYPE.WARNING);
                    return;
                }

                showTimeDialog("start");
                break;

            case R.id.ll_leave_end_time:
                // The end time is only offered after a start exists, since each end pick is
                // checked against the start.
                if (StringUtils.isBlank(mSelectType)) {
                    TipDialog.show(this, "请先选择类型", TipDialog.TYPE.WARNING);
                    return;
                }

                if (StringUtils.isBlank(mSelectStartTime)) {
                    TipDialog.show(this, "请先选择开始时间", TipDialog.TYPE.WARNING);
                    return;
                }

                showTimeDialog("end");
                break;

            case R.id.ll_leave_type:
                if (mListType.size() > 0) {
                    showTypeDialog();
                } else {
                    TipDialog.show(this, "获取类型失败", TipDialog.TYPE.WARNING);
                }

                break;

            case R.id.rtv_leave_submit:
                submitData();
                break;

            case R.id.common_back:
                finish();
                break;
        }
    }

    private void submitData() {
        String strType = mSelectType;

        // Checks run in a fixed order and stop at the first missing value, showing one warning at
        // a time. The duration is only set by a successful server calculation, so a blank one
        // means that step failed or never ran.
        if (StringUtils.isBlank(strType)) {
            TipDialog.show(this, "请选择请假类型", TipDialog.TYPE.WARNING);
            return;
        }

        String strStartTime = mSelectStartTime;
        if (StringUtils.isBlank(strStartTime)) {
            TipDialog.show(this, "请选择开始时间", TipDialog.TYPE.WARNING);
            return;
        }

        String strEndTime = mSelectEndTime;
        if (StringUtils.isBlank(strEndTime)) {
            TipDialog.show(this, "请选择结束时间", TipDialog.TYPE.WARNING);
            return;
        }

        String strDuration = mCalculationDuration;

        if (StringUtils.isBlank(strDuration)) {
            TipDialog.show(this, "计算时长出错", TipDialog.TYPE.WARNING);
            return;
        }

        if (ZKStringUtils.inputIsEmpty(mEtLeaveReason)) {
            TipDialog.show(this, "请输入请假理由", TipDialog.TYPE.WARNING);
            return;
        }

        String strReason = mEtLeaveReason.getText().toString();

        // Approvers and copy recipients are both serialized from the same group list by
        // WorkApprovalUtils.
        String strApproval = WorkApprovalUtils.getApprovalFormData(mListApproval);

        String strCc = WorkApprovalUtils.getApprovalMakeUserFormData(mListApproval);

        WaitDialog.show(this, "正在请求...");

        // The picture URLs are joined into one string. The result arrives in addSuccess or
        // addFail.
        mLeavePresenter.addData(strType, strStartTime, strEndTime, strDuration, strReason, strCc, ZKStringUtils.listToStr(mListIcon), strApproval);
    }

    private void showTypeDialog() {
        OptionPicker.Builder builder = new OptionPicker.Builder(this, 1, new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(OptionPicker picker, int[] selectedIndexes, OptionDataSet[] data) {
                // Picks the leave type at the first selected index, skipping indexes outside
                // mListType.
                if (selectedIndexes != null && selectedIndexes.length > 0) {
                    if (selectedIndexes[0] < mListType.size()) {
                        LeaveTypeBean dataBean = mListType.get(selectedIndexes[0]);

                        mTvType.setText(dataBean.getVacation_name());

                        mSelectType = dataBean.getId();

                        mSelectCompute_type = dataBean.getCompute_type();

                        //清除掉时间设置
                        mSelectEndTime = "";
                        mSelectStartTime = "";
                        mTvEndTime.setText("");
                        mTvStartTime.setText("");
                        mCalculationDuration = "";
                        mTvDuration.setText("");
                    }
                }
            }
        });
        OptionPicker picker = builder.create();

        picker.setData(mListType);

        ((PickerDialog) picker.dialog()).getTitleView().setText("请选择类型");

        picker.show();
    }


    private void showTimeDialog(String typeTime) {
        String strTitle = "";

        if ("start".equals(typeTime)) {
            strTitle = "请选择开始时间";
        } else {
            strTitle = "请选择结束时间";
        }

        int mode = 0;

        // Default pattern, overwritten below. For an unknown compute type the method returns
        // before any picker is built.
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        // Compute type "2" keeps the full date-time pattern and "3" switches to a date-only
        // pattern. The mode value passed to TimePicker.Builder changes with it.
        if ("2".equals(mSelectCompute_type)) {
            mode = 31;
            mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        } else if ("3".equals(mSelectCompute_type)) {
            mode = 7;
            mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        } else {
            return;
        }

        TimePicker.Builder builder = new TimePicker.Builder(this, mode, new TimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimePicker picker, Date date) {
                if ("start".equals(typeTime)) {

                    // A new start later than an existing end clears the end. compareTimeSizes
                    // shows the warning, so the user must pick the end again.
                    mSelectStartTime = mSimpleDateFormat.format(date);

                    mTvStartTime.setText(mSelectStartTime);

                    if (StringUtils.isNotBlank(mSelectEndTime)) {

                        if (!compareTimeSizes(mSelectStartTime, mSelectEndTime, mSimpleDateFormat)) {
                            mSelectEndTime = "";
                            mTvEndTime.setText(mSelectEndTime);
                        }

                    }
                } else {
                    // An end earlier than the start is rejected with a warning and the previous
                    // end, if any, is kept.
                    String strEnd = mSimpleDateFormat.format(date);

                    if (compareTimeSizes(mSelectStartTime, strEnd, mSimpleDateFormat)) {
                        mSelectEndTime = strEnd;
                        mTvEndTime.setText(mSelectEndTime);
                    }
                }

                // Runs after every pick, but only sends a request once type, start and end are all
                // set.
                checkIsRequestDuration();
            }
        });

        TimePicker picker = builder
                .setRangDate(Constant.PICKERSTARTTIME, Constant.PICKERENDTIME)
                .setSelectedDate(System.currentTimeMillis())
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                        // Shows five rows per wheel and lets each wheel wrap around.
                        pickerView.setVisibleItemCount(5);
                        pickerView.setIsCirculation(true);
                    }
                })
                .setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int type, int index, long timestamp) {
                        // Returns the default formatting unchanged.
                        return super.format(picker, type, index, timestamp);
                    }
                })
                .create();

        ((PickerDialog) picker.dialog()).getTitleView().setText(strTitle);

        picker.show();
    }

    private void checkIsRequestDuration() {
        // The wait dialog shown here stays up through the duration request and is only dismissed
        // when the approval process loads successfully. The empty last argument is sent as is.
        if (StringUtils.isNotBlank(mSelectType) && StringUtils.isNotBlank(mSelectStartTime) && StringUtils.isNotBlank(mSelectEndTime)) {

            WaitDialog.show(this, "正在计算时长...");

            mWorkCommonApprovalPresenter.getDuration(mSelectStartTime, mSelectEndTime, mSelectCompute_type, "");
        }
    }

    // Returns true when start is not after end; equal times pass because only start greater than
    // end fails. For example, parsed values of 5000 and 3000 ms give false with a warning. A blank
    // side also gives false and its own warning.
    private boolean compareTimeSizes(String startTime, String endTime, SimpleDateFormat simpleDateFormat) {

        if (StringUtils.isBlank(startTime)) {
            TipDialog.show(this, "请选择开始时间", TipDialog.TYPE.WARNING);
            return false;
        }

        if (StringUtils.isBlank(endTime)) {
            TipDialog.show(this, "请选择结束时间", TipDialog.TYPE.WARNING);
            return false;
        }

        // Both strings must be parsed with the pattern they were formatted with, which is why the
        // caller passes mSimpleDateFormat.
        long startLong = DateUtils.string2Millis(startTime, simpleDateFormat);

        long endLong = DateUtils.string2Millis(endTime, simpleDateFormat);

        if (startLong > endLong) {
            TipDialog.show(this, "开始时间不能大于结束时间", TipDialog.TYPE.WARNING);
            return false;
        }

        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picture selector result: the real paths of the picked files are collected, then
        // compressed and uploaded. The wait dialog is dismissed in uploadPictureSuccess.
        if (333 == requestCode && RESULT_OK == resultCode) {
            //拿到选中的图片
            ArrayList<LocalMedia> listLocalMedia = PictureSelector.obtainSelectorList(data);

            List<String> list = new ArrayList<>();

            for (LocalMedia bean : listLocalMedia) {
                list.add(bean.getRealPath());
            }

            WaitDialog.show(this, "正在加载...");
            compressPicture(list);
        }

        // Shared code for both StaffSelectActivity and editable ApproverAllActivity. Both return
        // the edited group list and its position.
        if (requestCode == 123 && resultCode == RESULT_OK && data != null) {

            //有数据则更新一下数据

            if (data.getSerializableExtra("list") != null) {

                int group_position = data.getIntExtra("group_position", -1);

                // A position of -1 marks the read-only case, and positions past the current group
                // count are ignored, so no group is touched.
                if (group_position >= 0) {
                    if (mListApproval.size() > data.getIntExtra("group_position", -1)) {

                        // Replaces the whole member list of that group with the returned one.
                        List<ApproverBean> list = (List<ApproverBean>) data.getSerializableExtra("list");

                        if (list != null) {
                            mListApproval.get(data.getIntExtra("group_position", -1)).setList(list);
                        }

                        mAdapterApproval.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void compressPicture(List<String> list) {

        // Only compressed files are uploaded. A compression failure shows the error and uploads
        // nothing.
        PictureCompressUtils.compressPicture(this, list, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> listFile) {
                //压缩成功--进行上传

                mUploadManyPicturePresenter.uploadManyPicture(listFile);
            }

            @Override
            public void failCompress(String error) {
                TipDialog.show(LeaveActivity.this, error, TipDialog.TYPE.WARNING);
            }
        });
    }

    @Override
    public void uploadPictureSuccess(Response<List<PictureResultBean>> response) {
        WaitDialog.dismiss();

        if (response.getData() != null) {
            // Adds the returned picture values after the existing ones, so the list order is the
            // upload order.
            mListIcon.addAll(ZKStringUtils.pictureBeanToList(response.getData()));
        }

        mAdapterIcon.notifyDataSetChanged();
    }

    @Override
    public void uploadPictureFail(ApiException apiException) {
        TipDialog.show(this, apiException.getMessage(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void getTypeSuccess(Response<List<LeaveTypeBean>> response) {
        // Clears before adding, so a repeated load does not duplicate types. A response with no
        // data leaves the list empty.
        mListType.clear();

        if (response.getData() != null) {
            mListType.addAll(response.getData());
        }

    }

    @Override
    public void getApprovalProcessSuccess(Response<ApplyProcessGroupBean> response) {
        // The wait dialog is dismissed only on this successful branch.
        if (response.getData() != null) {

            WaitDialog.dismiss();
            ApplyProcessGroupBean data = response.getData();

            // The process steps and the mark users together rebuild every approval group, dropping
            // any earlier edits.
            composeApprovalProcessData(data.getList(), data.getMark_user());
        } else {
            TipDialog.show(LeaveActivity.this, "获取审批流失败", TipDialog.TYPE.WARNING);
            // Any failure in the chain resets type, times, duration and approval groups together.
            clearRequestFailData();
        }
    }

    @Override
    public void getApprovalProcessFail(ApiException apiException) {
        TipDialog.show(LeaveActivity.this, apiException.getMsg(), TipDialog.TYPE.WARNING);
        clearRequestFailData();
    }

    @Override
    public void reckonDurationSuccess(Response<WorkDurationBean> response) {

        if (response.getData() != null) {
            WorkDurationBean dataBean = response.getData();

            // Stored as returned and later sent on submit. The unit below only affects the
            // displayed text, e.g. "3" with 8 for compute type "2" is shown as "3小时".
            mCalculationDuration = dataBean.getTime();

            String strUnit = "";

            if ("2".equals(mSelectCompute_type)) {
                strUnit = "小时";
            } else if ("3".equals(mSelectCompute_type)) {
                strUnit = "天";
            } else {
                strUnit = "";
            }

            mTvDuration.setText(dataBean.getTime() + strUnit);

            // When the day field equals "2" that value is sent as the second argument of the
            // process request; otherwise the computed time is sent.
            if (StringUtils.equals("2", dataBean.getDay())) {
                mWorkCommonApprovalPresenter.getApplyProcess("1", dataBean.getDay());
            } else {
                mWorkCommonApprovalPresenter.getApplyProcess("1", dataBean.getTime());
            }
        } else {
            TipDialog.show(LeaveActivity.this, "计算时长出错", TipDialog.TYPE.WARNING);
            clearRequestFailData();
        }
    }

    @Override
    public void reckonDurationFail(ApiException apiException) {
        clearRequestFailData();
        TipDialog.show(LeaveActivity.this, apiException.getMsg(), TipDialog.TYPE.WARNING);
    }

    @Override
    public void addSuccess(Response<Object> response) {
        // The success message stays until dismissed. Only then is the submitted list opened with
        // type "me_submit" and this screen closed, so the user cannot submit twice from here.
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                startActivity(new Intent(LeaveActivity.this, ApprovalActivity.class).putExtra("type", "me_submit"));
                finish();

            }
        });
    }

    @Override
    public void addFail(ApiException apiException) {
        TipDialog.show(this, apiException.getMsg(), TipDialog.TYPE.WARNING);
    }

    private void composeApprovalProcessData(List<ApplyProcessBean> applyProcessData, List<ApproverBean> craeteUserList) {

        // Cleared and refilled in place because the approval adapter holds this list.
        mListApproval.clear();

        mListApproval.addAll(WorkApprovalUtils.composeApprovalProcessResultData(applyProcessData, craeteUserList));

        mAdapterApproval.notifyDataSetChanged();
    }

    // Resets every value a duration request depended on, type included, and empties the approval
    // groups through composeApprovalProcessData so the adapter is refreshed too.
    private void clearRequestFailData() {
        mCalculationDuration = "";
        mSelectType = "";
        mSelectEndTime = "";
        mSelectCompute_type = "";
        mSelectStartTime = "";

        mTvDuration.setText("");
        mTvStartTime.setText("");
        mTvEndTime.setText("");
        mTvType.setText("");

        composeApprovalProcessData(new ArrayList<>(), new ArrayList<>());
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_leave;
    }
}
