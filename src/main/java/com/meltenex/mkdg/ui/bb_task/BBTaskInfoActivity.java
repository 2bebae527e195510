/*
 * Shows one task's detail screen, identified by the "t_id" intent extra. init shows a loading
 * state, wires the image grid and both lists, then asks the presenter for the detail.
 * getInfoSuccess fills the header, shows the media view that matches task_type, decides whether
 * the delete button appears and refills the reply and comment lists that the adapters share. Taps
 * on media, replies and comments open players, previews, menus or input dialogs, which call back
 * into the presenter. Every successful comment or reply operation reloads the whole detail through
 * operateSuccess.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskInfoBean;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskReplyBean;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskReplyCommentBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_task.adapter.BBTaskReplyAdapter;
import com.meltenex.mkdg.ui.bb_task.adapter.BBTaskReplyCommentAdapter;
import com.meltenex.mkdg.ui.bb_task.adapter.listener.BBTaskReplyCommentCilckListener;
import com.meltenex.mkdg.ui.bb_task.dialog.SkAudioPlayDialog;
import com.meltenex.mkdg.ui.bb_task.pv.presenter.BBTaskInfoPresenter;
import com.meltenex.mkdg.ui.bb_task.pv.view.BBTaskInfoView;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.input.InputTextMsgDialog;
import com.meltenex.mkdg.utils.dialog.v3.MessageDialog;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.VBottomMenu;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDialogButtonClickListener;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnMenuItemClickListener;
import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.nineimg.ItemImageClickListener;
import com.meltenex.mkdg.widght.nineimg.NineGridImageView;
import com.meltenex.mkdg.widght.nineimg.NineGridImageViewAdapter;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.round.ShapedImageView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲子任务详情
 */
@CreatePresenter(presenter = BBTaskInfoPresenter.class)
public class BBTaskInfoActivity extends BaseMvpActivity<BBTaskInfoPresenter> implements BBTaskInfoView {

    /**
     * Obtained from getPresenter() in init. Every network request on this screen goes through it,
     * so it must be set before any click handler or callback runs.
     */
    private BBTaskInfoPresenter mBBTaskInfoPresenter;

    /**
     * Overwritten in init with the "t_id" extra. getStringExtra returns null when the extra is
     * absent, so the empty default does not survive a missing extra.
     */
    private String mT_id = "";

    /**
     * Switched to loading in init, then to content or to an empty state with a message by
     * showStateLayout once the presenter answers.
     */
    @BindView(R.id.sfl_bb_task_info)
    StatefulLayout mStatefulLayout;

    @BindView(R.id.tv_bb_task_info_content)
    TextView mTvContent;

    @BindView(R.id.iv_bb_task_info_icon)
    ShapedImageView mIvUserIcon;
    @BindView(R.id.tv_bb_task_info_name)
    TextView mTvUserName;
    @BindView(R.id.tv_bb_task_info_time)
    TextView mTvTime;
    /**
     * Displays the raw reply_count string from the detail. Its enclosing row is hidden when that
     * count converts to 0.
     */
    @BindView(R.id.tv_bb_task_info_no_complete_count)
    TextView mTvNoCompleteCount;

    /**
     * Tapping this row opens BBTaskNoActivity for the same t_id. It is hidden when
     * toInt(reply_count, 0) gives 0, and 0 is also the fallback passed to toInt.
     */
    @BindView(R.id.ll_bb_task_info_no_complete_count)
    LinearLayout mLlNoCompleteCount;
    /**
     * For each loaded detail, getInfoSuccess makes at most one of this video block, the audio row
     * and the image grid visible, chosen by task_type.
     */
    @BindView(R.id.ll_bb_task_info_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.ll_bb_task_info_audio)
    LinearLayout mLlAudio;
    @BindView(R.id.nine_bb_task_info_img)
    NineGridImageView mNineGridImageView;//图片

