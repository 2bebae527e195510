/*
 * Runs a business trip request form. The user enters a reason, a transport type, one-way or
 * return, start and end cities and dates, up to nine pictures and an approval chain, and the trip
 * presenter submits it all. Picking both dates sets off a chain of calls: the approval presenter
 * first computes a duration, and only when that succeeds is the approval process for that duration
 * fetched and built into the approval list. Any failure in that chain runs clearRequestFailData,
 * which wipes the dates, the duration and the approval list, so the user must pick dates again.
 * Pictures go through a picker, compression and upload before their returned strings join
 * mListIcon. Approver groups are edited in other activities whose results come back under request
 * code 123.
 */
package com.meltenex.mkdg.ui.work;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.meltenex.mkdg.ui.work.pv.presenter.TravelPresenter;
import com.meltenex.mkdg.ui.work.pv.presenter.WorkCommonApprovalPresenter;
import com.meltenex.mkdg.ui.work.pv.view.TravelView;
import com.meltenex.mkdg.ui.work.pv.view.WorkCommonApprovalView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.jd_city_select.JDCityPicker;
import com.meltenex.mkdg.widght.jd_city_select.bean.CityBean;
import com.meltenex.mkdg.widght.jd_city_select.bean.DistrictBean;
import com.meltenex.mkdg.widght.jd_city_select.bean.ProvinceBean;
import com.meltenex.mkdg.widght.jd_city_select.listener.OnCityItemClickListener;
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
 * 出差申请
 */
@CreatePresenter(presenter = {UploadManyPicturePresenter.class, TravelPresenter.class, WorkCommonApprovalPresenter.class})
public class TravelActivity extends BaseMvpActivity implements UploadManyPictureView, TravelView, WorkCommonApprovalView {

    // Butter Knife fills these view fields from the layout ids, so they are null until binding has
    // run, and init depends on it.
    @BindView(R.id.common_title)
    TextView mTvTitle;
    //出差事由
    @BindView(R.id.et_travel_reason)
    EditText mEtReason;
    //出差工具
    @BindView(R.id.et_travel_transport_tool)
    EditText mEtTransportTool;
    // Its checked-change listener in init keeps mSelectTransport in step with the selected button.
    @BindView(R.id.rg_travel_transport)
    RadioGroup mRgTransport;
    // Holds the free-text transport field, which is visible only while the "other" transport
    // button is checked.
    @BindView(R.id.ll_travel_transport_tool)
    LinearLayout mLlTransportTool;
    //选择开始时间
    @BindView(R.id.tv_travel_start_time)
    TextView mTvStartTime;
    //选择结束时间
    @BindView(R.id.tv_travel_end_time)
    TextView mTvEndTime;
    //选择始发城市
    @BindView(R.id.tv_travel_start_city)
    TextView mTvStartCity;
    //选择终点城市
    @BindView(R.id.tv_travel_end_city)
    TextView mTvEndCity;
    //出差时长
    @BindView(R.id.tv_travel_duration)
    TextView mTvDuration;
    //选择往返
    @BindView(R.id.rg_travel_transport_status)
    RadioGroup mRgTransportStatus;

    //选择审批流
    @BindView(R.id.rv_travel_approval)
    RecyclerView mRvApproval;

    //备注
    @BindView(R.id.et_travel_remark)
    EditText mEtRemark;
    //添加凭证
    @BindView(R.id.rv_travel_picture)
    RecyclerView mRvPicture;
    // Wraps mListIcon itself, so every change to that list must be followed by a notify call for
    // the grid to redraw.
    private UploadPictureAdapter mAdapterIcon;

    private UploadManyPicturePresenter mUploadManyPicturePresenter;
    private ApprovalProcessAdapter mAdapterApproval;

    //交通工具
    private String mSelectTransport = "1";
    //开始日期
    private String mSelectStartTime = "";
    //结束日期
    private String mSelectEndTime = "";
    //开始城市code
    private String mSelectStartCityCode = "";
    //开始城市
    private String mSelectStartCityName = "";
    //结束城市code
    private String mSelectEndCityCode = "";
    //结束城市
    private String mSelectEndCityName = "";
    //往返（单程、往返）
    private String mSelectTransportStatus = "1";
    // Set only by reckonDurationSuccess and blanked by clearRequestFailData, so a blank value
    // means no successful duration for the current dates, and submitData refuses to send.
    private String mCalculationDuration = "";

