/*
 * Lets a user create or edit a vote notice: title, rich-text body, one cover picture, background
 * image, music, publishing range, up to ten options, a vote type and a start/end window. init
 * builds the three lists and, when opened in edit mode, asks NoticeAddPresenter for the stored
 * notice; getInfoSuccess then fills every field from the reply, and the background list is
 * requested in both modes. Child screens reply through onActivityResult by request code (111
 * music, 222 content or template, 333 picture, 444 range). A picked picture goes through
 * compressPicture, then UploadManyPicturePresenter, then uploadPictureSuccess, which stores its
 * URL. submitData validates the shared state and calls addVote or updateVote depending on whether
 * a notice id arrived in the intent, and addSuccess closes the screen.
 */
package com.meltenex.mkdg.ui.notice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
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
import com.meltenex.mkdg.ui.notice.adapter.VoteOptionAdapter;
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
 * The order in this list matters: init casts index 0 to the upload presenter and index 1 to the
 * notice presenter.
 */
@CreatePresenter(presenter = {UploadManyPicturePresenter.class, NoticeAddPresenter.class})
public class NoticeVoteEditActivity extends BaseMvpActivity implements UploadManyPictureView, NoticeAddView {

    @BindView(R.id.tv_notice_vote_edit_range)
    TextView mTvRangUserName; // 发布范围
    @BindView(R.id.rv_notice_vote_edit_bg)
    RecyclerView mRvBg;
    @BindView(R.id.rv_notice_vote_edit_add_option)
    RecyclerView mRvOption;
    @BindView(R.id.rv_notice_vote_edit_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.et_notice_vote_edit_title)
    EditText mEtTitle; // 标题
    @BindView(R.id.tv_notice_add_template)
    TextView mTvTemplateName; // 模板名字
    @BindView(R.id.tv_campus_article_content_edit)
    TextView mTvContentEdit;
    @BindView(R.id.tv_notice_vote_edit_music)
    TextView mTvMusicName; // 背景音乐
    @BindView(R.id.tv_notice_vote_edit_start_time)
    TextView mTvStartTime; // 开始时间
    @BindView(R.id.tv_notice_vote_edit_end_time)
    TextView mTvEndTime; // 结束时间
    // Its selected state mirrors mVoteType: selected means "2", unselected means "1", both when
    // toggled by the user and when loaded in edit mode.
    @BindView(R.id.iv_notice_vote_edit_vote_type)
    ImageView mIvVoteType; // 投票类型