    @BindView(R.id.common_title)
    TextView mTvTitle;
    /**
     * Delete button for the whole task. init hides it, and getInfoSuccess shows it only when
     * is_self is "2" or the stored user role is "2".
     */
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.iv_bb_task_info_video_thumbnail)
    ImageView mIvVideoThumbnail;

    /**
     * Latest task detail from the presenter. It is assigned only when the response carries data,
     * so a failed reload leaves the previous object in place.
     */
    BBTaskInfoBean data;

    @BindView(R.id.rv_bb_task_info_reply)
    RecyclerView mRvReply;
    @BindView(R.id.rv_bb_task_info_comment)
    RecyclerView mRvComment;

    //播放地址
    private String mVideoPlayUrlNet = "";
    /**
     * Set only when the task type is "4". Otherwise it keeps its earlier value, which is "" on
     * first load, and the audio row passes that value to the player dialog unchanged.
     */
    private String mAudioThemeNetUrl = ""; //语音地址

    /**
     * Both adapters are built around the list fields below. Mutating those lists and then calling
     * notifyDataSetChanged in showStateLayout is how the screen refreshes.
     */
    private BBTaskReplyAdapter mAdapterReply;
    private BBTaskReplyCommentAdapter mAdapterComment;

    /**
     * Shared with mAdapterReply. getInfoSuccess clears and refills it, so click handlers check
     * position against its size before reading it.
     */
    private List<BBTaskReplyBean> mListReply = new ArrayList<>();
    private List<BBTaskReplyCommentBean> mListComment = new ArrayList<>();

    /**
     * Setup order matters: views, presenter and adapters are prepared before getInfo is sent,
     * because the response callback writes into the adapter lists and the presenter field.
     */
    @Override
    public void init() {
        // Stays in the loading state until getInfoSuccess or getInfoFail calls showStateLayout.
        mStatefulLayout.showLoading(); //显示加载状态
        mTvRight.setText("删除");
        // Hidden until the loaded detail shows that the user may delete the task.
        mTvRight.setVisibility(View.GONE);

        mT_id = getIntent().getStringExtra("t_id");
        mTvTitle.setText("亲子任务详情");

        mBBTaskInfoPresenter = getPresenter();//mvp 初始化数据

        initNineImgData();

        initRvReply();
        initRvComment();

        // Issued last. The result arrives in getInfoSuccess or getInfoFail.
        mBBTaskInfoPresenter.getInfo(mT_id);
    }


    /**
     * 评论列表
     */
    private void initRvComment() {
        // 线性布局
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives mListComment itself, not a copy made here, so later clear and
        // addAll calls on that list change what it shows.
        mAdapterComment = new BBTaskReplyCommentAdapter(mListComment);
        mRvComment.setAdapter(mAdapterComment);
        //删除评论
        mAdapterComment.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap can report a position that the latest reload has already removed. For
                // example, with 2 comments left, position 2 is ignored.
                if (mListComment.size() <= position) {
                    return;
                }
                // Tapping a top-level comment opens a menu that offers deletion only for the
                // user's own comments.
                showCommentDelDialog(mListComment.get(position));
            }
        });
    }

    /**
     * 九宫格
     */
    private void initNineImgData() {
        // Grid cells receive image URL strings and load them through Glide, with ic_v_default as
        // the fallback image.
        mNineGridImageView.setAdapter(new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(
                    Context context,
                    ImageView imageView,
                    String t
            ) {
                GlideUtil.showImgImageViewNotNull(context, t, imageView, R.mipmap.ic_v_default);
            }
        });
        mNineGridImageView.setItemImageClickListener(new ItemImageClickListener() {
            @Override
            public void onItemImageClick(
                    Context context,
                    ImageView imageView,
                    int index,
                    List list
            ) {
                // Opens the full-screen preview at the tapped index over the grid's whole URL
                // list.
                startBigPicturePreview(index, list);
            }
        });
    }

    /**
     * 查看大图
     *
     * @param index
     * @param list
     */
    private void startBigPicturePreview(int index, List list) {
        // The preview starts on the tapped image, shows a numeric position indicator, uses
        // single-fling paging and disables drag.
        PreviewBuilder.from(BBTaskInfoActivity.this)
                .setStringImgs(list)
                .setCurrentIndex(index)
                .setSingleFling(true)
                .setDrag(false)
                .setLoadPicture(false)
                .setType(PreviewBuilder.IndicatorType.Number)
                .start();
    }

    /**
     * 回复列表
     */
    private void initRvReply() {
        // 线性布局
        mRvReply.setLayoutManager(new LinearLayoutManager(this));
        // Images inside replies use the same full-screen preview as the task's own grid.
        mAdapterReply = new BBTaskReplyAdapter(mListReply);
        mAdapterReply.setItemImageClickListener(new ItemImageClickListener() {
            @Override
            public void onItemImageClick(
                    Context context,
                    ImageView imageView,
                    int index,
                    List list
            ) {
                startBigPicturePreview(index, list);
            }
        });
        mRvReply.setAdapter(mAdapterReply);
        //设置 Item 点击监听
        mAdapterReply.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(
                    BaseQuickAdapter adapter,
                    View view,
                    int position
            ) {
                // Guards against a position beyond the current list after a reload has shrunk it.
                if (mListReply.size() <= position) {
                    return;
                }
                BBTaskReplyBean mBBTaskReplyBean;
                // A single child-click listener serves four views in a reply row, told apart by
                // view id.
                switch (view.getId()) {
                    case R.id.ll_bb_task_reply_item_audio:
                        //语音点击
                        mBBTaskReplyBean = mListReply.get(position);
                        // Audio plays only for reply_type "4" with a non-blank URL. Taps on other
                        // reply types do nothing.
                        if (StringUtils.equals(mBBTaskReplyBean.getReply_type(), "4") && StringUtils.isNotBlank(mBBTaskReplyBean.getReply_music_url())) {
                            //播放语音
                            checkPlayUrlIsExistAndPlay(mBBTaskReplyBean.getReply_music_url());
                        }

                        break;
                    case R.id.bb_task_reply_item_evaluate:
                        //回复
                        mBBTaskReplyBean = mListReply.get(position);
                        // A reply-level comment sends the task id and this reply's id to
                        // evaluateReply.
                        showEvaluateDialog(mT_id, mBBTaskReplyBean.getId());
                        break;
                    // Asks for confirmation first. The actual delReplay call happens in
                    // showTipMessageDialog's OK handler.
                    case R.id.bb_task_reply_item_del:
                        //删除
                        showTipMessageDialog("reply", mListReply.get(position).getId());
                        break;
                    case R.id.iv_bb_task_reply_item_video_thumbnail:
                        //视频点击
                        mBBTaskReplyBean = mListReply.get(position);
                        // A reply with a vod_video_id needs its play URL fetched first. The wait
                        // dialog shown here is dismissed in getvideoInfoSuccess, which opens the
                        // player. Without a vod id, a type "3" reply with a direct URL opens the
                        // player at once.
                        if (StringUtils.isNotEmpty(mBBTaskReplyBean.getVod_video_id())) {
                            WaitDialog.show(BBTaskInfoActivity.this, "正在加载");
                            //获取视频播放链接
                            mBBTaskInfoPresenter.video_info(mBBTaskReplyBean.getVod_video_id());
                        } else {
                            if (StringUtils.equals(mBBTaskReplyBean.getReply_type(), "3") && StringUtils.isNotBlank(mBBTaskReplyBean.getReply_video_url())) {
                                //查看视频播放
                                Intent intentVideoPlay = new Intent(BBTaskInfoActivity.this, SimpleVideoPlayActivity.class);
                                intentVideoPlay.putExtra("video_path", mBBTaskReplyBean.getReply_video_url());
                                intentVideoPlay.putExtra("video_title", "亲子任务");
                                startActivity(intentVideoPlay);
                            }
                        }


                        break;
                }
            }
        });
        // Taps on comments nested inside a reply are forwarded together with the id the adapter
        // supplies, which becomes the reply id in evaluateBBTaskReply.
        mAdapterReply.setBBTaskReplyCommentCilckListener(new BBTaskReplyCommentCilckListener() {
            @Override
            public void onclickItem(BBTaskReplyCommentBean data, String ID) {
                showComment(data, ID);

            }
        });
    }


    /**
     * 回复对话框
     *
     * @param ID
     * @param mReId
     */
    private void showEvaluateDialog(String ID, String mReId) {
        // Two callers use this: the task-level evaluate button, with mReId "", and a reply row's
        // evaluate button, with the reply's id. Both go to evaluateReply with the typed text.
        InputTextMsgDialog inputTextMsgDialog = new InputTextMsgDialog(this, R.style.dialog_center);
        inputTextMsgDialog.setHint("请输入评论内容");
        inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                WaitDialog.show(BBTaskInfoActivity.this, "正在请求...");
                mBBTaskInfoPresenter.evaluateReply(ID, mReId, msg);
            }
        });
        inputTextMsgDialog.show();
    }

    /**
     * 删除评论
     *
     * @param mBBTaskReplyCommentBean
     */
    private void showCommentDelDialog(BBTaskReplyCommentBean mBBTaskReplyCommentBean) {
        // The menu lists "删除" only when is_self is "2". Otherwise VBottomMenu is shown with an
        // empty item list.
        List<String> strings = new ArrayList<>();
        if (mBBTaskReplyCommentBean.getIs_self().equals("2")) {
            strings.add("删除");
        }
        List<Integer> colors = new ArrayList<>();
        // A single red colour is given, matching the single possible item.
        colors.add(Color.parseColor("#ff0000"));
        VBottomMenu.show(this, strings, colors, new VOnMenuItemClickListener() {
            @Override
            public void onClick(
                    String text,
                    int index
            ) {
                // The tapped item is matched by its text rather than its index, so the label must
                // equal "删除" exactly.
                if (text.equals("删除")) {
                    WaitDialog.show(BBTaskInfoActivity.this, "正在请求...");
                    mBBTaskInfoPresenter.delComment(mBBTaskReplyCommentBean.getComment_id());
                }
            }
        });
    }

    /**
     * 删除或者回复评论
     *
     * @param mBBTaskReplyCommentBean
     */
    private void showComment(BBTaskReplyCommentBean mBBTaskReplyCommentBean, String ID) {
        // Own comments (is_self "2") get only a delete item. Anyone else's get only a reply item.
        List<String> strings = new ArrayList<>();
        if (mBBTaskReplyCommentBean.getIs_self().equals("2")) {
            strings.add("删除");
        } else {
            strings.add("回复");
        }

        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#ff0000"));
        VBottomMenu.show(this, strings, colors, new VOnMenuItemClickListener() {
            @Override
            public void onClick(
                    String text,
                    int index
            ) {
                if (text.equals("删除")) {
                    WaitDialog.show(BBTaskInfoActivity.this, "正在请求...");
                    mBBTaskInfoPresenter.delComment(mBBTaskReplyCommentBean.getComment_id());
                }
                if (text.equals("回复")) {
                    // Replying to a nested comment uses the three-argument overload with the hint
                    // "请输入".
                    showEvaluateDialog("请输入", mBBTaskReplyCommentBean, ID);
                }
            }
        });
    }

    /**
     * 回复对话框
     *
     * @param hint
     * @param mBBTaskReplyCommentBean
     * @param ID
     */
    private void showEvaluateDialog(String hint, BBTaskReplyCommentBean mBBTaskReplyCommentBean, String ID) {
        // Sends the task id, the reply id supplied by the adapter, the typed text and the target
        // comment's id, so the new comment is attached under that comment.
        InputTextMsgDialog inputTextMsgDialog = new InputTextMsgDialog(this, R.style.dialog_center);
        inputTextMsgDialog.setHint(hint);
        inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                WaitDialog.show(BBTaskInfoActivity.this, "正在请求...");
                mBBTaskInfoPresenter.evaluateBBTaskReply(mT_id, ID, msg, mBBTaskReplyCommentBean.getComment_id());
            }
        });
        inputTextMsgDialog.show();
    }

    /**
     * One handler for the title bar and the task-level buttons, dispatched by view id.
     */
    @OnClick({R.id.common_back, R.id.common_right, R.id.iv_bb_task_info_evaluate, R.id.ll_bb_task_info_audio, R.id.ll_bb_task_info_no_complete_count, R.id.ll_bb_task_info_video,})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.ll_bb_task_info_video://视频查看
                // The video URL is filled only for type "3" tasks. A blank URL shows a warning
                // instead of opening the player.
                if (StringUtils.isNotBlank(mVideoPlayUrlNet)) {
                    //查看视频播放
                    Intent intent = new Intent(this, SimpleVideoPlayActivity.class);
                    intent.putExtra("video_path", mVideoPlayUrlNet);
                    intent.putExtra("video_title", "亲子任务");
                    startActivity(intent);
                } else {
                    TipDialog.show(this, "获取视频播放链接失败", TipDialog.TYPE.WARNING);
                }

                break;
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                // Task deletion also goes through the confirmation dialog, with type "task"
                // selecting delData.
                showTipMessageDialog("task", mT_id);
                break;

            // Opens a separate screen for the same task, reached from the row that displays
            // reply_count.
            case R.id.ll_bb_task_info_no_complete_count:
                //未完成任务查看
                Intent intent = new Intent(this, BBTaskNoActivity.class);
                intent.putExtra("t_id", mT_id);
                startActivity(intent);
                break;
            case R.id.ll_bb_task_info_audio:
                // Plays the task's own audio URL, which is filled only when the task type is "4".
                checkPlayUrlIsExistAndPlay(mAudioThemeNetUrl);

                break;
            // A task-level comment passes "" as the reply id to distinguish it from a reply-level
            // one.
            case R.id.iv_bb_task_info_evaluate:
                //点评
                showEvaluateDialog(mT_id, "");
                break;
        }
    }


    /**
     * 显示提示信息dialog  task 任务  reply 回复
     */
    private void showTipMessageDialog(String type, final String id) {

        // Any type other than "task" or "reply" gets an empty message, and the OK button then does
        // nothing.
        String message = "";
        if ("task".equals(type)) {
            message = "是否确定删除该任务?";
        } else if ("reply".equals(type)) {
            message = "是否确定删除该回复";
        }

        // The presenter call runs only when OK is pressed. Cancel sends nothing.
        MessageDialog.show(this, "提示", message, "确定", "取消")
                .setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(
                            VBaseDialog baseDialog, View v) {
                        if ("task".equals(type)) {
                            WaitDialog.show(BBTaskInfoActivity.this, "正在请求...");
                            mBBTaskInfoPresenter.delData(id);
                        } else if ("reply".equals(type)) {
                            WaitDialog.show(BBTaskInfoActivity.this, "正在请求...");
                            mBBTaskInfoPresenter.delReplay(id);
                        }
                        return false;
                    }
                });
    }

    //播放地址 语音
    private void checkPlayUrlIsExistAndPlay(String mStrUrl) {
        // Passes the URL straight to showAudioDialog, which opens the player dialog on it.
        showAudioDialog(mStrUrl);
    }

    @Override
    public void getInfoSuccess(Response<BBTaskInfoBean> response) {
        // Both lists are cleared before data is checked, so a response without data also empties
        // them, and showStateLayout then notifies the adapters.
        mListReply.clear();
        mListComment.clear();
        if (response.getData() != null) {
            data = response.getData();
            GlideUtil.showImgImageViewNotNull(BBTaskInfoActivity.this, data.getPhoto(), mIvUserIcon, R.mipmap.ic_me_default);
            mTvUserName.setText(data.getOperator_name());
            mTvTime.setText(data.getCreated_at());

            mTvNoCompleteCount.setText(data.getReply_count());
            // For example, reply_count "0" hides the row and "3" shows it.
            if (com.xuexiang.xutil.common.StringUtils.toInt(data.getReply_count(), 0) == 0) {
                mLlNoCompleteCount.setVisibility(View.GONE);
            } else {
                mLlNoCompleteCount.setVisibility(View.VISIBLE);
            }

            // Types "4", "3" and "2" each reveal one media view. Type "1" or any other value
            // leaves text only.
            String type = data.getTask_type();  //1 文字 2图片 3视频 4语音
            mTvContent.setText(data.getContent());


            if ("4".equals(type)) {
                mAudioThemeNetUrl = data.getMusic_url();
                mRlVideo.setVisibility(View.GONE);
                mNineGridImageView.setVisibility(View.GONE);
                mLlAudio.setVisibility(View.VISIBLE);
            } else if ("3".equals(type)) {
                mVideoPlayUrlNet = data.getVideo_url();
                GlideUtil.showImgImageViewNotNull(BBTaskInfoActivity.this, data.getVideo_image(), mIvVideoThumbnail, R.mipmap.ic_v_default);
                mRlVideo.setVisibility(View.VISIBLE);
                mNineGridImageView.setVisibility(View.GONE);
                mLlAudio.setVisibility(View.GONE);
            } else if ("2".equals(type)) {
                mRlVideo.setVisibility(View.GONE);
                mNineGridImageView.setVisibility(View.VISIBLE);
                mLlAudio.setVisibility(View.GONE);
                mNineGridImageView.setImagesData(data.getImages());
            } else {
                mRlVideo.setVisibility(View.GONE);
                mNineGridImageView.setVisibility(View.GONE);
                mLlAudio.setVisibility(View.GONE);
            }
            // The delete button appears for the task's own creator (is_self "2"). Otherwise it
            // depends on the stored role.
            if (StringUtils.equals("2", data.getIs_self())) {
                //自己生成的删除显示
                mTvRight.setVisibility(View.VISIBLE);
            } else {
                // The role is read from default shared preferences under "user_role_type", with ""
                // when absent, which hides the button.
                String user_role_type = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_role_type", "");
                if (StringUtils.equals("2", user_role_type)) {
                    //该角色可以删除亲子任务
                    mTvRight.setVisibility(View.VISIBLE);
                } else {
                    mTvRight.setVisibility(View.GONE);
                }
            }

            // The fresh lists are filled before showStateLayout notifies the adapters, which is
            // what makes them appear.
            mListReply.addAll(data.getReply());
            mListComment.addAll(data.getComment_list());
            if (mAdapterReply != null) {
                // Passes the role type to the reply adapter so it can use it when displaying each
                // reply.
                mAdapterReply.setRoleType(data.getRole_type());
            }
            // Notifies both adapters and shows the content.
            showStateLayout(true, "");
        } else {
            showStateLayout(false, "获取任务详情失败");
        }

    }

    /**
     * Called after video_info for a reply's vod id. It dismisses the wait dialog shown on tap and
     * plays the "play_url" field from the returned JSON.
     */
    @Override
    public void getvideoInfoSuccess(String video_id, JSONObject jsonObject) {
        //点击上传的视频进行播放
        WaitDialog.dismiss();
        Intent intent = new Intent(this, SimpleVideoPlayActivity.class);
        intent.putExtra("video_path", jsonObject.getString("play_url"));
        intent.putExtra("video_title", "亲子任务详情");
        startActivity(intent);
    }

    @Override
    public void getInfoFail(ApiException error) {
        // A failed load shows the empty state with the error's message, and the lists keep
        // whatever they held before.
        showStateLayout(false, error.getMsg());
    }

    @Override
    public void delSuccess(Response<Object> response) {
        // After a delete reported by the presenter, any open BBTaskActivity is closed. When the
        // success tip is dismissed, a new BBTaskActivity starts and this screen finishes.
        ActivityUtils.getManager().finishActivity(BBTaskActivity.class);
        TipDialog.show(BBTaskInfoActivity.this, response.getMsg(), TipDialog.TYPE.SUCCESS)
                .setOnDismissListener(new VOnDismissListener() {
                    @Override
                    public void onDismiss() {
                        startActivity(new Intent(BBTaskInfoActivity.this, BBTaskActivity.class));
                        finish();
                    }
                });
    }

    @Override
    public void showErrMsgFail(ApiException e) {
        // Errors from delete, reply or comment calls show as a warning tip, and the current
        // content stays on screen.
        showTipErrorDialog(e.getMsg());
    }

    @Override
    public void operateSuccess(Response<Object> response) {
        //评论回复等操作成功
        TipDialog.show(BBTaskInfoActivity.this, response.getMsg(), TipDialog.TYPE.SUCCESS);
        // After a successful comment, reply or delete operation, the whole detail is requested
        // again so both lists reflect the server state.
        mBBTaskInfoPresenter.getInfo(mT_id);
    }

    /**
     * 显示错误提示信息dialog
     *
     * @param msg 消息内容
     */
    private void showTipErrorDialog(String msg) {
        TipDialog.show(BBTaskInfoActivity.this, msg, TipDialog.TYPE.WARNING);
    }

    /**
     * 显示界面状态
     *
     * @param content
     * @param msg
     */
    private void showStateLayout(
            boolean content,
            String msg
    ) {
        // Checks mStatefulLayout for null before touching the views. The adapters are notified on
        // both success and failure because getInfoSuccess has already changed their lists.
        if (mStatefulLayout != null) {
            if (mAdapterReply != null) {
                mAdapterReply.notifyDataSetChanged();
            }
            if (mAdapterComment != null) {
                mAdapterComment.notifyDataSetChanged();
            }
            if (content) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }

    //生成语音试听dialog
    private void showAudioDialog(String mStrFilePathName) {
        // Accepts either a network URL or a local file path. Each call builds a new dialog.
        SkAudioPlayDialog mSkAudioPlayDialog = new SkAudioPlayDialog(BBTaskInfoActivity.this, mStrFilePathName);
        mSkAudioPlayDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the default back handling.
        finish();
    }

    //下载文件
    private BaseDownloadTask createDownloadTask(String mStrUrl, final String loadLocalPath) {
        // Builds a FileDownloader task that saves the file at loadLocalPath, where false marks the
        // path as a file rather than a directory. Progress callbacks are limited to 300 and speed
        // updates come every 400 ms or more. The task is returned unstarted, so the caller must
        // start it.
        Logger.d("音频下载路径-->" + loadLocalPath);
        return FileDownloader.getImpl().create(mStrUrl)
                .setPath(loadLocalPath, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(
                            BaseDownloadTask task,
                            int soFarBytes,
                            int totalBytes
                    ) {

                    }

                    @Override
                    protected void progress(
                            BaseDownloadTask task,
                            int soFarBytes,
                            int totalBytes
                    ) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // A completed download still counts as a failure when the file is missing
                        // or zero bytes. Only a non-empty file dismisses the wait dialog and opens
                        // the player on the local path.
                        if (ZKStringUtils.fileExistsAndSizeGreaterThanZero(loadLocalPath)) {
                            WaitDialog.dismiss();
                            showAudioDialog(loadLocalPath);
                        } else {
                            TipDialog.show(BBTaskInfoActivity.this, "语音文件加载失败", TipDialog.TYPE.WARNING);
                            Logger.d("亲子任务-语音下载失败-->文件大小为0");
                        }
                    }

                    @Override
                    protected void paused(
                            BaseDownloadTask task,
                            int soFarBytes,
                            int totalBytes
                    ) {
                    }

                    @Override
                    protected void error(
                            BaseDownloadTask task,
                            Throwable e
                    ) {
                        // Download errors are logged and shown as a warning tip.
                        Logger.d("亲子任务-语音下载失败-->" + e);
                        TipDialog.show(BBTaskInfoActivity.this, "语音下载失败", TipDialog.TYPE.WARNING);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                });
    }

    @Override
    protected int getContentView() {
        // Layout that supplies every view bound by @BindView above.
        return R.layout.activity_bb_task_info;
    }
}
