/*
 * Screen for writing a plain notice or editing an existing one, then submitting it through
 * NoticeAddPresenter. init picks the mode from the intent. In edit mode it loads the notice, and
 * getInfoSuccess copies the title, picture, background, music, content and publish range into
 * fields that submitData later reads. Music, range and content come back from other screens
 * through onActivityResult, keyed by request code. A picked picture is compressed, uploaded by
 * UploadManyPicturePresenter, and its returned URL is kept in mListIcon. Presenter callbacks
 * arrive in the View interface methods, which update the dialogs and the state layout.
 */
package com.meltenex.mkdg.ui.notice;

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
import com.meltenex.mkdg.bean.event_bean.EventNoticeBean;
import com.meltenex.mkdg.bean.result.campus_news.CampusBgPictureBean;
import com.meltenex.mkdg.bean.result.notice.NoticeCommonGroupInfoBean;
import com.meltenex.mkdg.bean.result.notice.NoticeCommonInfoBean;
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
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two presenters are created for this screen, and init fetches them by index 0 and 1, so the order
 * listed here must match those casts.
 */
@CreatePresenter(presenter = {UploadManyPicturePresenter.class, NoticeAddPresenter.class})
public class NoticeAddActivity extends BaseMvpActivity implements UploadManyPictureView, NoticeAddView {
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.tv_notice_add_music)
    TextView mTvMusicName;
    @BindView(R.id.tv_notice_add_range)
    TextView mTvRangUserName;
    @BindView(R.id.tv_notice_add_template)
    TextView mTvTemplateName;
    @BindView(R.id.tv_campus_article_content_edit)
    TextView mTvContentEdit;
    @BindView(R.id.et_notice_add_title)
    EditText mEtTitle;
    @BindView(R.id.rv_notice_add_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.rv_notice_add_bg)
    RecyclerView mRvBg;
    @BindView(R.id.sfl_notice_add)
    StatefulLayout mStatefulLayout;


    private String mWebContent = "";//编辑的文本内容
    private String mMusicId = "";//背景音乐 id
    private String mBack_image_id = "";//背景图 id
    // Selection payload from NoticeUserActivity that is passed back to that screen when it is
    // reopened and sent unchanged on submit; a blank value blocks submission.
    private String mRange_user_data = "";//选择用户数据
    // submitData maps these values to type codes 1, 2 and 3, and getInfoSuccess maps the codes
    // back.
    private String mRange_user_type = "";//选择用户标识（all：全校   teacher：全校老师  parent：全校家长）

    // Picture URLs for the single notice image, shared with mAdapterIcon and the previewer;
    // submitData sends only the first entry, or an empty string when the list is empty.
    private List<String> mListIcon = new ArrayList<>();
    private UploadPictureAdapter mAdapterIcon;//通知图片适配器
    private CampusBgPictureAdapter mAdapterBg;//背景图适配器
    private List<CampusBgPictureBean> mListBg = new ArrayList<>();//背景列表数据源
    // A non-blank value switches submitData from add to update.
    private String mNoticeId = "";//编辑时 通知id
    // Taken from the loaded detail's notice_id and sent alongside mNoticeId when updating.
    private String mNoticeUpdateId = "";//更新时提交的 通知id

    private UploadManyPicturePresenter mUploadManyPicturePresenter;
    private NoticeAddPresenter mNoticeAddPresenter;

    @Override
    public void init() {
        // The guard keeps a repeated init from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mUploadManyPicturePresenter = (UploadManyPicturePresenter) getPresenterProviders().getPresenter(0);
        mNoticeAddPresenter = (NoticeAddPresenter) getPresenterProviders().getPresenter(1);

        Intent intent = getIntent();
        // Adapters are attached before the requests below are issued, so their callbacks have
        // adapters to fill.
        initRvPicture();
        initRvBg();

        // Only the exact extra "edit" enters edit mode; a missing extra or any other value opens a
        // blank form.
        if ("edit".equals(intent.getStringExtra("intent_type"))) {
            mNoticeId = intent.getStringExtra("notice_id");
            mTvTitle.setText("编辑普通通知");
            // The loading state stays until getInfoSuccess or getInfoFail switches it through
            // showStateLayout.
            mStatefulLayout.showLoading();
            mNoticeAddPresenter.getInfo(mNoticeId);
        } else {
            mTvTitle.setText("新增普通通知");
            mStatefulLayout.showContent();

        }
        mTvRight.setText("提交");

        // The background list is fetched in both modes; in edit mode the request is issued right
        // after getInfo.
        mNoticeAddPresenter.getBgList();
    }

    /**
     * 初始化背景选择器
     */
    private void initRvBg() {
        mRvBg.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mAdapterBg = new CampusBgPictureAdapter(R.layout.campus_article_bg_item, mListBg);
        mAdapterBg.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting an item stores its id as the one background to submit and tells the
                // adapter which id to mark; tapping the current item again keeps the same id.
                CampusBgPictureBean bean = mListBg.get(position);
                if (!mBack_image_id.equals(bean.getId())) {
                    mBack_image_id = bean.getId();
                }

                mAdapterBg.setSelectId(mBack_image_id);
            }
        });
        mRvBg.setAdapter(mAdapterBg);
    }

    /**
     * 初始化通知图片选择器
     */
    private void initRvPicture() {
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapterIcon = new UploadPictureAdapter(mListIcon, this);
        // Caps the grid at one picture, matching the single image value that submitData sends.
        mAdapterIcon.setMaxPicture(1);
        mRvPicture.setAdapter(mAdapterIcon);
        mAdapterIcon.setUploadPictureListener(new UploadPictureListener() {
            @Override
            public void bigItem(int position) {
                PreviewBuilder.from(NoticeAddActivity.this)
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
                // The bounds check ignores a position past the end of the list, but the adapter is
                // refreshed either way.
                if (mListIcon.size() > position) {
                    mListIcon.remove(position);
                }
                mAdapterIcon.notifyDataSetChanged();
            }

            @Override
            public void addItem() {
                // Opens the picker only while no picture is held, asking for 1 - size images,
                // which inside this branch is 1; the result returns under request code 333.
                if (mListIcon.size() == 0) {
                    PictureSelectUtils.selectPicture(NoticeAddActivity.this, 1 - mListIcon.size(), 333);
                }
            }
        });
    }

    // Each listed id maps to one case below, and NoticeAddActivity_ViewBinding routes every listed
    // view here.
    @OnClick({R.id.common_back, R.id.common_right, R.id.ll_notice_add_music, R.id.ll_notice_add_range, R.id.ll_notice_add_template, R.id.ll_campus_article_content_edit})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                //提交
                submitData();
                break;
            case R.id.ll_notice_add_music:
                //背景音乐
                Intent intentMusic = new Intent(this, BgMusicActivity.class);
                // The result is handled under 111, which reads music_id and music_name.
                startActivityForResult(intentMusic, 111);
                break;
            case R.id.ll_notice_add_range:
                //选择范围
                Intent intentRange = new Intent(this, NoticeUserActivity.class);
                // The current selection is passed in so the range screen can start from it; the
                // result returns under 444.
                intentRange.putExtra("range_user_data", mRange_user_data);
                intentRange.putExtra("range_user_type", mRange_user_type);
                startActivityForResult(intentRange, 444);
                break;
            case R.id.ll_notice_add_template:
                //模板选择
                Intent intentTemplate = new Intent(this, NoticeTemplateActivity.class);
                // Shares request code 222 with the content editor, so its result is read through
                // the same web_content branch of onActivityResult.
                startActivityForResult(intentTemplate, 222);
                break;
            case R.id.ll_campus_article_content_edit:
                //编辑内容
                Intent intentContent = new Intent(this, HtmlCreateActivity.class);
                // Existing HTML is sent so the editor reopens with it; the edited text returns
                // under 222.
                intentContent.putExtra("web_content", mWebContent);
                startActivityForResult(intentContent, 222);
                break;

            default:
                break;
        }
    }


    /**
     * 提交数据
     */
    private void submitData() {
        // Checks run in the order title, content, range, and the first failure shows a warning and
        // stops before any dialog or request.
        if (ZKStringUtils.inputIsEmpty(mEtTitle)) {
            TipDialog.show(this, "请输入标题", TipDialog.TYPE.WARNING);
            return;
        }
        if (StringUtils.isBlank(mWebContent)) {
            TipDialog.show(this, "请输入文本内容", TipDialog.TYPE.WARNING);
            return;
        }

        String tempTitle = mEtTitle.getText().toString();
        String tempIcon = "";
        // Only the first picture is sent; with none, the icon goes as an empty string.
        if (mListIcon.size() > 0) {
            tempIcon = mListIcon.get(0);
        }

        if (StringUtils.isBlank(mRange_user_data)) {
            TipDialog.show(this, "请选择发布范围", TipDialog.TYPE.WARNING);
            return;
        }

        // Shown only after every check passes, so a rejected form never opens the wait dialog.
        WaitDialog.show(this, "正在请求...");

        // Maps the range type to the server code: all is 1, teacher 2, parent 3; any other value,
        // including empty, sends an empty string.
        String tempType = "";//发布范围类型
        if ("all".equals(mRange_user_type)) {
            tempType = "1";
        } else if ("teacher".equals(mRange_user_type)) {
            tempType = "2";
        } else if ("parent".equals(mRange_user_type)) {
            tempType = "3";
        }

        // A notice id taken from the edit intent decides between update and add; update also
        // carries mNoticeUpdateId from the loaded detail.
        if (StringUtils.isNotBlank(mNoticeId)) {
            //编辑
            mNoticeAddPresenter.updateCommon(mNoticeId, mNoticeUpdateId, tempTitle, mWebContent, mBack_image_id, tempIcon, mRange_user_data, mMusicId, tempType);
        } else {
            //新增
            mNoticeAddPresenter.addCommon(tempTitle, mWebContent, mBack_image_id, tempIcon, mRange_user_data, mMusicId, tempType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked media become file paths via getRealPath and are then compressed and uploaded; the
        // wait dialog shown here is dismissed in uploadPictureSuccess.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            //通知图片
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            List<String> temp = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                temp.add(localMedia.getRealPath());
            }
            WaitDialog.show(this, "正在加载...");
            compressPicture(temp);
        }
        if (requestCode == 111 && resultCode == RESULT_OK) {
            //背景音乐
            if (data != null) {
                mMusicId = data.getStringExtra("music_id");
                mTvMusicName.setText(data.getStringExtra("music_name"));
            }
        }

        // The range is replaced only when the result carries range_user_data, and the type is
        // copied alongside it.
        if (requestCode == 444 && resultCode == RESULT_OK) {
            //选择范围
            if (data.getStringExtra("range_user_data") != null) {
                mRange_user_data = data.getStringExtra("range_user_data");
                mRange_user_type = data.getStringExtra("range_user_type");
                mTvRangUserName.setHint("去查看");
            }
        }
        // A result without web_content leaves the current content as it is; a blank one is stored
        // but shows the not-edited label, and submitData then rejects it.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            //文本编辑内容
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

    /**
     * 压缩图片
     *
     * @param listOld
     */
    private void compressPicture(List<String> listOld) {
        // On success the compressed files go straight to the upload presenter, whose result
        // arrives in uploadPictureSuccess or uploadPictureFail; on failure the error text is shown
        // as a warning.
        PictureCompressUtils.compressPicture(this, listOld, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> listFileNew) {
                mUploadManyPicturePresenter.uploadManyPicture(listFileNew);
            }

            @Override
            public void failCompress(String error) {
                TipDialog.show(NoticeAddActivity.this, error, TipDialog.TYPE.WARNING);
            }
        });
    }

    @Override
    public void uploadPictureSuccess(Response<List<PictureResultBean>> response) {
        // URLs from the upload response are appended to mListIcon; null data leaves the list
        // unchanged, but the grid still refreshes.
        WaitDialog.dismiss();
        if (response.getData() != null) {
            mListIcon.addAll(ZKStringUtils.pictureBeanToList(response.getData()));
        }
        mAdapterIcon.notifyDataSetChanged();
    }


    @Override
    public void uploadPictureFail(ApiException e) {
        TipDialog.show(this, e.getMessage(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void addSuccess(Response<Object> response) {
        // Posts an EventNoticeBean for other subscribers and closes any open NoticeInfoActivity;
        // this screen finishes only after the success tip is dismissed.
        EventBus.getDefault().post(new EventNoticeBean());
        ActivityUtils.getManager().finishActivity(NoticeInfoActivity.class);
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS)
                .setOnDismissListener(new VOnDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
    }

    @Override
    public void addFail(ApiException e) {
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }


    @Override
    public void getInfoSuccess(Response<NoticeCommonGroupInfoBean> response) {
        // A null body shows the empty state with a fixed message; otherwise the detail is copied
        // into the same fields a new notice would fill, so submitData works the same way in both
        // modes.
        if (response.getData() != null) {
            NoticeCommonGroupInfoBean tempBean = response.getData();
            // Kept apart from mNoticeId and sent as the second id on update.
            mNoticeUpdateId = tempBean.getNotice_id();

            if (tempBean.getData() != null) {
                NoticeCommonInfoBean infoBean = tempBean.getData();
                mEtTitle.setText(infoBean.getTitle());

                if (StringUtils.isNotBlank(infoBean.getImage_url())) {
                    mListIcon.add(infoBean.getImage_url());
                    mAdapterIcon.notifyDataSetChanged();
                }

                // Background and music are restored only when their flag is exactly "1" and the id
                // is not blank; otherwise the field initial values remain.
                if (StringUtils.equals("1", infoBean.getIs_back_image())) {
                    //是否选择背景图
                    if (infoBean.getBack_image_id() != null && StringUtils.isNotBlank(infoBean.getBack_image_id())) {
                        //背景图 关联 id
                        mBack_image_id = infoBean.getBack_image_id();

                        mAdapterBg.setSelectId(mBack_image_id);
                    }

                }
                if (StringUtils.equals("1", infoBean.getIs_music())) {
                    //是否选择背景音
                    if (StringUtils.isNotBlank(infoBean.getMusic_id())) {
                        //音乐id
                        mMusicId = infoBean.getMusic_id();
                        mTvMusicName.setText(infoBean.getMusic_name());
                    }
                }
                //文本内容
                mWebContent = infoBean.getContent();
                if (StringUtils.isNotBlank(mWebContent)) {
                    mTvContentEdit.setSelected(true);
                    mTvContentEdit.setText("已编辑");
                } else {
                    mTvContentEdit.setSelected(false);
                    mTvContentEdit.setText("去编辑");
                }
            }

            // Send type codes 1, 2 and 3 map back to all, teacher and parent, the inverse of
            // submitData; any other code leaves the type unchanged.
            mRange_user_data = tempBean.getUser_baby_data();
            if ("1".equals(tempBean.getSend_type())) {
                mRange_user_type = "all";
            } else if ("2".equals(tempBean.getSend_type())) {
                mRange_user_type = "teacher";
            } else if ("3".equals(tempBean.getSend_type())) {
                mRange_user_type = "parent";
            }

            mTvRangUserName.setHint("去查看");

            // Switches from the loading state set in init to the content.
            showStateLayout(true, "");


        } else {
            showStateLayout(false, "获取详情失败");
        }


    }


    @Override
    public void getInfoFail(ApiException e) {
        showStateLayout(false, e.getMsg());
    }


    @Override
    public void getBgSuccess(Response<List<CampusBgPictureBean>> response) {
        // The list is cleared first so each response replaces the old entries rather than
        // appending to them; null data leaves it empty.
        mListBg.clear();
        if (response.getData() != null) {
            mListBg.addAll(response.getData());
        }
        mAdapterBg.notifyDataSetChanged();
    }

    /**
     * 展示列表状态布局
     *
     * @param result
     * @param msg
     */
    private void showStateLayout(boolean result, String msg) {
        // The null check covers a callback that arrives after unbind has cleared the bound views.
        if (mStatefulLayout != null) {
            if (result) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so EventBus no longer holds a reference to the
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_notice_add;
    }


    // The register call in init needs at least one Subscribe method on this class, which EventBus
    // requires; this one accepts any event on the main thread and changes nothing.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }
}
