/*
 * Lets the user compose a post from text, either several pictures or one video, and a set of class
 * ids, then submits it through DynamicAddPresenter. Pictures go through the picker (request 666),
 * compression and batch upload, and come back as URLs that mergeNetTypeData appends to
 * mListMultiple. A video comes from the gallery (444) or the system recorder (555) and replaces
 * the whole list with one entry holding its file path. On submit, a video is uploaded first, and
 * uploadVideoSuccess then calls submitData with the returned id; without a video, submitData runs
 * at once with an empty id. mListMultiple is the shared model behind the grid adapter, the preview
 * and the choice of post type.
 */
package com.meltenex.mkdg.ui.dynamic;

import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.common.PictureResultBean;
import com.meltenex.mkdg.bean.event_bean.EventDynamicBean;
import com.meltenex.mkdg.bean.result.bb_task.AudioFormBean;
import com.meltenex.mkdg.common.adapter.UploadMultipleAdapter;
import com.meltenex.mkdg.common.adapter.listener.UploadMultipleListener;
import com.meltenex.mkdg.common.pv.UpLoadVideoPresenter;
import com.meltenex.mkdg.common.pv.UpLoadVideoView;
import com.meltenex.mkdg.common.pv.UploadManyPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadManyPictureView;
import com.meltenex.mkdg.common.view.CommonOperationView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_task.TaskMeClaSelectActivity;
import com.meltenex.mkdg.ui.bb_task.video.RecordVideoUriResult;
import com.meltenex.mkdg.ui.bb_task.video.RecordVideoUtils;
import com.meltenex.mkdg.ui.dynamic.pv.presenter.DynamicAddPresenter;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.VBottomMenu;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnMenuItemClickListener;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The order of presenters here fixes the indices 0, 1 and 2 that init uses to fetch and cast them,
 * so reordering this list breaks those casts.
 */
