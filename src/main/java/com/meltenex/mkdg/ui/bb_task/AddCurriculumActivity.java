/*
 * Provides a screen for composing and submitting a course in one of two modes, tuwen or shipin,
 * chosen by toggling the selected state of two layouts. Each mode shows its own inputs: a
 * background id and rich-text content for tuwen, or an uploaded video and an intro for shipin.
 * Title, cover image and classes are needed in both modes. Child screens are opened for results,
 * and onActivityResult and the presenter callbacks write the picked values into shared fields. On
 * submit, submintData validates those fields and calls addData, uploading the picked video first
 * when needed. When an "id" extra is present, the course is loaded and getnewsInfoSuccess fills in
 * the same fields.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.tip.ToastUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.common.PictureResultBean;
import com.meltenex.mkdg.bean.result.campus_news.CampusBgPictureBean;
import com.meltenex.mkdg.bean.result.campus_news.CampusNewsInfoBean;
import com.meltenex.mkdg.common.pv.UpLoadVideoPresenter;
import com.meltenex.mkdg.common.pv.UpLoadVideoView;
import com.meltenex.mkdg.common.pv.UploadManyPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadManyPictureView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_task.pv.presenter.AddCurriculumPresenter;
import com.meltenex.mkdg.ui.bb_task.pv.view.AddCurriculumView;
import com.meltenex.mkdg.ui.campus_news.Category_listBean;
import com.meltenex.mkdg.ui.campus_news.adapter.CampusBgPictureAdapter;
import com.meltenex.mkdg.ui.campus_news.pv.presenter.CampusEditPresenter;
import com.meltenex.mkdg.ui.campus_news.pv.view.CampusEditView;
import com.meltenex.mkdg.ui.htmledit.HtmlCreateActivity;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.round.RoundTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The order of this array matters, because init reads the presenters back by index 0 to 3 and
 * casts them; reordering the entries breaks those casts.
 */