    //用于日期格式化
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    //审批流数据
    private List<ApprovalProcessBean> mListApproval = new ArrayList<>();

    //图片
    private List<String> mListIcon = new ArrayList<>();

    // Typed handles to the providers at indexes 1 and 2, assigned once in init before any callback
    // can use them.
    private TravelPresenter mTravelPresenter;
    private WorkCommonApprovalPresenter mWorkCommonApprovalPresenter;

    @Override
    public void init() {
        // The indexes follow the class order in @CreatePresenter, so reordering that annotation
        // breaks these casts.
        mUploadManyPicturePresenter = (UploadManyPicturePresenter) getPresenterProviders().getPresenter(0);
        mTravelPresenter = (TravelPresenter) getPresenterProviders().getPresenter(1);
        mWorkCommonApprovalPresenter = (WorkCommonApprovalPresenter) getPresenterProviders().getPresenter(2);

        // Matches the default mSelectTransport of "1", which the listener below treats as plane
        // with the tool field hidden.
        mLlTransportTool.setVisibility(View.GONE);

        //设置显示标题
        mTvTitle.setText("出差");

        // Maps plane, train, bus and other to the codes "1" to "4" that are sent on submit, and
        // shows the tool field only for other.
        mRgTransport.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_travel_transport_plane:
                        mSelectTransport = "1";
                        mLlTransportTool.setVisibility(View.GONE);
                        break;
                    case R.id.rb_travel_transport_train:
                        mSelectTransport = "2";
                        mLlTransportTool.setVisibility(View.GONE);
                        break;
                    case R.id.rb_travel_transport_bus:
                        mSelectTransport = "3";
                        mLlTransportTool.setVisibility(View.GONE);
                        break;
                    case R.id.rb_travel_transport_other:
                        mSelectTransport = "4";
                        // Only the "other" code makes submitData require and send the typed
                        // transport tool, and for every other code an empty tool is sent.
                        mLlTransportTool.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // One-way maps to "1" and return to "2". If no button is checked, the field keeps its
        // initial "1".
        mRgTransportStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    //单程
                    case R.id.rb_travel_transport_status_one_way:
                        mSelectTransportStatus = "1";
                        break;
                    case R.id.rb_travel_transport_status_return_way:
                        mSelectTransportStatus = "2";
                        break;
                }
            }
        });

        initRvApproval();
        initRvPicture();
    }

    private void initRvPicture() {
        // Shows the uploaded pictures in a grid three columns wide.
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapterIcon = new UploadPictureAdapter(mListIcon, this);
        mRvPicture.setAdapter(mAdapterIcon);
        mAdapterIcon.setUploadPictureListener(new UploadPictureListener() {
            @Override
            public void bigItem(int position) {
                // Previews the uploaded picture strings, starting at the tapped position.
                PreviewBuilder.from(TravelActivity.this)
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
                // Guards against a stale position, and the adapter is refreshed either way.
                if (mListIcon.size() > position) {
                    mListIcon.remove(position);
                }
                mAdapterIcon.notifyDataSetChanged();
            }

            @Override
            public void addItem() {
                // Requests only the remaining room under nine pictures. For example, with 4
                // already uploaded, at most 5 more are asked for, and request code 333 routes the
                // result to onActivityResult.
                PictureSelectUtils.selectPicture(TravelActivity.this, 9 - mListIcon.size(), 333);
            }
        });
    }

    private void initRvApproval() {
        mRvApproval.setLayoutManager(new LinearLayoutManager(this));
        mAdapterApproval = new ApprovalProcessAdapter(R.layout.approval_process_item, mListApproval);
        mAdapterApproval.setApprovalListener(new ApprovalListener() {
            @Override
            public void delItem(int groupPosition, int itemPosition) {
                // Checks both the group index and the item index before removing, because the
                // adapter reports positions that can outlive a changed list.
                if (mListApproval.size() > groupPosition && mListApproval.get(groupPosition).getList().size() > itemPosition) {
                    mListApproval.get(groupPosition).getList().remove(itemPosition);
                }
                mAdapterApproval.notifyDataSetChanged();
            }

            @Override
            public void clickAll(int groupPosition) {
                if (mListApproval.size() > groupPosition) {
                    ApprovalProcessBean mBean = mListApproval.get(groupPosition);
                    // An approval_or_make of "0" opens the list as approvers, and any other value
                    // opens it as the "make" type. Editability and the cap come from the group
                    // bean.
                    startShowApproverAllActivity(StringUtils.equals("0", mBean.getApproval_or_make()) ? "approver" : "make",
                            mBean.isEdit(), mBean.getSelectMaxNum(), groupPosition, mListApproval.get(groupPosition).getList());
                }
            }

            @Override
            public void addItem(int groupPosition) {
                if (mListApproval.size() > groupPosition) {
                    // Hands the group's current approvers and its cap to the staff selector, so
                    // the selection starts from what is already chosen.
                    startSelectLeader(mListApproval.get(groupPosition).getList(), mListApproval.get(groupPosition).getSelectMaxNum(), groupPosition);
                }
            }
        });
        mRvApproval.setAdapter(mAdapterApproval);
    }

    // The result returns under request code 123 with a list and group_position, and
    // onActivityResult uses them to replace that group's approver list.
    private void startSelectLeader(List<ApproverBean> list, int max_num, int groupPosition) {
        Intent intent = new Intent(this, StaffSelectActivity.class);
        intent.putExtra("max_num", max_num);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("group_position", groupPosition);
        startActivityForResult(intent, 123);
    }

    // Editable groups pass their real cap and position and wait for a result. Read-only groups
    // pass 100 and -1 and start without a result, so nothing can come back to change them.
    private void startShowApproverAllActivity(String type, boolean is_edit, int max_num, int groupPosition, List<ApproverBean> list) {
        Intent intent = new Intent(this, ApproverAllActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("is_edit", is_edit);
        if (is_edit) {
            intent.putExtra("max_num", max_num);
            intent.putExtra("group_position", groupPosition);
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

    @Override
    protected int getContentView() {
        return R.layout.activity_travel;
    }

    // One handler for all clickable rows, the back button and submit.
    @OnClick({R.id.common_back, R.id.ll_travel_end_time, R.id.ll_travel_end_city, R.id.ll_travel_start_time, R.id.ll_travel_start_city, R.id.rtv_travel_submit})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.ll_travel_start_time:
                showTimeDialog("start");
                break;
            case R.id.ll_travel_end_time:
                // The end-date picker needs a start date, because compareTimeSizes rejects a blank
                // start.
                if (StringUtils.isBlank(mSelectStartTime)) {
                    TipDialog.show(this, "请先选择开始时间", TipDialog.TYPE.WARNING);
                    return;
                }
                showTimeDialog("end");
                break;
            case R.id.ll_travel_start_city:
                showCitySelect("start");
                break;
            case R.id.ll_travel_end_city:
                showCitySelect("end");
                break;
            case R.id.rtv_travel_submit:
                submitData();
                break;
        }
    }

    // Checks run in a fixed order (reason, tool if "other", start city, end city, start date, end
    // date, duration), and the first failure shows a warning and stops.
    private void submitData() {
        if (ZKStringUtils.inputIsEmpty(mEtReason)) {
            TipDialog.show(this, "请输入出差事由", TipDialog.TYPE.WARNING);
            return;
        }
        String transportTool = "";
        if (StringUtils.equals("4", mSelectTransport)) {
            if (ZKStringUtils.inputIsEmpty(mEtTransportTool)) {
                TipDialog.show(this, "请输入出差工具", TipDialog.TYPE.WARNING);
                return;
            }
            transportTool = mEtTransportTool.getText().toString();
        }
        if (StringUtils.isBlank(mSelectStartCityCode)) {
            TipDialog.show(this, "请选择出发城市", TipDialog.TYPE.WARNING);
            return;
        }
        if (StringUtils.isBlank(mSelectEndCityCode)) {
            TipDialog.show(this, "请选择目的城市", TipDialog.TYPE.WARNING);
            return;
        }
        if (StringUtils.isBlank(mSelectStartTime)) {
            TipDialog.show(this, "请选择开始时间", TipDialog.TYPE.WARNING);
            return;
        }
        if (StringUtils.isBlank(mSelectEndTime)) {
            TipDialog.show(this, "请选择结束时间", TipDialog.TYPE.WARNING);
            return;
        }

        // With both dates present, a blank duration means the duration call failed or has not
        // returned. The dates are wiped so that a new pick starts the duration and approval calls
        // again.
        if (StringUtils.isBlank(mCalculationDuration)) {
            TipDialog.show(this, "计算时长出错", TipDialog.TYPE.WARNING);
            clearRequestFailData();
            return;
        }

        String remark = "";
        if (!ZKStringUtils.inputIsEmpty(mEtRemark)) {
            remark = mEtRemark.getText().toString();
        }
        String reason = mEtReason.getText().toString();
        // The approval list is turned into two form values, the approval data and the make-user
        // ids, which travel as separate addData arguments.
        String approval_data = WorkApprovalUtils.getApprovalFormData(mListApproval);

        String approval_make_uids = WorkApprovalUtils.getApprovalMakeUserFormData(mListApproval);
        WaitDialog.show(this, "正在请求...");
        // The argument order must match addData's parameters. City names and city codes are both
        // sent, and the picture list is joined into one string.
        mTravelPresenter.addData(reason, mSelectTransport, mSelectTransportStatus, mSelectStartCityName,
                mSelectEndCityName, mSelectStartTime, mSelectEndTime, mCalculationDuration, approval_make_uids, transportTool, remark,
                ZKStringUtils.listToStr(mListIcon), mSelectStartCityCode, mSelectEndCityCode, approval_data);
    }

    //弹出日期选择
    private void showTimeDialog(final String typeTime) {
        String titlePicker;
        if ("start".equals(typeTime)) {
            titlePicker = "请选择开始时间";
        } else {
            titlePicker = "请选择结束时间";
        }
        // Both start and end use the same picker, and typeTime decides which fields the chosen
        // date updates.
        TimePicker picker = new TimePicker.Builder(this, 7, new TimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimePicker picker1, Date date) {
                // A new start date is always accepted. If an end date exists and now falls before
                // the start, the end is blanked, and compareTimeSizes shows why.
                if ("start".equals(typeTime)) {
                    //开始时间
                    mSelectStartTime = mSimpleDateFormat.format(date);
                    mTvStartTime.setText(mSelectStartTime);
                    //判断结束时间是否为null，如果为null则不需要做处理，若不为null则需要判断合法性
                    if (StringUtils.isNotBlank(mSelectEndTime)) {
                        if (!compareTimeSizes(mSelectStartTime, mSelectEndTime, mSimpleDateFormat)) {
                            mSelectEndTime = "";
                            mTvEndTime.setText(mSelectEndTime);
                        }
                    }
                } else {
                    //结束时间
                    String endTime = mSimpleDateFormat.format(date);
                    // An end date is stored only if it is not before the start. A rejected pick
                    // leaves the earlier end date in place.
                    if (compareTimeSizes(mSelectStartTime, endTime, mSimpleDateFormat)) {
                        mSelectEndTime = endTime;
                        mTvEndTime.setText(mSelectEndTime);
                    }
                }
                // Runs after every pick, even a rejected one, and sends a request only when both
                // dates are non-blank. So a rejected end with an older valid end still set asks
                // for the duration again.
                checkIsRequestDuration();
            }
        }).setRangDate(Constant.PICKERSTARTTIME, Constant.PICKERENDTIME)
                .setSelectedDate(System.currentTimeMillis())
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams layoutParams) {
                        // Shows five rows per wheel and lets the values wrap around.
                        pickerView.setVisibleItemCount(5);
                        pickerView.setIsCirculation(true);
                    }
                }).setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int type, int value, long selectedDate) {
                        // Delegates to the default formatting unchanged.
                        return super.format(picker, type, value, selectedDate);
                    }
                }).create();
        ((PickerDialog) picker.dialog()).getTitleView().setText(titlePicker);
        // The dialog title is set before showing, so it tells the user which date is being picked.
        picker.show();
    }

    //比较时间大小
    private boolean compareTimeSizes(String str1, String str2, SimpleDateFormat format) {
        // Shows a warning and returns false for a blank start, a blank end, or a start later than
        // the end. Both strings are parsed with the day-only pattern, so two equal days pass
        // because the check is strictly greater-than.
        if (StringUtils.isBlank(str1)) {
            TipDialog.show(this, "请选择开始时间", TipDialog.TYPE.WARNING);
            return false;
        }
        if (StringUtils.isBlank(str2)) {
            TipDialog.show(this, "请选择结束时间", TipDialog.TYPE.WARNING);
            return false;
        }
        if (DateUtils.string2Millis(str1, format) > DateUtils.string2Millis(str2, format)) {
            TipDialog.show(this, "开始时间不能大于结束时间", TipDialog.TYPE.WARNING);
            return false;
        }
        return true;
    }

    //城市选择
    private void showCitySelect(final String type) {
        // A new picker is built for each tap. The name and the code are both built from the
        // province, city and district of the selection, and each pair is stored together so the
        // label and the code submitted always agree.
        JDCityPicker cityPicker = new JDCityPicker();
        cityPicker.init(this);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String cityName = province.getName() + city.getName() + district.getName();
                String cityCode = province.getId() + city.getId() + district.getId();
                // Only the exact value "start" updates the departure fields, and any other value
                // updates the destination.
                if (StringUtils.equals("start", type)) {
                    //出发城市
                    mSelectStartCityCode = cityCode;
                    mSelectStartCityName = cityName;
                    mTvStartCity.setText(cityName);
                } else {
                    mSelectEndCityName = cityName;
                    mSelectEndCityCode = cityCode;
                    mTvEndCity.setText(cityName);
                }
            }
        });
        cityPicker.showCityPicker();
    }

    //请求计算时长
    private void checkIsRequestDuration() {
        // Both dates must be set, so the first pick alone never starts the duration and approval
        // calls.
        if (StringUtils.isNotBlank(mSelectStartTime) && StringUtils.isNotBlank(mSelectEndTime)) {
            WaitDialog.show(this, "正在计算时长...");
            // The wait dialog stays up through the approval-process request and is dismissed in
            // getApprovalProcessSuccess when data is returned.
            mWorkCommonApprovalPresenter.getDuration(mSelectStartTime, mSelectEndTime, "3", "1");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Collects each selected item's real path and compresses the batch. The wait dialog shown
        // here is closed by uploadPictureSuccess.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            ArrayList<LocalMedia> mPictureSelectResultList = PictureSelector.obtainSelectorList(data);
            List<String> mPicturePathList = new ArrayList<>();
            for (LocalMedia bean : mPictureSelectResultList) {
                mPicturePathList.add(bean.getRealPath());
            }
            WaitDialog.show(this, "正在加载...");
            compressPicture(mPicturePathList);
        }

        if (requestCode == 123 && resultCode == RESULT_OK) {
            // Accepts a result only with a list and a non-negative group position that is still
            // inside mListApproval, and then replaces that group's approvers with the returned
            // list.
            if (data != null && data.getSerializableExtra("list") != null && data.getIntExtra("group_position", -1) >= 0) {
                if (mListApproval.size() > data.getIntExtra("group_position", -1)) {
                    List<ApproverBean> bean = (List<ApproverBean>) data.getSerializableExtra("list");
                    if (bean != null) {
                        mListApproval.get(data.getIntExtra("group_position", -1)).setList(bean);
                    }
                    mAdapterApproval.notifyDataSetChanged();
                }

            }
        }
    }

    private void compressPicture(List<String> listPath) {
        // Compression feeds straight into the upload, so the upload presenter always receives
        // files from this compression step.
        PictureCompressUtils.compressPicture(TravelActivity.this, listPath, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> listFile) {
                mUploadManyPicturePresenter.uploadManyPicture(listFile);
            }

            @Override
            public void failCompress(String msg) {
                // On a compression failure the message is shown as a warning.
                TipDialog.show(TravelActivity.this, msg, TipDialog.TYPE.WARNING);
            }
        });
    }

    @Override
    public void uploadPictureSuccess(Response<List<PictureResultBean>> mResponse) {
        WaitDialog.dismiss();
        // The returned picture entries are turned into strings and appended, so earlier uploads
        // stay in the grid.
        if (mResponse.getData() != null) {
            mListIcon.addAll(ZKStringUtils.pictureBeanToList(mResponse.getData()));
        }
        mAdapterIcon.notifyDataSetChanged();
    }

    @Override
    public void uploadPictureFail(ApiException apiException) {
        // The exception's message is shown as an error tip.
        TipDialog.show(this, apiException.getMessage(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void getApprovalProcessSuccess(Response<ApplyProcessGroupBean> response) {
        // Only a response with data builds the approval list. A response without data counts as a
        // failure and resets the dates and duration.
        if (response.getData() != null) {
            WaitDialog.dismiss();
            ApplyProcessGroupBean processBean = response.getData();
            composeApprovalProcessData(processBean.getList(), processBean.getMark_user());
        } else {
            TipDialog.show(this, "获取审批流失败", TipDialog.TYPE.WARNING);
            clearRequestFailData();
        }
    }

    @Override
    public void getApprovalProcessFail(ApiException apiException) {
        // A failed approval-process request resets the dates, the duration and the approval list
        // like any other failure in the chain.
        TipDialog.show(this, apiException.getMsg(), TipDialog.TYPE.WARNING);
        clearRequestFailData();
    }

    @Override
    public void reckonDurationSuccess(Response<WorkDurationBean> response) {
        if (response.getData() != null) {
            WorkDurationBean bean = response.getData();
            // The duration string is stored as-is and shown with a day suffix. The approval
            // process is then requested for that duration, so the approval chain depends on the
            // length of the trip.
            mCalculationDuration = bean.getTime();
            mTvDuration.setText(bean.getTime() + "天");
            mWorkCommonApprovalPresenter.getApplyProcess("3", bean.getTime());
        } else {
            TipDialog.show(this, "计算时长出错", TipDialog.TYPE.WARNING);
            clearRequestFailData();
        }
    }

    @Override
    public void reckonDurationFail(ApiException apiException) {
        // Clears the dates, duration and approval list first, then shows the server's message.
        clearRequestFailData();
        TipDialog.show(this, apiException.getMsg(), TipDialog.TYPE.WARNING);
    }

    // Resets only what the duration and approval calls depend on. Reason, transport, cities and
    // pictures are kept, and the approval list is emptied through the same builder used for real
    // data.
    private void clearRequestFailData() {
        mCalculationDuration = "";
        mSelectEndTime = "";
        mSelectStartTime = "";
        mTvDuration.setText("");
        mTvStartTime.setText("");
        mTvEndTime.setText("");
        composeApprovalProcessData(new ArrayList<>(), new ArrayList<>());
    }

    //审批流列表数据组装
    private void composeApprovalProcessData(List<ApplyProcessBean> data, List<ApproverBean> otherData) {

        // Clears and refills the same list instance instead of replacing it, because the approval
        // adapter holds this reference.
        mListApproval.clear();
        mListApproval.addAll(WorkApprovalUtils.composeApprovalProcessResultData(data, otherData));

        mAdapterApproval.notifyDataSetChanged();
    }

    @Override
    public void addSuccess(Response<Object> response) {
        // Leaves the form only after the success tip is dismissed. It then opens the approval list
        // with type "me_submit" and finishes, so Back does not return to the submitted form.
        TipDialog.show(TravelActivity.this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                Intent intent = new Intent(TravelActivity.this, ApprovalActivity.class);
                intent.putExtra("type", "me_submit");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void addFail(ApiException apiException) {
        // On a failed submit the form stays filled in, so the user can correct it and submit
        // again.
        TipDialog.show(this, apiException.getMsg(), TipDialog.TYPE.WARNING);
    }
}