@CreatePresenter(presenter = {UpLoadVideoPresenter.class, UploadManyPicturePresenter.class, DynamicAddPresenter.class})
public class DynamicAddActivity extends BaseMvpActivity implements UpLoadVideoView, UploadManyPictureView, CommonOperationView {
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.et_dynamic_add_content)
    EditText mEtContent;
    @BindView(R.id.ll_dynamic_add_multiple_select)
    LinearLayout mLlMultipleSelect;
    @BindView(R.id.rv_bb_task_audio_item_multiple)
    RecyclerView mRvMultiple;
    @BindView(R.id.tv_dynamic_add_cla)
    TextView mTvClaName;
    private UploadMultipleAdapter mMultipleAdapter;
    // Replaced as a whole by the result of request 123 and handed back to the class picker as its
    // starting list; submitData will not send while it is empty and joins it with commas.
    private ArrayList<String> mListClsList = new ArrayList<>();// 选择班级的集合
    // Type "1" entries are pictures with an uploaded URL in netPath; a type "2" entry is a video
    // whose netPath, localPath and cover all hold the file path. mergeNetTypeData keeps the two
    // types from sharing the list, and the list holds at most one video.
    private List<AudioFormBean> mListMultiple = new ArrayList<>();
    // Kept from startSystemVideoRecord until the 555 result, because that result resolves the file
    // path from the camera path stored here.
    private RecordVideoUriResult mRecordVideoUriResult;
    long start;
    long end;
    private UpLoadVideoPresenter mUpLoadVideoPresenter;
    private UploadManyPicturePresenter mUploadManyPicturePresenter;
    private DynamicAddPresenter mDynamicAddPresenter;

    @Override
    public void init() {
        // The check stops a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvTitle.setText("发布动态");
        mUpLoadVideoPresenter = (UpLoadVideoPresenter) getPresenterProviders().getPresenter(0);
        mUploadManyPicturePresenter = (UploadManyPicturePresenter) getPresenterProviders().getPresenter(1);
        mDynamicAddPresenter = (DynamicAddPresenter) getPresenterProviders().getPresenter(2);
        initRvMultiple();
    }

    // 初始化图片视频列表
    private void initRvMultiple() {
        mRvMultiple.setLayoutManager(new GridLayoutManager(this, 3));
        mMultipleAdapter = new UploadMultipleAdapter(mListMultiple, this);
        // Nine matches the limit that addItem enforces and the count it passes to the picker.
        mMultipleAdapter.setMaxNumber(9);
        // The add cell starts hidden because, while the list is empty, the separate picture/video
        // panel is shown instead.
        mMultipleAdapter.setShowAdd(false);
        mMultipleAdapter.setUploadMultipleListener(new UploadMultipleListener() {
            @Override
            public void itemClick(int clickPosition) {
                // Positions at or beyond the list size are ignored, so a tap past the media
                // entries does nothing here.
                if (mListMultiple.size() > clickPosition) {
                    AudioFormBean clickBean = mListMultiple.get(clickPosition);
                    if ("2".equals(clickBean.getType())) {
                        // 播放视频
                        Intent intent = new Intent(DynamicAddActivity.this, SimpleVideoPlayActivity.class);
                        // Playback uses the local path.
                        intent.putExtra("video_path", clickBean.getLocalPath());
                        intent.putExtra("video_title", "亲子任务");
                        startActivity(intent);
                    } else if ("1".equals(clickBean.getType())) {
                        // 预览图片
                        List<String> listStrPicture = Stream.of(mListMultiple).filter(bean -> StringUtils.equals("1", bean.getType())).map(AudioFormBean::getNetPath).collect(Collectors.toList());
                        // clickPosition indexes mListMultiple but is used here as an index into
                        // the filtered picture list; the two match because pictures and a video
                        // never share the list.
                        PreviewBuilder.from(DynamicAddActivity.this)
                                .setStringImgs(listStrPicture)
                                .setCurrentIndex(clickPosition)
                                .setSingleFling(true)
                                .setDrag(false)
                                .setLoadPicture(false)
                                .setType(PreviewBuilder.IndicatorType.Number)
                                .start();
                    }
                }
            }

            @Override
            public void itemDel(int delPosition) {
                if (mListMultiple.size() > delPosition) {
                    mListMultiple.remove(delPosition);
                }
                // After a removal, the panel and the add cell swap roles. For example, deleting
                // one of two pictures leaves one picture and keeps the add cell, while deleting
                // the only entry brings the panel back.
                if (mListMultiple.size() > 0) {
                    mLlMultipleSelect.setVisibility(View.GONE);
                    mMultipleAdapter.setShowAdd(true);
                } else {
                    mLlMultipleSelect.setVisibility(View.VISIBLE);
                    mMultipleAdapter.setShowAdd(false);
                }

                mMultipleAdapter.notifyDataSetChanged();
            }

            @Override
            public void addItem() {
                if (mListMultiple.size() < 9) {
                    // Only the free slots are requested. For example, with 4 pictures the picker
                    // allows 5 more, and the result returns under request 666.
                    PictureSelectUtils.selectPicture(DynamicAddActivity.this, 9 - mListMultiple.size(), 666);
                } else {
                    showTipErrorDialog("最多选择9张图片");
                }
            }
        });
        mRvMultiple.setAdapter(mMultipleAdapter);
    }

    @OnClick({R.id.common_back, R.id.rtv_dynamic_add_submit, R.id.iv_dynamic_add_picture, R.id.iv_dynamic_add_video, R.id.ll_dynamic_add_cla})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rtv_dynamic_add_submit:
                // 发布动态
                List<AudioFormBean> listVideo = Stream.of(mListMultiple).filter(bean -> StringUtils.equals("2", bean.getType())).toList();
                // With a video, submission waits for uploadVideoSuccess to supply the video id;
                // otherwise it goes straight to submitData with an empty id.
                if (listVideo.size() > 0) {
                    // The list holds at most one video, so this loop starts a single upload, and
                    // netPath here is the local file path that mergeNetTypeData stored.
                    for (AudioFormBean bean : listVideo) {
                        WaitDialog.show(this, "正在加载...");
                        // 每次只提交一个视频
                        mUpLoadVideoPresenter.uploaVideo(this, bean.getNetPath());
                    }
                } else {
                    submitData("");
                }
                break;
            case R.id.iv_dynamic_add_picture:
                // 选择图片
                PictureSelectUtils.selectPicture(DynamicAddActivity.this, 9 - mListMultiple.size(), 666);
                break;
            case R.id.iv_dynamic_add_video:
                // 选择视频
                showVideoDialog();
                break;
            case R.id.ll_dynamic_add_cla:
                // 选择班级
                Intent intent = new Intent(DynamicAddActivity.this, TaskMeClaSelectActivity.class);
                // The current selection goes along as the picker's starting list; the chosen ids
                // and a display name come back under request 123.
                intent.putStringArrayListExtra("cla_id_list", mListClsList);
                startActivityForResult(intent, 123);
                break;
        }
    }

    // 提交数据
    private void submitData(String videoId) {
        // Checks run in order (content, mixed media, class selection), and each failure shows a
        // warning and sends nothing.
        if (ZKStringUtils.inputIsEmpty(mEtContent)) {
            TipDialog.show(this, "请输入动态内容", TipDialog.TYPE.WARNING);
            return;
        }
        String content = mEtContent.getText().toString();
        List<String> listStrPicture = Stream.of(mListMultiple).filter(bean -> StringUtils.equals("1", bean.getType())).map(AudioFormBean::getNetPath).toList();
        List<AudioFormBean> listVideo = Stream.of(mListMultiple).filter(bean -> StringUtils.equals("2", bean.getType())).toList();

        // If pictures and a video ever sit together, the media list is wiped and the panel shown,
        // so the user must pick media again.
        if (listStrPicture.size() > 0 && listVideo.size() > 0) {
            mListMultiple.clear();
            mMultipleAdapter.notifyDataSetChanged();
            mLlMultipleSelect.setVisibility(View.VISIBLE);
            TipDialog.show(this, "数据出错请重新编辑", TipDialog.TYPE.WARNING);
            return;
        }
        if (mListClsList.size() == 0) {
            TipDialog.show(this, "请选择班级", TipDialog.TYPE.WARNING);
            return;
        }

        String strImageUrls;
        // Post type sent to the server: "1" for text only, "2" with pictures, "3" with a video.
        // For example, two pictures and no video give "2".
        String type = "1";

        if (listStrPicture.size() > 0) {
            type = "2";
            strImageUrls = ZKStringUtils.listToStr(listStrPicture);
        } else {
            // With no pictures, the image field is the literal "[]" rather than an empty string.
            strImageUrls = "[]";
        }

        String videoImgUrl = "";
        if (listVideo.size() > 0) {
            // The cover comes from the single video entry; for local picks and recordings it is
            // the video's own file path.
            videoImgUrl = listVideo.get(0).getVideo_img_url();
            type = "3";
        }

        // For example, the ids ["3", "7"] become "3,7".
        String strClassId = Stream.of(mListClsList).collect(Collectors.joining(","));
        WaitDialog.show(this, "正在请求...");
        // The outcome arrives in operationSuccess or operationFail.
        mDynamicAddPresenter.addData(content, strImageUrls, videoId, strClassId, type, videoImgUrl);
    }

    // 显示选择录制视频弹框
    private void showVideoDialog() {
        // Menu position 0 records and position 1 opens the gallery, as handled in onClick below.
        String[] rvItemDatas = new String[]{"录制", "相册"};
        VBottomMenu.show(DynamicAddActivity.this, rvItemDatas, new VOnMenuItemClickListener() {
            @Override
            public void onClick(String text, int position) {
                switch (position) {
                    case 0:
                        // 录制
                        startSystemVideoRecord();
                        break;
                    case 1:
                        // 相册
                        PictureSelectUtils.selectVideo(DynamicAddActivity.this, 444);
                        break;
                }
            }
        });
    }

    // 启动系统的视频录制界面
    private void startSystemVideoRecord() {
        // Stored in the field because onActivityResult needs its camera path after the recorder
        // returns.
        mRecordVideoUriResult = RecordVideoUtils.getRecordVideoUri(DynamicAddActivity.this);
        if (mRecordVideoUriResult.isSuccess()) {
            Logger.d("录制视频地址-->" + mRecordVideoUriResult.getVideoUri());
            Intent recordIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Under MediaStore, quality 1 asks for high quality and the duration limit is in
            // seconds, so recording stops at 30 s.
            recordIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            recordIntent.putExtra("height", 1920);
            recordIntent.putExtra("width", 1080);
            recordIntent.putExtra(MediaStore.EXTRA_OUTPUT, mRecordVideoUriResult.getVideoUri());
            recordIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
            startActivityForResult(recordIntent, 555);

        } else {
            showTipErrorDialog("调取录像失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is checked on its own and only RESULT_OK is acted on, so a cancelled
        // picker or recorder leaves the list unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 444 && resultCode == RESULT_OK) {// 视频选取
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            List<String> listPath = new ArrayList<>();
            for (LocalMedia media : result) {
                listPath.add(media.getRealPath());
            }
            Log.e("requestCodedata", "data" + listPath.toString());
            // Only the first selected video is used; its real path fills netPath, cover and
            // localPath alike, and it replaces any media already in the list.
            mergeNetTypeData("2", new ArrayList<>(), listPath.get(0), listPath.get(0), listPath.get(0));
        }

        if (requestCode == 555 && resultCode == RESULT_OK) { // 视频录制
            // The path is resolved from the camera path saved before recording, and a blank path
            // is dropped without changing the list.
            if (mRecordVideoUriResult.isSuccess()) {
                String videoPath = RecordVideoUtils.getPathRecordVideo(DynamicAddActivity.this, mRecordVideoUriResult.getCameraPath());
                Logger.d("录像-->" + videoPath);
                if (StringUtils.isNotBlank(videoPath)) {
                    mergeNetTypeData("2", new ArrayList<>(), videoPath, videoPath, videoPath);
                }
            }
        }

        if (requestCode == 666 && resultCode == RESULT_OK) { //图片
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            List<String> listPath = new ArrayList<>();
            for (LocalMedia media : result) {
                listPath.add(media.getRealPath());
            }
            Log.e("requestCodedata", "data" + listPath.toString());
            // The wait dialog stays up through compression and upload; uploadPictureSuccess
            // dismisses it when URLs arrive.
            WaitDialog.show(DynamicAddActivity.this, "正在加载...");

            compressPicture(listPath);
        }

        // The class result is taken only when the id list is present, and then the ids and the
        // shown name are replaced together.
        if (requestCode == 123 && resultCode == RESULT_OK && data != null) {
            // 获取选择的班级信息
            if (data.getStringArrayListExtra("cla_id_list") != null) {
                String clsName = data.getStringExtra("cla_name");
                // Cleared first, so the new selection replaces the old one instead of adding to
                // it.
                mListClsList.clear();
                mListClsList.addAll(data.getStringArrayListExtra("cla_id_list"));
                mTvClaName.setText(clsName);
            }
        }
    }

    // 图片进行压缩
    private void compressPicture(List<String> listPath) {
        PictureCompressUtils.compressPicture(DynamicAddActivity.this, listPath, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> listCompress) {
                // Compressed files go straight to the batch upload, whose URLs return in
                // uploadPictureSuccess.
                mUploadManyPicturePresenter.uploadManyPicture(listCompress);
            }

            @Override
            public void failCompress(String error) {
                showTipErrorDialog("图片加载失败");
            }
        });
    }


    @Override
    public void operationSuccess(Response<Object> response) {
        // Notifies EventBus subscribers with an EventDynamicBean, then finishes only once the
        // success tip has been dismissed.
        EventBus.getDefault().post(new EventDynamicBean());
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    @Override
    public void operationFail(ApiException exception) {
        showTipErrorDialog(exception.getMsg());
    }

    @Override
    public void uploadVideoSuccess(String videoid, UploadStateType type, String url) {
        // Only the SUCCESS state goes on to submission. Posting through mEtContent runs submitData
        // on the main thread 100 ms later, with the returned id.
        if (type == UploadStateType.SUCCESS) {
            mEtContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitData(videoid);
                }

            }, 100);
        } else {
            showTipErrorDialog("视频上传失败");
        }
    }

    @Override
    public void uploadVideoFail(ApiException exception) {
        showTipErrorDialog(exception.getMsg());
    }

    @Override
    public void uploadPictureSuccess(Response<List<PictureResultBean>> result) {
        Logger.d("图片上传成功-->" + result);
        if (result.getData() != null) {
            WaitDialog.dismiss();
            // The returned picture URLs are appended as type "1" entries, and any video entry is
            // dropped first.
            mergeNetTypeData("1", ZKStringUtils.pictureBeanToList(result.getData()), "", "", "");
        } else {
            showTipErrorDialog("图片加载失败");
        }
    }

    @Override
    public void uploadPictureFail(ApiException exception) {
        showTipErrorDialog(exception.getMsg());
    }


    // EventBus needs at least one @Subscribe method for the register call in init to succeed; this
    // one accepts any event and does nothing with it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object msgEvent) {
    }

    // 失败异常弹框
    private void showTipErrorDialog(String msg) {
        TipDialog.show(this, msg, TipDialog.TYPE.WARNING);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_add;
    }

    @Override
    public void getinfosuccess(String key, JSONObject obj) {
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the bus drops its reference to this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 合并网络的数据
     *
     * @param type    1 图片（保留已有图片并追加），2 视频（替换为单个视频）
     * @param imageUrls 图片地址列表
     */
    private void mergeNetTypeData(String type, List<String> imageUrls, String url, String url_img, String localPath) {
        // For pictures, non-picture entries go first and then each URL is appended. For example, 3
        // pictures plus 2 new URLs give 5, with the add cell turned on.
        if ("1".equals(type)) {
            // Removing through the iterator drops entries in place without a
            // ConcurrentModificationException.
            for (Iterator<AudioFormBean> audioFormBeanIterator = mListMultiple.iterator(); audioFormBeanIterator.hasNext(); ) {
                if (!"1".equals(audioFormBeanIterator.next().getType())) {
                    audioFormBeanIterator.remove();
                }
            }
            for (String bean : imageUrls) {
                AudioFormBean audioFormBean = new AudioFormBean();
                audioFormBean.setNetPath(bean);
                audioFormBean.setType("1");
                mListMultiple.add(audioFormBean);
            }

            mMultipleAdapter.setShowAdd(true);
            mMultipleAdapter.notifyDataSetChanged();
            // The panel shows only when the merge leaves the list empty, as when no URLs arrive
            // and no pictures were there.
            if (mListMultiple.size() > 0) {
                mLlMultipleSelect.setVisibility(View.GONE);
            } else {
                mLlMultipleSelect.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(type)) {
            // For a video, the list is cleared so it holds exactly this entry, and the add cell is
            // turned off so nothing can join it.
            mListMultiple.clear();
            AudioFormBean audioFormBean = new AudioFormBean();
            audioFormBean.setType("2");
            audioFormBean.setNetPath(url);
            audioFormBean.setLocalPath(localPath);
            audioFormBean.setVideo_img_url(url_img);
            mListMultiple.add(audioFormBean);
            mMultipleAdapter.setShowAdd(false);
            mMultipleAdapter.notifyDataSetChanged();
            if (mListMultiple.size() > 0) {
                mLlMultipleSelect.setVisibility(View.GONE);
            } else {
                mLlMultipleSelect.setVisibility(View.VISIBLE);
            }
        }
    }
}
