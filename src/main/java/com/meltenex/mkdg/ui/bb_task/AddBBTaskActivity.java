/*
 * Activity for composing and submitting a task post made of text, one or more selected classes,
 * and at most one kind of media: up to nine pictures, one video, or one recorded audio clip.
 * Pictures and the video are kept in mListMultiple and shown through the grid adapter, while the
 * audio clip is kept in mAudioForm. Pictures are compressed and uploaded as soon as they are
 * picked, and audio is uploaded right after recording. A video is only stored locally until
 * submit, which uploads it first and calls submitData from the success callback. mergeNetTypeData
 * keeps the media kinds apart, and submitData validates the form and hands the fields to the
 * add-task presenter.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.meltenex.mkdg.bean.result.bb_task.AudioFormBean;
import com.meltenex.mkdg.common.adapter.UploadMultipleAdapter;
import com.meltenex.mkdg.common.adapter.listener.UploadMultipleListener;
import com.meltenex.mkdg.common.pv.UpLoadAudioPresenter;
import com.meltenex.mkdg.common.pv.UpLoadAudioView;
import com.meltenex.mkdg.common.pv.UpLoadVideoPresenter;
import com.meltenex.mkdg.common.pv.UpLoadVideoView;
import com.meltenex.mkdg.common.pv.UploadManyPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadManyPictureView;
import com.meltenex.mkdg.common.view.CommonOperationView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_task.dialog.RecordAudioBottomDialogFragment;
import com.meltenex.mkdg.ui.bb_task.dialog.RecordAudioBottomDialogListener;
import com.meltenex.mkdg.ui.bb_task.pv.presenter.AddBBTaskPresenter;
import com.meltenex.mkdg.ui.bb_task.video.RecordVideoUriResult;
import com.meltenex.mkdg.ui.bb_task.video.RecordVideoUtils;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.VBottomMenu;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnMenuItemClickListener;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.sk_audio_play.SkAudioPlayer;
import com.meltenex.mkdg.utils.sk_audio_play.SkOnPlayListener;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The order of presenters in this annotation sets the indexes that init uses with getPresenter, so
 * reordering one side without the other casts the wrong presenter.
 */
