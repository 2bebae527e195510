/*
 * Lets the user create a new sign-up notice or edit an existing one, then sends it to the server.
 * The form covers title, rich-text content, an optional picture, a background, music, an audience
 * range, a start and end time, contact details and a participant count. init picks the mode from
 * the launching intent: edit mode loads the stored notice through NoticeAddPresenter and refills
 * the form in getInfoSuccess, while add mode shows an empty form, and both modes load the
 * background list. Sub-screens return through onActivityResult into the activity's string fields,
 * and submitData checks those fields and inputs in order before calling updateSignUp when
 * mNoticeId is set, otherwise addSignUP. A picked picture goes through selection, compression and
 * upload before its result lands in mListIcon.
 */
package com.meltenex.mkdg.ui.notice;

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
import com.meltenex.mkdg.bean.event_bean.EventNoticeBean;
import com.meltenex.mkdg.bean.result.campus_news.CampusBgPictureBean;
import com.meltenex.mkdg.bean.result.notice.NoticeCommonGroupInfoBean;
import com.meltenex.mkdg.bean.result.notice.NoticeCommonInfoBean;
import com.meltenex.mkdg.common.Constant;
import com.meltenex.mkdg.common.adapter.UploadPictureAdapter;
import com.meltenex.mkdg.common.adapter.listener.UploadPictureListener;
import com.meltenex.mkdg.common.pv.UploadManyPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadManyPictureView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.campus_news.adapter.CampusBgPictureAdapter;
import com.meltenex.mkdg.ui.htmledit.HtmlCreateActivity;
import com.meltenex.mkdg.ui.notice.pv.presenter.NoticeAddPresenter;
import com.meltenex.mkdg.ui.notice.pv.view.NoticeAddView;
import com.meltenex.mkdg.ui.propagate.BgMusicActivity;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.picker.PickerDialog;
import com.meltenex.mkdg.widght.picker.picker.BasePicker;
import com.meltenex.mkdg.widght.picker.picker.TimePicker;
import com.meltenex.mkdg.widght.picker.widget.PickerView;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * init reads these presenters back by index, taking index 0 as the picture uploader and index 1 as
 * the notice presenter, matching the order listed here.
 */