    @BindView(R.id.sfl_notice_vote_edit)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.common_title) TextView mTvTitle;
    @BindView(R.id.common_right) TextView mTvRight;

    /**
     * 图片上传
     */
    private UploadManyPicturePresenter mUploadManyPicturePresenter;
    private NoticeAddPresenter mNoticeAddPresenter;

    // HTML body from HtmlCreateActivity or from the loaded notice; submitData refuses to send
    // while it is blank.
    private String mWebContent = "";
    private String mMusicId = ""; // 背景音乐
    // Empty means no background chosen, and it is then sent empty; once set it can be swapped but
    // not cleared by tapping.
    private String mBack_image_id = ""; // bg背景图片
    // The range payload is opaque here and is passed back to NoticeUserActivity unchanged; only
    // the type is interpreted, mapping "all", "teacher" and "parent" to send_type "1", "2" and "3"
    // in submitData and back again in getInfoSuccess.
    private String mRange_user_data = ""; // 发布数据范围
    private String mRange_user_type = ""; // 发布数据类型
    // Both times are held as strings in mSimpleDateFormat's pattern so compareTimeSizes can parse
    // them back; an empty string means not chosen yet.
    private String mSelectStartTime = ""; // 开始时间
    private String mSelectEndTime = ""; // 结束时间
    // Only "1" or "2" is ever set by this screen's own toggle; edit mode copies whatever the
    // server returned.
    private String mVoteType = "1"; // 投票类型

    // Option texts bound to VoteOptionAdapter; new rows start as empty strings, and blank ones are
    // dropped when submitting.
    private List<String> mListOption = new ArrayList<>();
    // Cover picture URLs after upload; the adapter limits it to one, and submitData only reads
    // index 0.
    private List<String> mListIcon = new ArrayList<>();
    private List<CampusBgPictureBean> mListBg = new ArrayList<>(); // 背景图片列表

    private VoteOptionAdapter mAdapterOption;
    private UploadPictureAdapter mAdapterIcon;
    private CampusBgPictureAdapter mAdapterBg; // bg背景图片

    // Used both to format picked dates and to parse them in compareTimeSizes, so the pattern must
    // stay identical in both directions.
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // Filled only in edit mode from the intent; a non-blank value makes submitData call updateVote
    // instead of addVote.
    private String mNoticeId = "";

    // Stays empty while adding; getInfoSuccess fills it and submitData sends it together with
    // mNoticeId.
    private String mNoticeUpdateId = ""; // 修改时接口返回的notice_id

    @Override
    public void init() {
        // The isRegistered check prevents a second registration, which EventBus rejects; onDestroy
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The casts rely on the presenter order declared in the annotation on the class.
        mUploadManyPicturePresenter = (UploadManyPicturePresenter) getPresenterProviders().getPresenter(0);
        mNoticeAddPresenter = (NoticeAddPresenter) getPresenterProviders().getPresenter(1);

        Intent intent = getIntent();

        // The adapters are created before any request is started, so getInfoSuccess and
        // getBgSuccess always find them ready to notify.
        initRvPicture();
        initRvBg();
        initRvOption();

        // Only the exact extra "edit" enters edit mode; any other value or a missing extra opens a
        // blank add form.
        if ("edit".equals(intent.getStringExtra("intent_type"))) {
            // 编辑
            mNoticeId = intent.getStringExtra("notice_id");
            mTvTitle.setText("编辑投票通知");
            // The loading state lasts until getInfoSuccess or getInfoFail calls showStateLayout.
            mStatefulLayout.showLoading();
            mNoticeAddPresenter.getInfo(mNoticeId);
        } else {
            mTvTitle.setText("新增投票通知");
            mStatefulLayout.showContent();
        }
        mTvRight.setText("提交");

        // Requested in both modes; in edit mode the selected background id is set by
        // getInfoSuccess independently of when this list arrives.
        mNoticeAddPresenter.getBgList();
    }

    // Options are plain strings in a vertical list; only the delete child click is handled here,
    // while adding happens through the add-option button in viewOnclick.
    private void initRvOption() {
        mRvOption.setLayoutManager(new LinearLayoutManager(this));
        mAdapterOption = new VoteOptionAdapter(R.layout.vote_option_item, mListOption);
        mRvOption.setAdapter(mAdapterOption);

        mAdapterOption.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks whose position is beyond the current list are ignored rather than
                // removing a wrong row.
                if (mListOption.size() > position) {
                    switch (view.getId()) {
                        case R.id.vote_option_item_del:
                            mListOption.remove(position);
                            // A full refresh follows the removal so every row rebinds against the
                            // shortened list.
                            mAdapterOption.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void initRvBg() {
        // Horizontal strip of background choices supplied by getBgSuccess.
        mRvBg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapterBg = new CampusBgPictureAdapter(R.layout.campus_article_bg_item, mListBg);
        mAdapterBg.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CampusBgPictureBean bean = mListBg.get(position);
                // Tapping the already selected item keeps it selected; there is no deselect path,
                // so a chosen background can only be replaced by another.
                if (!mBack_image_id.equals(bean.getId())) {
                    // 原来未选中
                    mBack_image_id = bean.getId();
                }
                mAdapterBg.setSelectId(mBack_image_id);
            }
        });
        mRvBg.setAdapter(mAdapterBg);
    }

    private void initRvPicture() {
        // Three-column grid, although setMaxPicture(1) keeps the cover to a single picture.
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapterIcon = new UploadPictureAdapter(mListIcon, this);
        mAdapterIcon.setMaxPicture(1); // 最多一张
        mRvPicture.setAdapter(mAdapterIcon);
        mAdapterIcon.setUploadPictureListener(new UploadPictureListener() {
            @Override
            public void bigItem(int position) {
                // Opens a full-screen preview over the uploaded URLs, starting at the tapped
                // position.
                PreviewBuilder.from(NoticeVoteEditActivity.this)
                        .setStringImgs(mListIcon)
                        .setCurrentIndex(position)
                        .setSingleFling(true)//是否在黑屏区域点击返回
                        .setDrag(false)//是否可以拖动
                        .setLoadPicture(false)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }

            @Override
            public void delItem(int position) {
                // The size check guards the removal, but the refresh runs either way.
                if (mListIcon.size() > position) {
                    mListIcon.remove(position);
                }
                mAdapterIcon.notifyDataSetChanged();
            }

            @Override
            public void addItem() {
                // The picker opens only while no cover exists, so the requested count 1 - size is
                // always 1; the reply arrives with request code 333.
                if (mListIcon.size() == 0) {
                    PictureSelectUtils.selectPicture(NoticeVoteEditActivity.this, 1 - mListIcon.size(), 333);
                }
            }
        });
    }

    @OnClick({R.id.common_back, R.id.common_right, R.id.ll_notice_vote_edit_range,
            R.id.ll_notice_vote_edit_music, R.id.ll_campus_article_content_edit, R.id.ll_notice_vote_edit_template,
            R.id.ll_notice_vote_edit_start_time, R.id.ll_notice_vote_edit_end_time,
            R.id.iv_notice_vote_edit_vote_type, R.id.tv_notice_vote_edit_add_option})
    public void viewOnclick(View view) {
        // Each row either opens a child screen whose reply is handled in onActivityResult, or
        // changes state in place.
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                submitData();
                break;
            case R.id.ll_notice_vote_edit_range:
                // 范围
                Intent intent = new Intent(this, NoticeUserActivity.class);
                // The current range is handed to NoticeUserActivity, and its reply comes back
                // under request code 444.
                intent.putExtra("range_user_data", mRange_user_data);
                intent.putExtra("range_user_type", mRange_user_type);
                startActivityForResult(intent, 444);
                break;
            case R.id.ll_campus_article_content_edit:
                // 内容编辑
                Intent intentHtml = new Intent(this, HtmlCreateActivity.class);
                // The content editor and the template picker below both use request code 222, so
                // both replies are handled by the same branch in onActivityResult.
                intentHtml.putExtra("web_content", mWebContent);
                startActivityForResult(intentHtml, 222);
                break;
            case R.id.ll_notice_vote_edit_music:
                // 背景音乐
                Intent intentMusic = new Intent(this, BgMusicActivity.class);
                startActivityForResult(intentMusic, 111);
                break;
            case R.id.ll_notice_vote_edit_template:
                // 模板选择
                Intent intentTemplate = new Intent(this, NoticeTemplateActivity.class);
                startActivityForResult(intentTemplate, 222);
                break;
            case R.id.ll_notice_vote_edit_start_time:
                // 开始时间
                showTimeDialog("start");
                break;
            // An end time can only be picked once a start time exists, since compareTimeSizes
            // needs both values.
            case R.id.ll_notice_vote_edit_end_time:
                // 结束时间
                if (StringUtils.isBlank(mSelectStartTime)) {
                    TipDialog.show(NoticeVoteEditActivity.this, "请先选择开始时间", TipDialog.TYPE.WARNING);
                    return;
                }
                showTimeDialog("end");
                break;
            // The icon is toggled first and read back, keeping mVoteType and the icon in step.
            case R.id.iv_notice_vote_edit_vote_type:
                // 投票类型
                mIvVoteType.setSelected(!mIvVoteType.isSelected());
                mVoteType = mIvVoteType.isSelected() ? "2" : "1";
                break;
            // Options are capped at 10; a new row starts blank and is discarded at submit if left
            // blank.
            case R.id.tv_notice_vote_edit_add_option:
                // 添加选项
                if (mListOption.size() < 10) {
                    mListOption.add("");
                    mAdapterOption.notifyDataSetChanged();
                } else {
                    TipDialog.show(NoticeVoteEditActivity.this, "最多添加十项", TipDialog.TYPE.WARNING);
                }
                break;
            default:
                break;
        }
    }

    private void submitData() {
        // Checks run in a fixed order (title, content, options, range, start, end) and stop at the
        // first failure with a warning; only after all pass are the fields copied into the
        // request.
        String title = ""; // 标题
        String back_image_id = ""; // 背景id
        String image_url = ""; // 封面
        String music_id = ""; // 音乐
        String user_baby_data = ""; // userId
        String send_type = ""; // 发布类型
        String option_content = ""; // 选项内容
        String start_time = ""; // 开始时间
        String end_time = ""; // 结束时间

        if (ZKStringUtils.inputIsEmpty(mEtTitle)) {
            TipDialog.show(NoticeVoteEditActivity.this, "请输入标题", TipDialog.TYPE.WARNING);
            return;
        }
        if (StringUtils.isBlank(mWebContent)) {
            TipDialog.show(NoticeVoteEditActivity.this, "请输入文本内容", TipDialog.TYPE.WARNING);
            return;
        }

        title = mEtTitle.getText().toString();
        // Only the first URL is used as the cover; with no picture the cover is sent as an empty
        // string.
        if (mListIcon.size() > 0) {
            image_url = mListIcon.get(0);
        }
        WaitDialog.show(this, "正在请求...");
        // A range type outside the three known values, including an empty one, leaves send_type
        // empty.
        if ("all".equals(mRange_user_type)) {
            send_type = "1";
        } else if ("teacher".equals(mRange_user_type)) {
            send_type = "2";
        } else if ("parent".equals(mRange_user_type)) {
            send_type = "3";
        }

        // Blank entries are filtered out, e.g. ["A", "", "B"] becomes ["A", "B"]; if nothing
        // remains the submit stops.
        List<String> list = Stream.of(mListOption).filter(s -> StringUtils.isNotBlank(s)).toList();
        if (list.size() == 0) {
            TipDialog.show(NoticeVoteEditActivity.this, "请添加选择项", TipDialog.TYPE.WARNING);
            return;
        }
        if (StringUtils.isBlank(mRange_user_data)) {
            TipDialog.show(NoticeVoteEditActivity.this, "请选择发布范围", TipDialog.TYPE.WARNING);
            return;
        }
        if (StringUtils.isBlank(mSelectStartTime)) {
            TipDialog.show(NoticeVoteEditActivity.this, "请选择开始时间", TipDialog.TYPE.WARNING);
            return;
        }
        if (StringUtils.isBlank(mSelectEndTime)) {
            TipDialog.show(NoticeVoteEditActivity.this, "请选择结束时间", TipDialog.TYPE.WARNING);
            return;
        }
        // The filtered list, not mListOption, is joined into the single string sent as
        // option_content.
        option_content = ZKStringUtils.listToStr(list);
        back_image_id = mBack_image_id;
        user_baby_data = mRange_user_data;
        music_id = mMusicId;
        start_time = mSelectStartTime;
        end_time = mSelectEndTime;

        // A notice id from the intent means editing: updateVote also receives mNoticeUpdateId from
        // getInfoSuccess, while addVote creates a new notice.
        if (StringUtils.isNotBlank(mNoticeId)) {
            mNoticeAddPresenter.updateVote(mNoticeId, mNoticeUpdateId, title, mWebContent, back_image_id, image_url, user_baby_data,
                    music_id, send_type, option_content, mVoteType, start_time, end_time);
        } else {
            mNoticeAddPresenter.addVote(title, mWebContent, back_image_id, image_url, user_baby_data,
                    music_id, send_type, option_content, mVoteType, start_time, end_time);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK, so a cancelled child screen leaves the form unchanged.
        if (requestCode == 333 && resultCode == Activity.RESULT_OK) {
            // 选择图片
            List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            // Real file paths are collected for compression; the wait dialog opened next is closed
            // by uploadPictureSuccess.
            List<String> data_list = new ArrayList<>();
            for (LocalMedia localMedia : list) {
                data_list.add(localMedia.getRealPath());
            }
            WaitDialog.show(NoticeVoteEditActivity.this, "正在加载...");
            compressPicture(data_list);
        }
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // 背景音乐
            if (data != null) {
                // The music reply is null-checked before its extras are read.
                mMusicId = data.getStringExtra("music_id");
                mTvMusicName.setText(data.getStringExtra("music_name"));
            }
        }
        if (requestCode == 444 && resultCode == Activity.RESULT_OK) {
            // 范围
            if (data.getStringExtra("range_user_data") != null) {
                // A reply without range_user_data keeps the previous range; otherwise data and
                // type are replaced together and the hint shows that a range is set.
                mRange_user_data = data.getStringExtra("range_user_data");
                mRange_user_type = data.getStringExtra("range_user_type");
                mTvRangUserName.setHint("去查看");
            }
        }
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            // 编辑内容
            if (data.getStringExtra("web_content") != null) {
                // The template name is updated only when present, so a plain content edit keeps
                // the shown template; the label and selected state follow whether the returned
                // HTML is blank.
                mWebContent = data.getStringExtra("web_content");
                if (StringUtils.isNotBlank(data.getStringExtra("web_template_name"))) {
                    mTvTemplateName.setText(data.getStringExtra("web_template_name"));
                }
                if (StringUtils.isNotBlank(mWebContent)) {
                    mTvContentEdit.setSelected(true); // 已编辑
                    mTvContentEdit.setText("已编辑");
                } else {
                    mTvContentEdit.setSelected(false);
                    mTvContentEdit.setText("去编辑");
                }
            }
        }
    }

    /**
     * 压缩图片文件
     */
    private void compressPicture(List<String> path) {
        // Compression comes before upload: success passes the compressed files to the upload
        // presenter, whose reply lands in uploadPictureSuccess or uploadPictureFail, while failure
        // just shows the message.
        PictureCompressUtils.compressPicture(this, path, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> list) {
                mUploadManyPicturePresenter.uploadManyPicture(list);
            }

            @Override
            public void failCompress(String message) {
                TipDialog.show(NoticeVoteEditActivity.this, message, TipDialog.TYPE.WARNING);
            }
        });
    }

    /**
     * 时间选择器
     */
    private void showTimeDialog(String typeTime) {
        // Any type other than "start" is treated as the end picker; the wheel opens at the current
        // time within the range constants, with five visible rows and circular scrolling in each
        // column.
        String title_text = "请选择开始时间";
        if (!"start".equals(typeTime)) {
            title_text = "请选择结束时间";
        }
        // 31：年月日时分
        TimePicker picker = new TimePicker.Builder(this, 31, new TimePicker.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(TimePicker picker, Date date) {
                // Picking a start after an existing end clears the end, and compareTimeSizes also
                // shows its warning; e.g. start 10:00 with end 09:30 on the same day empties the
                // end field.
                if ("start".equals(typeTime)) {
                    mSelectStartTime = mSimpleDateFormat.format(date);
                    mTvStartTime.setText(mSelectStartTime);
                    if (StringUtils.isNotBlank(mSelectEndTime)) {
                        // 对比一下时间
                        if (!compareTimeSizes(mSelectStartTime, mSelectEndTime, mSimpleDateFormat)) {
                            // 开始时间大于结束时间
                            mSelectEndTime = "";
                            mTvEndTime.setText(mSelectEndTime);
                        }
                    }
                } else {
                    // A new end is kept only if it is not before the start; otherwise the previous
                    // end stays and the warning appears.
                    String time = mSimpleDateFormat.format(date);
                    if (compareTimeSizes(mSelectStartTime, time, mSimpleDateFormat)) {
                        mSelectEndTime = time;
                        mTvEndTime.setText(mSelectEndTime);
                    }
                }
            }
        })
                .setRangDate(Constant.PICKERSTARTTIME, Constant.PICKERENDTIME) // 2000年至2099年（东八区）
                .setSelectedDate(System.currentTimeMillis())
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                        pickerView.setVisibleItemCount(5);
                        pickerView.setIsCirculation(true);
                    }
                })
                .setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int unit, int value, long time) {
                        // Delegates unchanged, so the default labels are shown.
                        return super.format(picker, unit, value, time);
                    }
                })
                .create();
        // The title can only be set after create(), once the dialog exists; the cast assumes the
        // picker's dialog is a PickerDialog.
        PickerDialog dialog = (PickerDialog) picker.dialog();
        TextView titleView = dialog.getTitleView();
        titleView.setText(title_text);
        picker.show();
    }

    /**
     * 比较时间大小
     *
     * @return true starTime不大于endTime
     */
    private boolean compareTimeSizes(String starTime, String endTime, SimpleDateFormat sdf) {
        // A blank input returns false with a warning, so callers treat it like an out-of-order
        // pair.
        if (StringUtils.isBlank(starTime)) {
            TipDialog.show(NoticeVoteEditActivity.this, "请选择开始时间", TipDialog.TYPE.WARNING);
            return false;
        }
        if (StringUtils.isBlank(endTime)) {
            TipDialog.show(NoticeVoteEditActivity.this, "请选择结束时间", TipDialog.TYPE.WARNING);
            return false;
        }
        // Both strings are parsed with the same pattern they were formatted with, so the
        // millisecond values compare correctly.
        long sttime = DateUtils.string2Millis(starTime, sdf);
        long edtime = DateUtils.string2Millis(endTime, sdf);
        // Only a strictly later start fails: 09:30 to 09:30 returns true, while 09:30 to 09:00
        // returns false.
        if (sttime > edtime) {
            TipDialog.show(NoticeVoteEditActivity.this, "开始时间不能大于结束时间", TipDialog.TYPE.WARNING);
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }

    @Override
    public void uploadPictureSuccess(Response<List<PictureResultBean>> response) {
        // Closes the wait dialog opened in onActivityResult, then turns the returned picture beans
        // into URLs and appends them to the cover list.
        WaitDialog.dismiss();
        // 图片上传成功回调
        if (response.getData() != null) {
            mListIcon.addAll(ZKStringUtils.pictureBeanToList(response.getData()));
        }
        mAdapterIcon.notifyDataSetChanged();
    }

    @Override
    public void uploadPictureFail(ApiException e) {
        TipDialog.show(NoticeVoteEditActivity.this, e.getMessage(), TipDialog.TYPE.ERROR);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_notice_vote_edit;
    }

    @Override
    public void addSuccess(Response<Object> response) {
        // Posts an EventNoticeBean to EventBus subscribers and closes any open NoticeInfoActivity;
        // this screen itself finishes only after the success tip is dismissed.
        EventBus.getDefault().post(new EventNoticeBean());
        ActivityUtils.getManager().finishActivity(NoticeInfoActivity.class);
        TipDialog.show(NoticeVoteEditActivity.this, response.getMsg(), TipDialog.TYPE.SUCCESS)
                .setOnDismissListener(new VOnDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
    }

    @Override
    public void addFail(ApiException e) {
        TipDialog.show(NoticeVoteEditActivity.this, e.getMsg(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void getInfoSuccess(Response<NoticeCommonGroupInfoBean> response) {
        // A reply without data shows the empty state instead of the form.
        if (response.getData() != null) {
            NoticeCommonGroupInfoBean bean = response.getData();
            // The outer notice_id is stored separately for updateVote, while the editable fields
            // come from the nested data.
            mNoticeUpdateId = bean.getNotice_id();
            if (bean.getData() != null) {
                NoticeCommonInfoBean info = bean.getData();
                mEtTitle.setText(info.getTitle());
                if (StringUtils.isNotBlank(info.getImage_url())) {
                    mListIcon.add(info.getImage_url());
                    mAdapterIcon.notifyDataSetChanged();
                }
                // The background is restored only when its flag is "1" and an id is present, so an
                // unset background stays empty.
                if (StringUtils.equals("1", info.getIs_back_image()) && info.getBack_image_id() != null && StringUtils.isNotBlank(info.getBack_image_id())) {
                    mBack_image_id = info.getBack_image_id();
                    mAdapterBg.setSelectId(mBack_image_id);
                }
                if (StringUtils.equals("1", info.getIs_music()) && StringUtils.isNotBlank(info.getMusic_id())) {
                    mMusicId = info.getMusic_id();
                    mTvMusicName.setText(info.getMusic_name());
                }
                // Loaded options are appended to the list bound to the option adapter, and the
                // vote icon is set from the same vote type.
                mListOption.addAll(info.getVote_data());
                mVoteType = info.getVote_type();
                mSelectEndTime = info.getEnd_time();
                mSelectStartTime = info.getStart_time();
                mTvStartTime.setText(mSelectStartTime);
                mTvEndTime.setText(mSelectEndTime);
                mIvVoteType.setSelected("2".equals(info.getVote_type()));
                mAdapterOption.notifyDataSetChanged();
                mWebContent = info.getContent();
                if (StringUtils.isNotBlank(mWebContent)) {
                    mTvContentEdit.setSelected(true); // 已编辑
                    mTvContentEdit.setText("已编辑");
                } else {
                    mTvContentEdit.setSelected(false);
                    mTvContentEdit.setText("去编辑");
                }
            }
            // The range is read from the outer bean, and its send_type is mapped back to the type
            // names submitData expects: "1" all, "2" teacher, "3" parent.
            mRange_user_data = bean.getUser_baby_data();
            if ("1".equals(bean.getSend_type())) {
                mRange_user_type = "all";
            } else if ("2".equals(bean.getSend_type())) {
                mRange_user_type = "teacher";
            } else if ("3".equals(bean.getSend_type())) {
                mRange_user_type = "parent";
            }
            mTvRangUserName.setHint("去查看");
            showStateLayout(true, "");
        } else {
            showStateLayout(false, "获取详情失败");
        }
    }

    @Override
    public void getInfoFail(ApiException e) {
        showStateLayout(false, e.getMsg());
    }

    private void showStateLayout(boolean b, String error) {
        // true shows the form and false shows the empty state with the given message; nothing
        // happens while the layout is null.
        if (mStatefulLayout != null) {
            if (b) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(error);
            }
        }
    }

    @Override
    public void getBgSuccess(Response<List<CampusBgPictureBean>> response) {
        // Clearing first means a repeated reply replaces the strip instead of duplicating items,
        // and a null payload leaves it empty.
        mListBg.clear();
        if (response.getData() != null) {
            mListBg.addAll(response.getData());
        }
        mAdapterBg.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in init, so this screen receives no events after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }
}