@CreatePresenter(presenter = {AddCurriculumPresenter.class, UploadManyPicturePresenter.class, UpLoadVideoPresenter.class, CampusEditPresenter.class})
public class AddCurriculumActivity extends BaseMvpActivity implements AddCurriculumView, UploadManyPictureView, UpLoadVideoView, CampusEditView {
    // The four presenter fields are assigned only in init, from the providers set up by the
    // annotation above.
    UploadManyPicturePresenter mUploadManyPicturePresenter;
    UpLoadVideoPresenter upLoadVideoPresenter;
    AddCurriculumPresenter addCurriculumPresenter;
    CampusEditPresenter campusEditPresenter;
    @BindView(R.id.common_back)
    TextView common_back;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    //背景
    @BindView(R.id.backtv)
    TextView backtv;
    @BindView(R.id.rv_campus_article_bg)
    RecyclerView mRvBg;
    // 班级
    @BindView(R.id.ll_add_bb_task_cla)
    LinearLayout ll_add_bb_task_cla;
    @BindView(R.id.tv_add_bb_task_cla)
    TextView mTvCla;
    //标题
    @BindView(R.id.titleedit)
    EditText titleedit;
    @BindView(R.id.selectimg)
    ImageView selectimg;
    @BindView(R.id.contenttv)
    TextView contenttv;
    @BindView(R.id.contentll)
    LinearLayout contentll;
    @BindView(R.id.contentedit)
    TextView contentedit;
    @BindView(R.id.videotv)
    TextView videotv;
    @BindView(R.id.videorl)
    RelativeLayout videorl;
    @BindView(R.id.videoimgyulan)
    ImageView videoimgyulan;
    @BindView(R.id.startvideo)
    ImageView startvideo;
    @BindView(R.id.kechegnjianjietv)
    TextView kechegnjianjietv;
    @BindView(R.id.jianjieedit)
    TextView jianjieedit;
    @BindView(R.id.tuwen)
    LinearLayout tuwen;
    @BindView(R.id.shipin)
    LinearLayout shipin;
    private CampusBgPictureAdapter mAdapterBg;
    // Holds the background choices shown by mAdapterBg. getBgSuccess clears and refills this same
    // list, and the item click listener reads from it by position.
    private List<CampusBgPictureBean> mListBg = new ArrayList<>();
    @BindView(R.id.rtv_add_bb_task_submit)
    RoundTextView rtv_add_bb_task_submit;
    // Starts empty rather than null, so the equals call in the background click listener is safe.
    // submintData treats empty as no background chosen in tuwen mode.
    private String mBack_image_id = "";
    // Ids of the selected classes, passed to TaskMeClaSelectActivity so it can show the current
    // choice; claStr holds the same ids joined by commas.
    private ArrayList<String> mListClsList = new ArrayList<>();
    // Content returned by HtmlCreateActivity, sent back to it on the next edit so editing resumes
    // from the saved text.
    private String mWebContent = "";
    @BindView(R.id.deletell)
    LinearLayout deletell;
    @BindView(R.id.deletevideo)
    ImageView deletevideo;
    // Stays empty unless getnewsInfoSuccess sets it from a loaded course, and is passed as the
    // first argument of addData.
    private String id = "";
    // Null until classes are picked or a course is loaded; submintData rejects both null and
    // empty.
    private String claStr;
    // A non-empty value means the video is already uploaded or came from a loaded course, which
    // makes submit skip the upload.
    private String videoid;
    // Cover path taken from the upload response or from a loaded course's image_url. Cleared by
    // deletell, after which tapping selectimg opens the picker again.
    private String tumppath;
    // Either the local path of a picked video or a URL from the server. It is used both as the
    // preview source and as the upload source.
    private String videourl;
    // Set only from a loaded course and handed to the video player as its "intro" extra.
    private String intro;
    @Override
    public void init() {
        // 配置presenter
        addCurriculumPresenter = (AddCurriculumPresenter) getPresenterProviders().getPresenter(0);
        mUploadManyPicturePresenter = (UploadManyPicturePresenter) getPresenterProviders().getPresenter(1);
        upLoadVideoPresenter = (UpLoadVideoPresenter) getPresenterProviders().getPresenter(2);
        campusEditPresenter = (CampusEditPresenter) getPresenterProviders().getPresenter(3);
        mTvTitle.setText("发布课程");
        common_back.setOnClickListener(view -> finish());
        // 背景列表
        initRvBg();
        //发布类型
        tuwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuwen.setSelected(true);
                shipin.setSelected(false);
                backtv.setVisibility(View.VISIBLE);
                mRvBg.setVisibility(View.VISIBLE);
                contenttv.setVisibility(View.VISIBLE);
                contentll.setVisibility(View.VISIBLE);

                videotv.setVisibility(View.GONE);
                videorl.setVisibility(View.GONE);
                kechegnjianjietv.setVisibility(View.GONE);
                jianjieedit.setVisibility(View.GONE);
            }
        });
        // Switches to shipin mode. This mirrors the tuwen listener, and the same block appears in
        // the no-id branch below and in getnewsInfoSuccess.
        shipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuwen.setSelected(false);
                shipin.setSelected(true);
                contenttv.setVisibility(View.GONE);
                contentll.setVisibility(View.GONE);
                backtv.setVisibility(View.GONE);
                mRvBg.setVisibility(View.GONE);

                videotv.setVisibility(View.VISIBLE);
                videorl.setVisibility(View.VISIBLE);
                kechegnjianjietv.setVisibility(View.VISIBLE);
                jianjieedit.setVisibility(View.VISIBLE);
            }
        });
        //编辑
        contentll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(AddCurriculumActivity.this, HtmlCreateActivity.class);
                it.putExtra("web_content", mWebContent);
                // Request code 222 routes the editor's result to the web_content branch of
                // onActivityResult.
                startActivityForResult(it, 222);
            }
        });

        selectimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once a cover exists, a tap previews it instead of picking, so replacing the
                // cover takes a tap on deletell first.
                if (!TextUtils.isEmpty(tumppath)) {
                    List<String> images = new ArrayList<>();
                    images.add(tumppath);
                    PreviewBuilder.from(AddCurriculumActivity.this)
                            .setStringImgs(images)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setLoadPicture(false)
                            .setType(PreviewBuilder.IndicatorType.Number)
                            .start();
                } else {
                    // Picks one picture under request 666; onActivityResult then compresses it and
                    // uploads it.
                    PictureSelectUtils.selectPicture(AddCurriculumActivity.this, 1, 666);
                }
            }
        });

        deletell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty tumppath makes submintData stop at the cover check until a new cover is
                // uploaded.
                tumppath = "";
                selectimg.setImageResource(R.mipmap.icon_selectimg);

            }
        });
        deletevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are cleared. The next tap on videorl opens the picker, and a shipin
                // submit then reaches submintData and warns that no video is uploaded.
                videoid = "";
                videourl = "";
                videoimgyulan.setImageResource(R.mipmap.icon_selectimg);
                deletevideo.setVisibility(View.GONE);
                startvideo.setVisibility(View.GONE);
            }
        });
        videorl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preview needs both values. Right after picking, videourl is set but videoid is
                // not, so a tap opens the picker again instead of playing the local file.
                if (videoid != null && !"".equals(videoid) && videourl != null && !"".equals(videourl)) {
                    Intent intent = new Intent(AddCurriculumActivity.this, SimpleVideoPlayActivity.class);
                    intent.putExtra("video_path", videourl);
                    intent.putExtra("video_title", "预览上传视频");
                    intent.putExtra("intro", intro);
                    startActivity(intent);
                } else {
                    PictureSelectUtils.selectVideo(AddCurriculumActivity.this, 444);
                }
            }
        });
        ll_add_bb_task_cla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(AddCurriculumActivity.this, TaskMeClaSelectActivity.class);
                it.putStringArrayListExtra("cla_id_list", mListClsList);
                // Request 123 returns the new id list and display names to onActivityResult.
                startActivityForResult(it, 123);
            }
        });
        rtv_add_bb_task_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video is uploaded only when the second mode is active, a video is chosen and
                // no videoid exists yet. A videoid set by an earlier upload or by a loaded course
                // skips the upload; with no video chosen, submintData asks for one.
                // On a successful upload, submission resumes from uploadVideoSuccess.
                if (tuwen.isSelected() || StringUtils.isNotEmpty(videoid) || TextUtils.isEmpty(videourl)) {
                    submintData();
                } else {
                    WaitDialog.show(AddCurriculumActivity.this, "正在加载...");
                    // Uploads from the local path. uploadVideoSuccess or uploadVideoFail dismisses
                    // the wait dialog shown just above.
                    upLoadVideoPresenter.uploaVideo(AddCurriculumActivity.this, videourl);//上传视频
                }
            }
        });
        //背景数据
        campusEditPresenter.getBgList();
        // With an "id" extra the existing course is loaded, and its mode and fields are set once
        // the data arrives. Without one, the screen opens in shipin mode.
        if (getIntent().getStringExtra("id") != null) {
                addCurriculumPresenter.courseinfo(getIntent().getStringExtra("id"));
        }else {

            tuwen.setSelected(false);
            shipin.setSelected(true);
            contenttv.setVisibility(View.GONE);
            contentll.setVisibility(View.GONE);
            backtv.setVisibility(View.GONE);
            mRvBg.setVisibility(View.GONE);

            videotv.setVisibility(View.VISIBLE);
            videorl.setVisibility(View.VISIBLE);
            kechegnjianjietv.setVisibility(View.VISIBLE);
            jianjieedit.setVisibility(View.VISIBLE);
        }
    }

    // Runs the checks in order and stops at the first failure with a warning dialog; the
    // mode-specific checks only apply while that mode's layout is selected.
    private void submintData(){
        if (TextUtils.isEmpty(mBack_image_id)&&tuwen.isSelected()) {
            TipDialog.show(this, "请选择背景!", TipDialog.TYPE.WARNING);
            return;
        }
        if (TextUtils.isEmpty(mWebContent)&&tuwen.isSelected()) {
            TipDialog.show(this, "请编辑文本内容!", TipDialog.TYPE.WARNING);
            return;
        }
        // Shipin mode needs videoid, not just videourl, so only an uploaded or loaded video
        // passes.
        if (TextUtils.isEmpty(videoid)&&shipin.isSelected()) {
            TipDialog.show(this, "请上传视频!", TipDialog.TYPE.WARNING);
            return;
        }


        if (TextUtils.isEmpty(jianjieedit.getText().toString())&&shipin.isSelected()) {
            TipDialog.show(this, "请输入课程简介!", TipDialog.TYPE.WARNING);
            return;
        }
        if (TextUtils.isEmpty(titleedit.getText().toString())) {
            TipDialog.show(this, "请输入标题!", TipDialog.TYPE.WARNING);
            return;
        }
        // The cover is required in both modes and must already be uploaded, since tumppath is only
        // set from upload or load results.
        if (TextUtils.isEmpty(tumppath)) {
            TipDialog.show(this, "请选择封面!", TipDialog.TYPE.WARNING);
            return;
        }
        // After this check, addData gets type "1" when tuwen is selected and "2" otherwise. Fields
        // of the other mode are sent as empty strings: content and background only in tuwen, intro
        // and videoid only in shipin.
        if (TextUtils.isEmpty(claStr)) {
            TipDialog.show(this, "请选择班级!", TipDialog.TYPE.WARNING);
            return;
        }
        //类型1为图文  2为视频

        addCurriculumPresenter.addData(id, titleedit.getText().toString(),tuwen.isSelected() ? "1" : "2", tumppath,tuwen.isSelected() ? mWebContent:"", shipin.isSelected() ? jianjieedit.getText().toString():"", claStr,shipin.isSelected() ? videoid:"",tuwen.isSelected() ? mBack_image_id:"");


    }

    // Lays the backgrounds out horizontally; a tap stores the item's id and passes it to the
    // adapter to show the selection.
    private void initRvBg() {
        mRvBg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapterBg = new CampusBgPictureAdapter(R.layout.campus_article_bg_item, mListBg);
        mAdapterBg.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CampusBgPictureBean bean = mListBg.get(position);
                // Re-tapping the selected item keeps it selected, because setSelectId is called
                // with the same id either way.
                if (!mBack_image_id.equals(bean.getId())) {
                    mBack_image_id = bean.getId();
                }
                mAdapterBg.setSelectId(mBack_image_id);
            }
        });
        mRvBg.setAdapter(mAdapterBg);
    }

    // Compresses the picked images and uploads the resulting files. Success continues in
    // uploadPictureSuccess, and a compression failure closes the wait dialog opened before this
    // call.
    private void compressPicture(List<String> paths) {
        // 压缩图片集合
        PictureCompressUtils.compressPicture(this, paths, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> files) {
                // 使用file上传
                mUploadManyPicturePresenter.uploadManyPicture(files);
            }

            @Override
            public void failCompress(String msg) {
                WaitDialog.dismiss();
                ToastUtils.toast("图片加载失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the cover picker: collects each item's real path, shows a wait dialog and
        // starts compression and upload.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            ArrayList<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            List<String> imgs = new ArrayList<>();
            for (LocalMedia localMedia : list) {
                imgs.add(localMedia.getRealPath());
            }
            Log.e("requestCodedata", "data" + imgs.toString());
            WaitDialog.show(this, "正在加载...");
            compressPicture(imgs);                                      //压缩

        }
        // Result of the editor. The label shows whether any non-blank content came back, while the
        // raw string is kept as returned.
        if (requestCode == 222 && resultCode == RESULT_OK && data.getStringExtra("web_content") != null) {
            mWebContent = data.getStringExtra("web_content");
            //富文本 返回
            if (StringUtils.isNotBlank(mWebContent)) {
                contentedit.setText("已编辑");
            } else {
                contentedit.setText("去编辑");
            }
        }
        // Result of class selection. The old ids are replaced, the names from "cla_name" are
        // shown, and claStr is rebuilt; for example, ids ["3","7"] give "3,7".
        if (requestCode == 123 && resultCode == RESULT_OK) {
            if (data != null && data.getStringArrayListExtra("cla_id_list") != null) {
                String cla_names = data.getStringExtra("cla_name");
                mListClsList.clear();
                mListClsList.addAll(data.getStringArrayListExtra("cla_id_list"));
                mTvCla.setText(cla_names);
                Log.e("requestCodemListClsList", ":" + mListClsList.toString());
                //String类型逗号分隔
                claStr = Stream.of(mListClsList).collect(Collectors.joining(","));
                Log.e("requestCode-claStr", ":" + claStr);
            }
        }
        // Result of the video picker. Only the first path is kept; it becomes videourl and is
        // shown as the thumbnail, and the upload waits until submit.
        if (requestCode == 444 && resultCode == RESULT_OK) {
            ArrayList<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            List<String> imgs = new ArrayList<>();
            for (LocalMedia localMedia : list) {
                imgs.add(localMedia.getRealPath());
            }
            Log.e("requestCodedata", "data" + imgs.toString());
            videourl = imgs.get(0);
            GlideUtil.showImgImageViewNotNull(this, imgs.get(0), videoimgyulan, R.mipmap.ic_v_default);
            deletevideo.setVisibility(View.VISIBLE);
            startvideo.setVisibility(View.VISIBLE);

        }

    }

    // Uses the first returned item's path as the cover, shows it and reveals the delete control.
    @Override
    public void uploadPictureSuccess(Response<List<PictureResultBean>> response) {
        if (response.getData() != null) {
            Logger.d("图片上传成功-->" + response.getData().get(0).getPath());
            WaitDialog.dismiss();
            tumppath = response.getData().get(0).getPath();
            GlideUtil.showImgImageViewNotNull(this, response.getData().get(0).getPath(), selectimg, R.mipmap.ic_v_default);
            deletell.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.toast("图片加载失败");
        }
    }

    @Override
    public void uploadPictureFail(ApiException e) {
        // Also closes the dialog opened when the picture was picked.
        WaitDialog.dismiss();
        ToastUtils.toast(e.getMsg());
    }

    // Only UploadStateType.SUCCESS continues. videoid is assigned inside the delayed runnable,
    // before submintData runs, so the shipin video check passes and submission finishes without
    // another tap. Any other state only shows a toast.
    @Override
    public void uploadVideoSuccess(String vid, UploadStateType uploadStateType, String videoUrl) {
        WaitDialog.dismiss();
        Log.e("uploadVideoSuccess", "" + uploadStateType);
        if (uploadStateType == UploadStateType.SUCCESS) {
            videorl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoid = vid;
                    submintData();
                }
            }, 100);
        } else {
            ToastUtils.toast("视频上传失败");
        }

    }

    // Fills the video preview from the play_url and image_url keys and keeps the given id, which
    // makes submit skip the upload and lets a videorl tap play videourl.
    @Override
    public void getinfosuccess(String videoid, JSONObject object) {
        WaitDialog.dismiss();
        videourl = object.getString("play_url");
        GlideUtil.showImgImageViewNotNull(this, object.getString("image_url"), videoimgyulan, R.mipmap.ic_v_default);
        this.videoid = videoid;
        deletevideo.setVisibility(View.VISIBLE);
        startvideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void uploadVideoFail(ApiException e) {
        WaitDialog.dismiss();
        ToastUtils.toast(e.getMsg());
    }

    // Replaces the list contents in place; null data leaves the list empty, and the adapter is
    // refreshed either way.
    @Override
    public void getBgSuccess(Response<List<CampusBgPictureBean>> response) {
        mListBg.clear();
        if (response.getData() != null) {
            mListBg.addAll(response.getData());
        }
        mAdapterBg.notifyDataSetChanged();
    }

    @Override
    public void addSuccess(Response<JSONObject> response) {
       // Closes the screen once the course is saved.
       finish();
    }

    // Left empty, so these callbacks have no effect on this screen.
    @Override
    public void addFail(String e) {

    }

    @Override
    public void editSuccess(Response<String> response, String itemid, String status) {

    }

    @Override
    public void editFail(ApiException e) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_addcurriculum;
    }
    // Fills the whole form from a course object. type 1 selects tuwen, and any other value selects
    // shipin.
    @Override
    public void getnewsInfoSuccess(Response<JSONObject> response) {
        JSONObject jsonObject = response.getData();
        // Integer id turned into text so it can be passed straight to addData, which makes later
        // submits carry this course's id.
        id = jsonObject.getInteger("id") + "";
        Log.e("getnewsInfoSuccess", "data" + jsonObject.toString());
        if (jsonObject.getInteger("type") == 1) {//图文
            tuwen.setSelected(true);
            shipin.setSelected(false);
            backtv.setVisibility(View.VISIBLE);
            mRvBg.setVisibility(View.VISIBLE);
            contenttv.setVisibility(View.VISIBLE);
            contentll.setVisibility(View.VISIBLE);

            videotv.setVisibility(View.GONE);
            videorl.setVisibility(View.GONE);
            kechegnjianjietv.setVisibility(View.GONE);
            jianjieedit.setVisibility(View.GONE);


            // Stored as text and passed to the adapter so the loaded background shows as selected
            // once the list is shown.
            mBack_image_id = jsonObject.getInteger("back_image_id") + "";
            mAdapterBg.setSelectId(mBack_image_id);
            mWebContent = jsonObject.getString("content");
        } else {
            tuwen.setSelected(false);
            shipin.setSelected(true);
            contenttv.setVisibility(View.GONE);
            contentll.setVisibility(View.GONE);
            backtv.setVisibility(View.GONE);
            mRvBg.setVisibility(View.GONE);

            videotv.setVisibility(View.VISIBLE);
            videorl.setVisibility(View.VISIBLE);
            kechegnjianjietv.setVisibility(View.VISIBLE);
            jianjieedit.setVisibility(View.VISIBLE);
            jianjieedit.setText(jsonObject.getString("intro"));
            deletevideo.setVisibility(View.VISIBLE);
            startvideo.setVisibility(View.VISIBLE);

            // A loaded video counts as uploaded: videoid is set, so submit calls submintData
            // directly.
            videoid = jsonObject.getString("vod_video_id");
            videourl = jsonObject.getString("video_url");
            GlideUtil.showImgImageViewNotNull(this, jsonObject.getString("video_image_url"), videoimgyulan, R.mipmap.ic_v_default);
        }
        titleedit.setText(jsonObject.getString("title"));

        // The cover and intro are read in both modes; intro is later passed to the video player.
        tumppath = jsonObject.getString("image_url");
        intro = jsonObject.getString("intro");

        GlideUtil.showImgImageViewNotNull(this, tumppath, selectimg, R.mipmap.ic_v_default);
        deletell.setVisibility(View.VISIBLE);
        // The raw class_ids string is kept as claStr and is also split into the id list. For
        // example, "3,7" becomes ["3","7"], which is passed back to the selection screen.
        claStr = jsonObject.getString("class_ids");
        mListClsList.clear();

        String [] classIds= jsonObject.getString("class_ids").split(",");
        for (String classId : classIds) {
            mListClsList.add(classId);
        }

        Log.e("mListClsList", ""+ mListClsList.toString());
        // Shows the class names from the course.
        mTvCla.setText(jsonObject.getString("class_name"));
    }

    @Override
    public void getInfoSuccess(Response<CampusNewsInfoBean> response) {

    }

    @Override
    public void getInfoFail(ApiException e) {

    }

    @Override
    public void getListSuccess(Response<List<Category_listBean>> response) {

    }

}