@CreatePresenter(presenter = {UploadManyPicturePresenter.class, NoticeAddPresenter.class})
public class NoticeSignUpEditActivity extends BaseMvpActivity implements UploadManyPictureView, NoticeAddView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.sfl_notice_add)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.et_notice_sign_up_title)
    EditText mEtTitle;
    @BindView(R.id.tv_notice_sign_up_music)
    TextView mTvMusicName;
    @BindView(R.id.tv_campus_article_content_edit)
    TextView mTvContentEdit;
    @BindView(R.id.rv_notice_sign_up_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.rv_notice_sign_up_bg)
    RecyclerView mRvBg;
    @BindView(R.id.tv_notice_sign_up_range)
    TextView mTvRangUserName;
    @BindView(R.id.tv_notice_sign_up_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_notice_sign_up_end_time)
    TextView mTvEndTime;
    @BindView(R.id.et_notice_sign_up_contact_name)
    EditText mEtContactName;
    @BindView(R.id.et_notice_sign_up_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.et_notice_sign_up_sign_number)
    EditText mEtSignNumber;


    // HTML body from the editor screen or from a loaded notice; submitData rejects it when blank,
    // and it is handed back to the editor so editing resumes from the current text.
    private String mWebContent = "";
    // Empty means no music; set from the music screen's result or from a loaded notice whose music
    // flag is "1".
    private String mMusicId = "";
    // Id of the chosen background, empty when none is chosen; it is stored as an id rather than a
    // list position, so refreshing the background list does not change what gets submitted.
    private String mBack_image_id = "";
    // Opaque value from the range screen; submitData refuses to send while it is blank, and it is
    // passed back to the range screen so the previous choice can be shown there.
    private String mRange_user_data = "";//发送对象

    //用户身份区分 all——所有用户，teacher——老师，parent——家长
    private String mRange_user_type = "";

    // Both times are kept as text in mSimpleDateFormat's pattern so compareTimeSizes can parse
    // them back; an empty string means not chosen yet.
    private String mSelectStartTime = "";
    private String mSelectEndTime = "";
    private CampusBgPictureAdapter mAdapterBg;

    // Holds picture values from upload results or the image URL of a loaded notice; submitData
    // sends only element 0 as image_id.
    private List<String> mListIcon = new ArrayList<>();//图标
    private UploadPictureAdapter mAdapterIcon;
    private List<CampusBgPictureBean> mListBg = new ArrayList<>();//背景

    // Set only in edit mode from the launching intent, and its presence makes submitData update
    // instead of add.
    private String mNoticeId = "";
    // The notice_id returned by getInfo, sent alongside mNoticeId when updating.
    private String mNoticeUpdateId = "";

    private UploadManyPicturePresenter mUploadManyPicturePresenter;
    private NoticeAddPresenter mNoticeAddPresenter;

    @Override
    public void init() {
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mUploadManyPicturePresenter = getPresenterProviders().getPresenter(0);
        mNoticeAddPresenter = getPresenterProviders().getPresenter(1);
        Intent intent = getIntent();
        // Adapters are created before any network call, since getInfoSuccess and getBgSuccess
        // refresh mAdapterIcon and mAdapterBg.
        initRvPicture();
        initRvBg();
        // Only an intent_type of "edit" enters edit mode; a missing extra falls through to add
        // mode. The page stays on the loading state until getInfoSuccess or getInfoFail calls
        // showStateLayout.
        if ("edit".equals(intent.getStringExtra("intent_type"))) {//是编辑
            mNoticeId = intent.getStringExtra("notice_id");
            mTvTitle.setText("编辑报名通知");
            mStatefulLayout.showLoading();
            mNoticeAddPresenter.getInfo(mNoticeId);
        } else {
            mTvTitle.setText("新增报名通知");
            mStatefulLayout.showContent();
        }
        mTvRight.setText("提交");
        // Runs in both modes, so in edit mode this response and the getInfo response can arrive in
        // either order.
        mNoticeAddPresenter.getBgList();
    }


    private void initRvBg() {
        // Backgrounds scroll in one horizontal row.
        mRvBg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //初始化适配器
        mAdapterBg = new CampusBgPictureAdapter(R.layout.campus_article_bg_item, mListBg);
        mAdapterBg.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap stores the item's id; tapping the already chosen item leaves it chosen, so
                // this handler can swap a background but never clear it.
                CampusBgPictureBean bean = mListBg.get(position);
                if (!mBack_image_id.equals(bean.getId())) {
                    mBack_image_id = bean.getId();
                }
                mAdapterBg.setSelectId(mBack_image_id);
            }
        });
        mRvBg.setAdapter(mAdapterBg);
    }

    private void initRvPicture() {
        // Three-column grid; the maximum of 1 passed below is backed up by addItem, which only
        // opens the picker when the list is empty.
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapterIcon = new UploadPictureAdapter(mListIcon, this);
        mAdapterIcon.setMaxPicture(1);
        mRvPicture.setAdapter(mAdapterIcon);
        mAdapterIcon.setUploadPictureListener(new UploadPictureListener() {
            @Override
            public void bigItem(int position) {
                //大图预览
                PreviewBuilder.from(NoticeSignUpEditActivity.this)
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
                // The bounds check skips a stale position; the grid is refreshed either way.
                if (mListIcon.size() > position) {
                    mListIcon.remove(position);
                }
                mAdapterIcon.notifyDataSetChanged();
            }

            @Override
            public void addItem() {
                // Because the picker only opens when the list is empty, the requested count 1 -
                // size is always 1; request code 333 routes the selection to onActivityResult.
                if (mListIcon.size() == 0) {
                    //弹出图片选择器
                    PictureSelectUtils.selectPicture(NoticeSignUpEditActivity.this, 1 - mListIcon.size(), 333);
                }
            }
        });
    }

    @OnClick({R.id.ll_notice_sign_up_template, R.id.ll_campus_article_content_edit, R.id.ll_notice_sign_up_music, R.id.ll_notice_sign_up_range, R.id.common_back, R.id.common_right,
            R.id.ll_notice_sign_up_start_time, R.id.ll_notice_sign_up_end_time})
    public void viewOnclick(View view) {
        // Each case either closes, submits, opens a sub-screen whose request code selects a branch
        // in onActivityResult, or opens a time picker.
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                submitData();
                break;
            case R.id.ll_notice_sign_up_template://模板选择
                // Template choice shares request code 222 with content editing, so its result is
                // read the same way, through a web_content extra.
                startActivityForResult(new Intent(this, NoticeTemplateActivity.class), 222);
                break;
            case R.id.ll_campus_article_content_edit://内容编辑
                Intent articleIntent = new Intent(this, HtmlCreateActivity.class);
                // Passing the current HTML lets the editor open with the existing content.
                articleIntent.putExtra("web_content", mWebContent);
                startActivityForResult(articleIntent, 222);
                break;

            case R.id.ll_notice_sign_up_music:
                //去选择音频
                startActivityForResult(new Intent(this, BgMusicActivity.class), 111);
                break;
            case R.id.ll_notice_sign_up_range:
                //去选择范围
                Intent intentUserBabyMultiActivity = new Intent(NoticeSignUpEditActivity.this, NoticeUserActivity.class);
                // Previous range and type are passed so the range screen can start from them;
                // request code 444 routes its answer back.
                intentUserBabyMultiActivity.putExtra("range_user_data", mRange_user_data);
                intentUserBabyMultiActivity.putExtra("range_user_type", mRange_user_type);
                startActivityForResult(intentUserBabyMultiActivity, 444);
                break;
            case R.id.ll_notice_sign_up_start_time://开始时间
                showTimeDialog("start");
                break;
            case R.id.ll_notice_sign_up_end_time://结束时间
                // The end time needs a start first, because showTimeDialog checks every end
                // against the start.
                if (StringUtils.isBlank(mSelectStartTime)) {
                    TipDialog.show(this, "请先选择开始时间", TipDialog.TYPE.WARNING);
                    return;
                }
                showTimeDialog("end");
                break;
        }
    }

    private void submitData() {
        // Checks stop at the first failure with one warning, so only one message shows at a time;
        // the audience range is checked after all field inputs.
        if (ZKStringUtils.inputIsEmpty(mEtTitle)) {
            TipDialog.show(this, "请输入标题", TipDialog.TYPE.WARNING);
            return;
        }
        if (StringUtils.isBlank(mWebContent)) {
            TipDialog.show(this, "请输入文本内容", TipDialog.TYPE.WARNING);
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
        if (ZKStringUtils.inputIsEmpty(mEtContactName)) {
            TipDialog.show(this, "请输入联系人", TipDialog.TYPE.WARNING);
            return;
        }
        String contactName = mEtContactName.getText().toString();
        if (ZKStringUtils.inputIsEmpty(mEtContactPhone)) {
            TipDialog.show(this, "请输入联系电话", TipDialog.TYPE.WARNING);
            return;
        }
        String contactPhone = mEtContactPhone.getText().toString();
        // Only the format is checked here; the raw text is what gets sent.
        if (!ZKStringUtils.isPhoneOrNumberOrShort(contactPhone)) {
            TipDialog.show(this, "请输入正确的联系电话", TipDialog.TYPE.WARNING);
            return;
        }
        if (ZKStringUtils.inputIsEmpty(mEtSignNumber)) {
            TipDialog.show(this, "请输入报名人数", TipDialog.TYPE.WARNING);
            return;
        }
        // Parsed with a default of 0, so text like "abc" becomes 0 and is refused along with 0 and
        // negative counts. The text itself, not the parsed int, is sent, so "012" passes and goes
        // out as "012".
        int number = com.xuexiang.xutil.common.StringUtils.toInt(mEtSignNumber.getText().toString(), 0);
        if (number <= 0) {
            TipDialog.show(this, "请输入正确的报名人数", TipDialog.TYPE.WARNING);
            return;
        }
        String sign_number = mEtSignNumber.getText().toString();
        String title = mEtTitle.getText().toString();
        String image_id = "";
        // The picture is optional; an empty list sends an empty image_id.
        if (mListIcon.size() > 0) {
            image_id = mListIcon.get(0);
        }
        if (StringUtils.isBlank(mRange_user_data)) {
            TipDialog.show(this, "请选择发布范围", TipDialog.TYPE.WARNING);
            return;
        }
        // The wait dialog appears only after every check has passed.
        WaitDialog.show(this, "正在请求...");
        // Maps the range type to the server code: all to "1", teacher to "2", parent to "3"; any
        // other value leaves send_type empty. getInfoSuccess applies the reverse mapping.
        String send_type = "";
        if ("all".equals(mRange_user_type)) {
            send_type = "1";
        } else if ("teacher".equals(mRange_user_type)) {
            send_type = "2";
        } else if ("parent".equals(mRange_user_type)) {
            send_type = "3";
        }
        // mNoticeId is non-blank only in edit mode, so this branch chooses update over add.
        if (StringUtils.isNotBlank(mNoticeId)) {
            //编辑
            mNoticeAddPresenter.updateSignUp(mNoticeId, mNoticeUpdateId, title, mWebContent, mBack_image_id, image_id, mRange_user_data, mMusicId, send_type, mSelectStartTime, mSelectEndTime, contactName, contactPhone, sign_number);
        } else {
            //新增
            mNoticeAddPresenter.addSignUP(title, mWebContent, mBack_image_id, image_id, mRange_user_data, mMusicId, send_type, mSelectStartTime, mSelectEndTime, contactName, contactPhone, sign_number);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is tested on its own and non-OK results are ignored, so backing out of
        // a sub-screen keeps the current values.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            //获取选择的图片
            List<String> listImg = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                // Real file paths are collected for compression; one selected picture gives a
                // one-element list.
                listImg.add(localMedia.getRealPath());
            }
            // The wait dialog spans compression and upload, and uploadPictureSuccess dismisses it.
            WaitDialog.show(this, "正在加载...");
            compressPicture(listImg);
        }
        if (requestCode == 111 && resultCode == RESULT_OK) {
            if (data != null) {
                // Both the id and the display name come from the music screen's extras.
                mMusicId = data.getStringExtra("music_id");
                mTvMusicName.setText(data.getStringExtra("music_name"));
            }
        }
        if (requestCode == 444 && resultCode == RESULT_OK) {
            // A null range_user_data extra keeps the previous range; on success only the hint
            // changes, and no names are written into the row.
            if (data.getStringExtra("range_user_data") != null) {
                mRange_user_data = data.getStringExtra("range_user_data");
                mRange_user_type = data.getStringExtra("range_user_type");
                mTvRangUserName.setHint("去查看");
            }
        }
        if (requestCode == 222 && resultCode == RESULT_OK) {
            // A missing extra leaves everything as it was, while a blank returned content resets
            // the row to its unedited look.
            if (data.getStringExtra("web_content") != null) {
                mWebContent = data.getStringExtra("web_content");
                if (StringUtils.isNotBlank(mWebContent)) {
                    mTvContentEdit.setSelected(true);
                    mTvContentEdit.setText("已编辑");
                } else {
                    mTvContentEdit.setSelected(false);
                    mTvContentEdit.setText("去编辑");
                }
            }
        }
    }

    private void showTimeDialog(final String typeTime) {
        String titleTime = "请选择结束时间";
        // "start" sets the start time; any other value is treated as the end.
        if ("start".equals(typeTime)) {
            titleTime = "请选择开始时间";
        }
        TimePicker picker = new TimePicker.Builder(this, 31, new TimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimePicker picker, Date date) {
                // A new start later than the current end clears the end instead of rejecting the
                // start, and compareTimeSizes shows its warning. For example, with the end at
                // 10:00 and a new start at 11:00 on the same day, the end is emptied.
                if ("start".equals(typeTime)) {
                    mSelectStartTime = mSimpleDateFormat.format(date);
                    mTvStartTime.setText(mSelectStartTime);
                    if (StringUtils.isNotBlank(mSelectEndTime)) {
                        //不为空,判断大小
                        boolean isCan = compareTimeSizes(mSelectStartTime, mSelectEndTime, mSimpleDateFormat);
                        if (!isCan) {
                            //清空结束时间
                            mSelectEndTime = "";
                            mTvEndTime.setText(mSelectEndTime);
                        }
                    }
                } else {
                    String endTime = mSimpleDateFormat.format(date);
                    // An end before the start is refused and the previous end kept; equal times
                    // pass because compareTimeSizes only refuses start > end.
                    boolean isCan = compareTimeSizes(mSelectStartTime, endTime, mSimpleDateFormat);
                    if (isCan) {
                        mSelectEndTime = endTime;
                        mTvEndTime.setText(mSelectEndTime);
                    }
                }
            }
        })
                .setRangDate(Constant.PICKERSTARTTIME, Constant.PICKERENDTIME)
                .setSelectedDate(System.currentTimeMillis())
                .setInterceptor(new BasePicker.Interceptor<PickerView, LinearLayout.LayoutParams>() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                        // Applied to each wheel: five visible rows that wrap around.
                        pickerView.setVisibleItemCount(5);
                        pickerView.setIsCirculation(true);
                    }
                })
                .setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int item, int itemValue, long now) {
                        return super.format(picker, item, itemValue, now);
                    }
                })
                .create();
        // The cast expects the builder's dialog to be a PickerDialog; the title is set before
        // showing.
        PickerDialog pickerDialog = (PickerDialog) picker.dialog();
        pickerDialog.getTitleView().setText(titleTime);
        picker.show();
    }

    /**
     * @param start  开始时间
     * @param end    结束时间
     * @param format 时间单位格式 yyyy-MM-dd HH:mm:ss ...
     * @return 返回  如果结束时间不早于开始时间,返回true, 否则提示并返回false
     */
    private boolean compareTimeSizes(String start, String end, SimpleDateFormat format) {
        // Blank inputs warn and return false before any parsing happens.
        if (StringUtils.isBlank(start)) {
            TipDialog.show(this, "请选择开始时间", TipDialog.TYPE.WARNING);
            return false;
        }
        if (StringUtils.isBlank(end)) {
            TipDialog.show(this, "请选择结束时间", TipDialog.TYPE.WARNING);
            return false;
        }
        // Both strings must match format's pattern; the comparison is on milliseconds, so seconds
        // count.
        long startTime = DateUtils.string2Millis(start, format);
        long endTime = DateUtils.string2Millis(end, format);
        if (startTime > endTime) {
            TipDialog.show(this, "开始时间不能大于结束时间", TipDialog.TYPE.WARNING);
            return false;
        }
        return true;
    }


    // One pattern, with seconds, is shared by the picker callbacks and compareTimeSizes, so
    // displayed, compared and submitted times all match.
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//时间格式工具类

    private void compressPicture(List<String> listFile) {
        // A successful compression goes straight to upload; a failure only shows the message.
        PictureCompressUtils.compressPicture(this, listFile, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> files) {
                //开始上传
                mUploadManyPicturePresenter.uploadManyPicture(files);
            }

            @Override
            public void failCompress(String message) {
                TipDialog.show(NoticeSignUpEditActivity.this, message, TipDialog.TYPE.WARNING);
            }
        });
    }

    @Override
    public void uploadPictureSuccess(Response<List<PictureResultBean>> baseData) {
        WaitDialog.dismiss();
        // Results are turned into strings by pictureBeanToList and appended; a null body leaves
        // the list as it is but still refreshes the grid.
        if (baseData.getData() != null) {
            mListIcon.addAll(ZKStringUtils.pictureBeanToList(baseData.getData()));
        }
        mAdapterIcon.notifyDataSetChanged();
    }

    @Override
    public void uploadPictureFail(ApiException error) {
        TipDialog.show(this, error.getMessage(), TipDialog.TYPE.ERROR);
    }

    // Posts an EventNoticeBean to any subscribers and closes NoticeInfoActivity before this page
    // ends.
    @Override
    public void addSuccess(Response<Object> baseData) {
        //发送通知事件
        EventBus.getDefault().post(new EventNoticeBean());
        //关闭通知详情
        ActivityUtils.getManager().finishActivity(NoticeInfoActivity.class);
        // finish waits for the success tip to be dismissed, so the server message stays visible
        // first.
        TipDialog.show(this, baseData.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭当前页
                finish();
            }
        });
    }

    @Override
    public void addFail(ApiException error) {
        TipDialog.show(this, error.getMsg(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void getInfoSuccess(Response<NoticeCommonGroupInfoBean> baseData) {
        // A null body shows the empty state with a fixed message; otherwise the form is filled and
        // the content state is shown.
        if (baseData.getData() != null) {
            NoticeCommonGroupInfoBean noticeCommonGroupInfoBean = baseData.getData();
            // Kept apart from mNoticeId and sent with it on update.
            mNoticeUpdateId = noticeCommonGroupInfoBean.getNotice_id();
            if (noticeCommonGroupInfoBean.getData() != null) {
                NoticeCommonInfoBean noticeCommonInfoBean = noticeCommonGroupInfoBean.getData();
                mEtTitle.setText(noticeCommonInfoBean.getTitle());
                // The stored picture URL goes into the same list as upload results, so submitting
                // unchanged sends that URL as image_id.
                if (StringUtils.isNotBlank(noticeCommonInfoBean.getImage_url())) {
                    mListIcon.add(noticeCommonInfoBean.getImage_url());
                    mAdapterIcon.notifyDataSetChanged();
                }
                //获取背景图
                if (StringUtils.equals("1", noticeCommonInfoBean.getIs_back_image())) {
                    //有背景
                    if (noticeCommonInfoBean.getBack_image_id() != null) {
                        // The background is restored only when the flag is "1" and the id is
                        // non-blank; otherwise mBack_image_id stays empty.
                        if (StringUtils.isNotBlank(noticeCommonInfoBean.getBack_image_id())) {
                            mBack_image_id = noticeCommonInfoBean.getBack_image_id();
                            //处理选择逻辑
                            mAdapterBg.setSelectId(mBack_image_id);
                        }
                    }
                }
                //获取音频
                if (StringUtils.equals("1", noticeCommonInfoBean.getIs_music())) {
                    // Music is restored only when the flag is "1" and the id is non-blank.
                    if (StringUtils.isNotBlank(noticeCommonInfoBean.getMusic_id())) {
                        mMusicId = noticeCommonInfoBean.getMusic_id();
                        mTvMusicName.setText(noticeCommonInfoBean.getMusic_name());
                    }
                }
                //联系人及报名信息
                mEtContactName.setText(noticeCommonInfoBean.getContact_name());
                mEtContactPhone.setText(noticeCommonInfoBean.getContact_phone());
                mEtSignNumber.setText(noticeCommonInfoBean.getSign_number());
                // Times are taken as stored, without passing through mSimpleDateFormat.
                mSelectEndTime = noticeCommonInfoBean.getEnd_time();
                mSelectStartTime = noticeCommonInfoBean.getStart_time();
                mTvStartTime.setText(mSelectStartTime);
                mTvEndTime.setText(mSelectEndTime);


                // The content row shows the same edited or unedited state as after returning from
                // the editor.
                mWebContent = noticeCommonInfoBean.getContent();
                if (StringUtils.isNotBlank(mWebContent)) {
                    mTvContentEdit.setSelected(true);
                    mTvContentEdit.setText("已编辑");
                } else {
                    mTvContentEdit.setSelected(false);
                    mTvContentEdit.setText("去编辑");
                }

            }
            // Range data and send type are read at group level even when the inner data is null;
            // codes other than "1", "2" and "3" leave the previous type.
            mRange_user_data = noticeCommonGroupInfoBean.getUser_baby_data();
            if ("1".equals(noticeCommonGroupInfoBean.getSend_type())) {
                mRange_user_type = "all";
            } else if ("2".equals(noticeCommonGroupInfoBean.getSend_type())) {
                mRange_user_type = "teacher";
            } else if ("3".equals(noticeCommonGroupInfoBean.getSend_type())) {
                mRange_user_type = "parent";
            }
            mTvRangUserName.setHint("去查看");
            showStateLayout(true, "");
        } else {
            showStateLayout(false, "获取详情失败");
        }
    }

    @Override
    public void getInfoFail(ApiException error) {
        showStateLayout(false, error.getMsg());
    }

    @Override
    public void getBgSuccess(Response<List<CampusBgPictureBean>> baseData) {
        // Clearing first makes a repeated call replace the backgrounds rather than duplicate them.
        mListBg.clear();
        if (baseData.getData() != null) {
            mListBg.addAll(baseData.getData());
        }
        mAdapterBg.notifyDataSetChanged();
    }

    /**
     * 展示页面布局
     *
     * @param isSuccess 是否展示内容
     * @param message   失败时的提示
     */
    private void showStateLayout(boolean isSuccess, String message) {
        //展示页面
        if (mStatefulLayout != null) {
            // A failure shows the empty state with the message.
            if (isSuccess) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(message);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from keeping a reference to this
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    // EventBus refuses to register a class with no @Subscribe method, so init's registration
    // depends on this handler.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_notice_sign_up;
    }
}