@CreatePresenter(presenter = {UpLoadVideoPresenter.class, UploadManyPicturePresenter.class, UpLoadAudioPresenter.class, AddBBTaskPresenter.class})
public class AddBBTaskActivity extends BaseMvpActivity implements UpLoadVideoView, UploadManyPictureView, UpLoadAudioView, CommonOperationView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.tv_add_bb_task_cla)
    TextView mTvCla;
    /*路径*/
    private List<AudioFormBean> mListMultiple = new ArrayList<>();
    private UploadMultipleAdapter mMultipleAdapter;
    private UpLoadVideoPresenter mUpLoadVideoPresenter;
    private UploadManyPicturePresenter mUploadManyPicturePresenter;
    private UpLoadAudioPresenter mUpLoadAudioPresenter;
    private AddBBTaskPresenter mAddBBTaskPresenter;
    @BindView(R.id.et_add_bb_task_content)
    EditText mEtContent;
    @BindView(R.id.rv_bb_task_audio_item_multiple)
    RecyclerView mRvMultiple;
    @BindView(R.id.ll_add_bb_task_audio)
    LinearLayout mLlAudio;
    @BindView(R.id.ll_add_bb_task_multiple_select)
    LinearLayout mLlMultipleSelect;
    @BindView(R.id.tv_add_bb_task_audio_duration)
    TextView mTvAudioDuration;
    @BindView(R.id.ll_add_bb_task_parent)
    LinearLayout mLlParent;
    @BindView(R.id.iv_add_bb_task_audio_animation)
    ImageView mIvAudioAnimation;

    // Set only by startSystemVideoRecord; onActivityResult reads it for request 555, and the
    // request-code test comes first, so a null value is never dereferenced when no recording was
    // started.
    private RecordVideoUriResult mRecordVideoUriResult;

    // A new player is built on each play in playAudio, so this always refers to the most recent
    // one, which closeAudioPlay and the play toggle stop.
    private SkAudioPlayer mSkAudioPlayer;

    // The uploaded recording, with type "3", the uploaded URL as netPath and the local file as
    // localPath; non-null means audio is the chosen media, and both playback and submitData read
    // it.
    private AudioFormBean mAudioForm;
    // Class ids returned by the class selection screen; they are sent back to that screen as the
    // current selection and joined with commas at submit.
    private ArrayList<String> mListClsList = new ArrayList<>();

    @Override
    public void init() {
        mTvTitle.setText("发布亲子任务");
        // Indexes 0 to 3 follow the presenter order in the class annotation.
        mUpLoadVideoPresenter = (UpLoadVideoPresenter) getPresenterProviders().getPresenter(0);
        mUploadManyPicturePresenter = (UploadManyPicturePresenter) getPresenterProviders().getPresenter(1);
        mUpLoadAudioPresenter = (UpLoadAudioPresenter) getPresenterProviders().getPresenter(2);
        mAddBBTaskPresenter = (AddBBTaskPresenter) getPresenterProviders().getPresenter(3);
        initRvMultiple();
    }

    private void initRvMultiple() {
        // Three-column grid, so nine items fill three rows.
        mRvMultiple.setLayoutManager(new GridLayoutManager(this, 3));
        mMultipleAdapter = new UploadMultipleAdapter(mListMultiple, this);
        mMultipleAdapter.setMaxNumber(9);
        // The add tile stays hidden until the list holds media; itemDel and mergeNetTypeData
        // switch it later.
        mMultipleAdapter.setShowAdd(false);
        mMultipleAdapter.setUploadMultipleListener(new UploadMultipleListener() {
            @Override
            public void itemClick(int position) {
                // Guards against a stale position after the list has shrunk.
                if (mListMultiple.size() > position) {
                    AudioFormBean mMultipleBean = mListMultiple.get(position);
                    // A video entry plays from its local file; its netPath holds that same local
                    // path until upload.
                    if ("2".equals(mMultipleBean.getType())) {
                        /*视频预览*/
                        Intent intent = new Intent(AddBBTaskActivity.this, SimpleVideoPlayActivity.class);
                        intent.putExtra("video_path", mMultipleBean.getLocalPath());
                        intent.putExtra("video_title", "亲子任务");
                        startActivity(intent);
                    } else if ("1".equals(mMultipleBean.getType())) {
                        // The preview takes only picture URLs, while the index is the adapter
                        // position in the whole list; the two agree because mergeNetTypeData never
                        // leaves pictures and a video together.
                        List<String> previewList = Stream.of(mListMultiple).filter(mMultipleBeanFilter -> StringUtils.equals("1", mMultipleBeanFilter.getType())).map(mMultipleBeanFilter -> mMultipleBeanFilter.getNetPath()).collect(Collectors.toList());
                        /*图片预览*/
                        PreviewBuilder.from(AddBBTaskActivity.this)
                                .setStringImgs(previewList)
                                .setCurrentIndex(position)
                                .setSingleFling(true)
                                .setDrag(false)
                                .setLoadPicture(false)
                                .setType(PreviewBuilder.IndicatorType.Number)
                                .start();
                    }
                }
            }

            @Override
            public void itemDel(int position) {
                if (mListMultiple.size() > position) {
                    mListMultiple.remove(position);
                }
                // A non-empty list hides the media picker row and shows the add tile; an empty
                // list reverses both.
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
                    // Asks only for the remaining slots, e.g. with 4 pictures held up to 5 more
                    // can be picked; the result arrives in onActivityResult under request 666.
                    PictureSelectUtils.selectPicture(AddBBTaskActivity.this, 9 - mListMultiple.size(), 666);
                } else {
                    showTipErrorDialog("最多选择9张图片");
                }
            }
        });
        mRvMultiple.setAdapter(mMultipleAdapter);
    }

    @OnClick({R.id.common_back, R.id.ll_add_bb_task_cla, R.id.iv_add_bb_task_video, R.id.iv_add_bb_task_audio, R.id.iv_add_bb_task_picture, R.id.rtv_add_bb_task_submit, R.id.rl_add_bb_task_play_audio, R.id.pb_add_bb_task_audio_del})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back://返回
                finish();
                break;
            case R.id.ll_add_bb_task_cla://选择班级
                // Playback is stopped and the icon reset before leaving for the class screen,
                // whose result comes back under request 123.
                closeAudioPlay();
                setImageViewEndAnimation();
                Intent intent = new Intent(AddBBTaskActivity.this, TaskMeClaSelectActivity.class);
                intent.putStringArrayListExtra("cla_id_list", mListClsList);
                startActivityForResult(intent, 123);
                break;
            case R.id.iv_add_bb_task_audio://语音
                showAudioRecordDialog();
                break;
            case R.id.iv_add_bb_task_video://视频
                showVideoDialog();
                break;
            case R.id.iv_add_bb_task_picture://图片
                /*选择照片*/
                if (mListMultiple.size() < 9) {
                    PictureSelectUtils.selectPicture(this, 9 - mListMultiple.size(), 666);
                } else {
                    showTipErrorDialog("最多选择9张图片");
                }
                break;
            case R.id.rtv_add_bb_task_submit://提交
                closeAudioPlay();
                setImageViewEndAnimation();
                /*视频文件*/
                List<AudioFormBean> mVideoList = Stream.of(mListMultiple).filter(mMultipleBeanFilter -> StringUtils.equals("2", mMultipleBeanFilter.getType())).toList();
                if (mVideoList.size() > 0) {
                    for (AudioFormBean mAudioFormBean : mVideoList) {
                        WaitDialog.show(this, "正在加载...");
                        // The local path stored as netPath is what gets uploaded;
                        // uploadVideoSuccess then calls submitData with the result.
                        mUpLoadVideoPresenter.uploaVideo(this, mAudioFormBean.getNetPath());
                    }
                } else {
                    // Without a video there is nothing to upload first, so the form is submitted
                    // at once with an empty video id.
                    submitData("");
                }
                break;
            case R.id.rl_add_bb_task_play_audio://播放
                // Without a recorded clip the audio row is hidden and the media picker shown again
                // instead of playing.
                if (mAudioForm == null || !StringUtils.isNotBlank(mAudioForm.getLocalPath())) {
                    TipDialog.show(this, "请先选择媒体文件", TipDialog.TYPE.WARNING);
                    mLlAudio.setVisibility(View.GONE);
                    setImageViewEndAnimation();
                    mLlMultipleSelect.setVisibility(View.VISIBLE);
                    return;
                }
                /*播放录制的内容*/
                if (mSkAudioPlayer != null && mSkAudioPlayer.isPlaying()) {
                    mSkAudioPlayer.stop();
                    setImageViewEndAnimation();
                } else {
                    mIvAudioAnimation.setBackgroundResource(R.drawable.task_audio_animation_left_play);
                    // The cast holds only while the drawable set just above is a frame animation
                    // resource.
                    AnimationDrawable frameAnimation = (android.graphics.drawable.AnimationDrawable) mIvAudioAnimation.getBackground();
                    frameAnimation.start();
                    playAudio();
                }
                break;
            case R.id.pb_add_bb_task_audio_del://删除录制的音频
                // Clearing the clip also stops playback and restores the media picker, so the next
                // submit sees no audio.
                mAudioForm = null;
                setImageViewEndAnimation();
                if (mSkAudioPlayer != null && mSkAudioPlayer.isPlaying()) {
                    mSkAudioPlayer.stop();
                }
                mLlAudio.setVisibility(View.GONE);
                mTvAudioDuration.setText("");
                mLlMultipleSelect.setVisibility(View.VISIBLE);
                break;
        }
    }

    /*提交数据*/
    private void submitData(String vod_videoid) {
        // Picture entries carry the URLs returned by the upload, which become the images field.
        List<String> mPicList = Stream.of(mListMultiple).filter(mMultipleBeanFilter -> StringUtils.equals("1", mMultipleBeanFilter.getType())).map(mMultipleBeanFilter -> mMultipleBeanFilter.getNetPath()).toList();
        List<AudioFormBean> mVideoList = Stream.of(mListMultiple).filter(mMultipleBeanFilter -> StringUtils.equals("2", mMultipleBeanFilter.getType())).toList();
        // Pictures together with a video clear all media and warn the user, and nothing is sent.
        if (mPicList.size() > 0 && mVideoList.size() > 0) {/*错误数据*/
            mListMultiple.clear();
            mLlAudio.setVisibility(View.GONE);
            mMultipleAdapter.notifyDataSetChanged();
            mLlMultipleSelect.setVisibility(View.VISIBLE);
            TipDialog.show(this, "数据出错请重新编辑", TipDialog.TYPE.WARNING);
            return;
        }
        // Pictures together with a recorded clip are handled the same way, this time also dropping
        // the clip.
        if (mPicList.size() > 0 && mAudioForm != null) {/*错误数据*/
            mListMultiple.clear();
            mAudioForm = null;
            mLlAudio.setVisibility(View.GONE);
            mMultipleAdapter.notifyDataSetChanged();
            mLlMultipleSelect.setVisibility(View.VISIBLE);
            TipDialog.show(this, "数据出错请重新编辑", TipDialog.TYPE.WARNING);
            return;
        }
        // Video with audio clears the media like the checks above but shows no warning and does
        // not return, so the rest runs with the lists taken before clearing.
        if (mVideoList.size() > 0 && mAudioForm != null) {
            mListMultiple.clear();
            mAudioForm = null;
            mLlAudio.setVisibility(View.GONE);
            mMultipleAdapter.notifyDataSetChanged();
            mLlMultipleSelect.setVisibility(View.VISIBLE);
        }
        // Text is required whatever media is attached.
        if (ZKStringUtils.inputIsEmpty(mEtContent)) {
            TipDialog.show(this, "请输入内容", TipDialog.TYPE.WARNING);
            return;
        }
        String inputContent = mEtContent.getText().toString();
        /*纯文字*/
        String type = mPicList.size() == 0 && mVideoList.size() == 0 && mAudioForm == null ? "1" : "";
        String images;
        if (mPicList.size() > 0) {/*图片*/
            images = ZKStringUtils.listToStr(mPicList);
            type = "2";
        } else {
            // With no pictures the images field is sent as an empty JSON array string rather than
            // an empty string.
            images = "[]";
        }
        String video_img_str;
        if (mVideoList.size() > 0) {/*视频*/
            /*步骤  第一步先传过度的地址 获取到视频id在上传到服务器*/
            video_img_str = mVideoList.get(0).getVideo_img_url();
            type = "3";
        } else {
            video_img_str = "";
        }
        String audio;
        if (mAudioForm != null && StringUtils.isNotBlank(mAudioForm.getNetPath())) {/*音频*/
            audio = mAudioForm.getNetPath();
            Log.e("music_url", audio + "");
            type = "4";
        } else {
            audio = "";
        }
        // The class check runs after the media and text checks, so the user sees those warnings
        // first.
        if (mListClsList.size() == 0) {
            TipDialog.show(this, "请选择班级", TipDialog.TYPE.WARNING);
            return;
        }
        // For example ids 12 and 15 become "12,15".
        String cls_ids = Stream.of(mListClsList).collect(Collectors.joining(","));
        Logger.d("提交数据--->" + type + "<--images--->" + images + "<--vod_videoid--->" + vod_videoid + "<--music_url--->" + audio + "<--inputContent--->" + inputContent + "<--video_img_str--->" + video_img_str);
        WaitDialog.show(this, "正在提交...");
        // The reply comes back through operationSuccess or operationFail.
        mAddBBTaskPresenter.addData(cls_ids, inputContent, images, vod_videoid, audio, type, video_img_str);
    }

    /*播放录制的语音*/
    private void playAudio() {
        // Each play builds a new player; the earlier instance is only stopped if it was still
        // playing when the toggle or closeAudioPlay ran.
        mSkAudioPlayer = new SkAudioPlayer(this);
        mSkAudioPlayer.setOnPlayListener(new SkOnPlayListener() {
            @Override
            public void onPrepared() {
                Log.d("add_task", "onPrepared: ");
            }

            @Override
            public void onCompletion() {
                // Completion, interruption and errors all restore the still icon, so the animation
                // never keeps running after playback ends.
                setImageViewEndAnimation();
                Log.d("add_task", "onCompletion: ");
            }

            @Override
            public void onInterrupt() {
                Log.d("add_task", "onInterrupt: ");
                setImageViewEndAnimation();
            }

            @Override
            public void onError(String errorMsg) {
                Log.d("add_task", "onError: ");
                setImageViewEndAnimation();
            }

            @Override
            public void onPlaying(long playingTime) {
                Log.d("add_task", "onPlaying: ");
            }
        });
        Log.d("add_task", "mAudioForm: " + mAudioForm.getLocalPath());
        // Plays the local file rather than the uploaded URL; mAudioForm is non-null here because
        // the play handler returns earlier otherwise.
        mSkAudioPlayer.setDataSource(mAudioForm.getLocalPath());
        mSkAudioPlayer.start(AudioManager.STREAM_MUSIC);
    }

    /*删除动画*/
    private void setImageViewEndAnimation() {
        // Skips the update while the activity is finishing or before the view is bound.
        if (!isFinishing() && mIvAudioAnimation != null) {
            mIvAudioAnimation.setBackgroundResource(R.mipmap.ic_task_audio_left_play3);
        }
    }

    /*点击录制音频*/
    private void showAudioRecordDialog() {
        // The clip is uploaded as soon as recording ends, and the wait dialog stays up until
        // uploadAudioSuccess dismisses it.
        RecordAudioBottomDialogFragment.create(getSupportFragmentManager()).setRecordListener(new RecordAudioBottomDialogListener() {
            @Override
            public void recordAudioSuccess(String savePath) {
                Logger.d("录制语音路径--->>" + savePath);
                /*开始上传*/
                WaitDialog.show(AddBBTaskActivity.this, "正在加载");
                mUpLoadAudioPresenter.uploadAudio(AddBBTaskActivity.this, savePath);
            }
        }).show();
    }

    /*点击选择视频*/
    private void showVideoDialog() {
        String[] resourceList = new String[]{"录制", "相册"};
        VBottomMenu.show(this, resourceList, new VOnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // Index 0 starts the camera recorder, index 1 opens the gallery with request code
                // 444.
                switch (index) {
                    case 0:/*录制*/
                        startSystemVideoRecord();
                        break;
                    case 1:/*相册*/
                        PictureSelectUtils.selectVideo(AddBBTaskActivity.this, 444);
                        break;
                }
            }
        });
    }

    /*调用系统录制视频*/
    private void startSystemVideoRecord() {
        /*开启录制*/
        mRecordVideoUriResult = RecordVideoUtils.getRecordVideoUri(this);
        // Without a prepared output URI the camera is not started and a warning is shown.
        if (mRecordVideoUriResult.isSuccess()) {
            Logger.d("录制视频地址-->" + mRecordVideoUriResult.getVideoUri());
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            //设置视频质量
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            //设置录制的视频保存地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mRecordVideoUriResult.getVideoUri());
            // The recording is limited to 30 seconds.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30); // 限制录制时长为30秒
            intent.putExtra("height", 1920);
            intent.putExtra("width", 1080);
            // The finished recording is handled in onActivityResult under request 555.
            startActivityForResult(intent, 555);
        } else {
            showTipErrorDialog("调取录像失败");
        }
    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen directly.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected video is used, and its local path fills the net path, cover and
        // local path, since uploading waits until submit.
        if (requestCode == 444 && resultCode == RESULT_OK) {/*选择视频*/
            ArrayList<LocalMedia> mSelectList = PictureSelector.obtainSelectorList(data);
            List<String> inputPathList = new ArrayList<>();
            for (LocalMedia localMedia : mSelectList) {
                inputPathList.add(localMedia.getRealPath());
            }
            Log.e("requestCodedata", "data" + inputPathList.toString());
            mergeNetTypeData("2",new ArrayList<>(),inputPathList.get(0),inputPathList.get(0),inputPathList.get(0));
        }
        // A recording result is accepted only with a prepared output URI.
        if (requestCode == 555 && resultCode == RESULT_OK && mRecordVideoUriResult.isSuccess()) {/*录像保存的路径*/
            // The camera path from the prepared result is turned into a file path; a blank path
            // adds nothing.
            String recordPath = RecordVideoUtils.getPathRecordVideo(this, mRecordVideoUriResult.getCameraPath());
            Logger.d("录像-->" + recordPath);
            if (StringUtils.isNotBlank(recordPath)) {
                mergeNetTypeData("2",new ArrayList<>(),recordPath,recordPath,recordPath);
            }
        }
        if (requestCode == 666 && resultCode == RESULT_OK) {/*选择照片*/
            ArrayList<LocalMedia> mSelectList = PictureSelector.obtainSelectorList(data);
            List<String> inputPathList = new ArrayList<>();
            for (LocalMedia localMedia : mSelectList) {
                inputPathList.add(localMedia.getRealPath());
            }
            Log.e("requestCodedata", "data" + inputPathList.toString());
            // The wait dialog stays until uploadPictureSuccess dismisses it after compression and
            // upload.
            WaitDialog.show(this, "正在加载...");
            compressPicture(inputPathList);
        }
        /*选择班级回来了*/
        if (requestCode == 123 && resultCode == RESULT_OK && data != null && data.getStringArrayListExtra("cla_id_list") != null) {
            // The returned ids replace the earlier selection, and the label shows the returned
            // class name.
            String cls_name = data.getStringExtra("cla_name");
            mListClsList.clear();
            mListClsList.addAll(data.getStringArrayListExtra("cla_id_list"));
            mTvCla.setText(cls_name);
        }
    }

    /*压缩图片*/
    private void compressPicture(List<String> imgPathList) {
        // Pictures are compressed first, and only the compressed files are uploaded; a compression
        // failure shows a warning and uploads nothing.
        PictureCompressUtils.compressPicture(this, imgPathList, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> mListFile) {
                mUploadManyPicturePresenter.uploadManyPicture(mListFile);
            }

            @Override
            public void failCompress(String errorMsg) {
                showTipErrorDialog("图片加载失败");
            }
        });
    }

    /*合并数据*/
    private void mergeNetTypeData(String type, List<String> netPathList, String netPath, String videoImgUrl, String localPath) {
        /*注意三个类型互斥
         * type 1 图片 数据可以有多个
         * type 2 视频 只能有一个视频
         * type 3 语音 只能有一个语音
         * */
        Log.e("mLlAudio", "type" + type);
        // Pictures keep the pictures already held, removing only other kinds, so repeated picks
        // add up to at most nine.
        if ("1".equals(type)) {/*处理图片数据*/
            /*先将原来的视频、语音清除*/
            Iterator<AudioFormBean> it = mListMultiple.iterator();
            while (it.hasNext()) {
                AudioFormBean mMultipleBean = it.next();
                if (!"1".equals(mMultipleBean.getType())) {
                    it.remove();
                }
            }
            /*重新合并数据*/
            for (String mPath : netPathList) {
                AudioFormBean mMultipleBean = new AudioFormBean();
                mMultipleBean.setNetPath(mPath);
                mMultipleBean.setType("1");
                mListMultiple.add(mMultipleBean);
            }
            // With pictures present the add tile is shown for picking more.
            mMultipleAdapter.setShowAdd(true);
            mMultipleAdapter.notifyDataSetChanged();
            mLlAudio.setVisibility(View.GONE);
            if (mListMultiple.size() > 0) {
                mLlMultipleSelect.setVisibility(View.GONE);
            } else {
                mLlMultipleSelect.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(type)) {
            // A video replaces whatever was listed and hides the add tile, so at most one video
            // exists.
            mListMultiple.clear();
            AudioFormBean mMultipleBean = new AudioFormBean();
            mMultipleBean.setType("2");
            mMultipleBean.setNetPath(netPath);
            mMultipleBean.setLocalPath(localPath);
            mMultipleBean.setVideo_img_url(videoImgUrl);
            mListMultiple.add(mMultipleBean);
            mMultipleAdapter.setShowAdd(false);
            mMultipleAdapter.notifyDataSetChanged();
            mLlAudio.setVisibility(View.GONE);
            if (mListMultiple.size() > 0) {
                mLlMultipleSelect.setVisibility(View.GONE);
            } else {
                mLlMultipleSelect.setVisibility(View.VISIBLE);
            }
        } else {
            // Any type other than "1" or "2" is treated as audio, as the audio callback passes
            // "3".
            Log.e("video_url", netPath + "");
            // The picture and video branches hide the audio row but leave mAudioForm set, which
            // the combination checks in submitData catch.
            mListMultiple.clear();
            mAudioForm = new AudioFormBean();
            mAudioForm.setType("3");
            mAudioForm.setLocalPath(localPath);
            mAudioForm.setNetPath(netPath);
            // The duration label is read from the local file, not from the uploaded copy.
            mTvAudioDuration.setText(RecordVideoUtils.getAudioDuration(localPath));
            mLlAudio.setVisibility(View.VISIBLE);
            mLlMultipleSelect.setVisibility(View.GONE);
            mMultipleAdapter.setShowAdd(false);
            mMultipleAdapter.notifyDataSetChanged();
        }
    }

    // Callbacks required by the view interfaces and left empty here.
    @Override
    public void getinfosuccess(String vodid, JSONObject jsonObject) {

    }

    @Override
    public void getaudioinfosuccess(String vodid, JSONObject jsonObject) {

    }

    // Stores the local clip path from the upload callback so the delayed runnable reads it as the
    // clip's local path.
    private String tumpaudiopath;
    /*视频上传成功*/
    @Override
    public void uploadVideoSuccess(String data, UploadStateType uploadStateType, String vid) {
        WaitDialog.dismiss();
        // On success the data string is passed to submitData as the video id after a 100 ms delay
        // posted on the text field.
        if (uploadStateType == UploadStateType.SUCCESS) {
            mEtContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitData(data);
                }
            }, 100);
        } else {
            // A non-success upload state shows a warning and nothing is submitted.
            showTipErrorDialog("视频上传失败");
        }
    }

    @Override
    public void uploadVideoFail(ApiException mApiException) {
        showTipErrorDialog(mApiException.getMsg());
    }

    /*图片上传成功*/
    @Override
    public void uploadPictureSuccess(Response<List<PictureResultBean>> result) {
        Logger.d("图片上传成功-->" + result);
        // Null data shows a warning instead of merging.
        if (result.getData() != null) {
            WaitDialog.dismiss();
            // The returned picture results are turned into URL strings and merged as type "1"
            // entries.
            mergeNetTypeData("1", ZKStringUtils.pictureBeanToList(result.getData()),"","","");
        } else {
            showTipErrorDialog("图片加载失败");
        }
    }

    @Override
    public void uploadPictureFail(ApiException mApiException) {
        showTipErrorDialog(mApiException.getMsg());
    }

    @Override
    public void uploadAudioSuccess(String instertaudio, UploadStateType uploadStateType, String tumpaudiopath) {
        if (uploadStateType == UploadStateType.SUCCESS) {
            // The local path is kept in the field, and the merge runs 100 ms later with the
            // uploaded URL as net path.
            this.tumpaudiopath = tumpaudiopath;
            WaitDialog.dismiss();
            mEtContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mergeNetTypeData("3", new ArrayList<>(), instertaudio,"",AddBBTaskActivity.this.tumpaudiopath);
                }
            }, 100);
        } else {
            showTipErrorDialog("上传失败");
        }
    }

    @Override
    public void uploadAudioFail(ApiException mApiException) {
        showTipErrorDialog(mApiException.getMsg());
    }

    /*添加宝贝任务*/
    @Override
    public void operationSuccess(Response<Object> result) {
        // The open task list screen is finished first; when the success tip is dismissed a new one
        // is started and this screen closes.
        ActivityUtils.getManager().finishActivity(BBTaskActivity.class);
        TipDialog.show(this, result.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                startActivity(new Intent(AddBBTaskActivity.this, BBTaskActivity.class));
                finish();
            }
        });
    }

    @Override
    public void operationFail(ApiException mApiException) {
        showTipErrorDialog(mApiException.getMsg());
    }

    /*显示错误弹框*/
    private void showTipErrorDialog(String eerrorMsg) {
        TipDialog.show(this, eerrorMsg, TipDialog.TYPE.WARNING);
    }

    /*关闭播放*/
    private void closeAudioPlay() {
        // Errors from stopping the player are caught and only printed, so pause and destroy never
        // fail here.
        try {
            if (mSkAudioPlayer != null && mSkAudioPlayer.isPlaying()) {
                mSkAudioPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*onDestroy生命周期*/
    @Override
    protected void onDestroy() {
        // Playback is stopped before the activity is torn down.
        closeAudioPlay();
        super.onDestroy();
    }

    /*onPause生命周期*/
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen resets the icon and stops playback, so nothing plays in the
        // background.
        setImageViewEndAnimation();
        closeAudioPlay();
    }

    @Override
    protected int getContentView() {
        // Layout inflated by the base activity before init runs.
        return R.layout.activity_add_bb_task;
    }
}
