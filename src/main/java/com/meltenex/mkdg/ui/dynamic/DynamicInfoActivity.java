/*
 * Shows the detail screen for one post. init reads the post id from the intent extra "info_id",
 * prepares the image grid and the comment list, and asks the presenter for the post.
 * getInfoSuccess then fills in the author, text, image grid or video entry, like summary and
 * comments. Each user action (delete post, comment, reply, delete own comment, like toggle) shows
 * a wait dialog and calls the presenter, and the matching success callback updates the local lists
 * and views. Successful comments, comment deletions and post deletions post an EventDynamicBean on
 * EventBus; the activity registers in init and unregisters in onDestroy.
 */
package com.meltenex.mkdg.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.event_bean.EventDynamicBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicCommentBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicLikeBean;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.dynamic.adapter.DynamicCommentAdapter;
import com.meltenex.mkdg.ui.dynamic.pv.presenter.DynamicInfoPresenter;
import com.meltenex.mkdg.ui.dynamic.pv.view.DynamicInfoView;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;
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
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.nineimg.ItemImageClickListener;
import com.meltenex.mkdg.widght.nineimg.NineGridImageView;
import com.meltenex.mkdg.widght.nineimg.NineGridImageViewAdapter;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.round.ShapedImageView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态详情
 */

@CreatePresenter(presenter = {DynamicInfoPresenter.class})
public class DynamicInfoActivity extends BaseMvpActivity<DynamicInfoPresenter> implements DynamicInfoView {

    // Every @BindView field below is assigned by the binding class's constructor and set back to
    // null by its unbind, so none of them can be used after unbinding.
    @BindView(R.id.common_title)
    TextView mTvTitle;             //标题
    @BindView(R.id.sfl_dynamic_info)
    StatefulLayout mStatefulLayout;  //状态布局
    @BindView(R.id.dynamic_item_icon)
    ShapedImageView mIvUserIcon; //用户头像
    @BindView(R.id.dynamic_item_name)
    TextView mTvUserName;        //用户名称
    @BindView(R.id.dynamic_item_time)
    TextView mTvTime;             //创建时间
    @BindView(R.id.dynamic_item_content)
    TextView mTvContent;         //内容
    @BindView(R.id.nine_dynamic_info_picture)
    NineGridImageView mNineGridImageView;    //九宫格图片
    @BindView(R.id.iv_dynamic_info_video_thumbnail)
    ImageView mIvVideoThumbnail;  //视频图片缩略图
    @BindView(R.id.ll_dynamic_info_video)
    RelativeLayout mLlVideo;          //视频
    @BindView(R.id.dynamic_item_del)
    ImageView mIvDynamicDel; //删除
    @BindView(R.id.dynamic_item_comment)
    ImageView mIvDynamicComment; //评论
    @BindView(R.id.dynamic_item_like)
    ImageView mIvLike;           //点赞
    @BindView(R.id.tv_dynamic_info_like_count)
    TextView mTvLikeCount;      //点赞数量
    @BindView(R.id.rv_dynamic_info_comment)
    RecyclerView mRvComment;        //列表评论

    private DynamicInfoPresenter mDynamicInfoPresenter;

    // Comes from the launching intent and is the post id used for the fetch, comments, likes and
    // post deletion; it is null if the extra was not supplied.
    private String mInfo_id;                                 //动态id
    // Stays null until getInfoSuccess runs, so before the detail loads "2".equals fails and
    // tapping another user's comment offers no reply.
    private String mComment_status;                          //	1不可以评论、2可以评论
    // Assigned from the loaded post and then edited in place by likeSuccess; the like summary text
    // is always rebuilt from this list.
    private List<DynamicLikeBean> mLike_list;
    // The same list object is handed to the comment adapter, so it is cleared and refilled rather
    // than reassigned, and each change is followed by notifyDataSetChanged.
    private List<DynamicCommentBean> mListComment = new ArrayList<>(); //评论列表
    private DynamicCommentAdapter mAdapterComment;

    // Stays empty unless the loaded post is type "3" with a non-blank video URL, which is also the
    // only case where the video row is shown.
    private String mVideoPlayUrl = "";     //视频播放链接


    @Override
    public void init() {
        mTvTitle.setText("动态详情");
        EventBus.getDefault().register(this);
        mInfo_id = getIntent().getStringExtra("info_id");
        mDynamicInfoPresenter = getPresenter();

        //初始化九宫格图片显示
        initNineGridImg();
        //初始化列表评论
        initComment();
        //拉取详情
        mDynamicInfoPresenter.getInfo(mInfo_id);
    }

    /**
     * 初始化列表评论
     */
    private void initComment() {
        mRvComment.setLayoutManager(new LinearLayoutManager(this));

        mAdapterComment = new DynamicCommentAdapter(mListComment);
        mAdapterComment.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListComment.size() > position) {
                    if ("2".equals(mListComment.get(position).getIs_self())) {
                        //自己的评论
                        showDynamicDialog("del", position);
                    } else {
                        //他人的评论
                        //该动态的评论状态	1不可以评论、2可以评论
                        if ("2".equals(mComment_status)) {
                            showDynamicDialog("reply", position);
                        }
                    }
                }
            }
        });
        mRvComment.setAdapter(mAdapterComment);
    }


    /**
     * 初始化九宫格图片显示
     */
    private void initNineGridImg() {
        //设置适配器
        mNineGridImageView.setAdapter(new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String url) {
                // The placeholder image is passed for each grid cell, so cells still show
                // something when the URL cannot be loaded.
                GlideUtil.showImgImageViewNotNull(context, url, imageView, R.mipmap.ic_v_default);
            }
        });

        //设置图片点击事件
        mNineGridImageView.setItemImageClickListener(new ItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List list) {
                // Opens the previewer on the whole image list of the grid, starting at the tapped
                // index.
                PreviewBuilder.from(DynamicInfoActivity.this)
                        //设置图片加载列表
                        .setStringImgs(list)
                        //设置当前位置
                        .setCurrentIndex(index)
                        //设置滑动关闭
                        .setSingleFling(true)
                        //设置是否拖拽
                        .setDrag(false)
                        //设置是否要加载高清图
                        .setLoadPicture(true)
                        //指示器的样式
                        .setType(PreviewBuilder.IndicatorType.Number)
                        //开始构建
                        .start();
            }
        });

    }

    /**
     * 单击事件
     */
    @OnClick({R.id.common_back, R.id.dynamic_item_del,
            R.id.dynamic_item_comment, R.id.dynamic_item_like, R.id.ll_dynamic_info_video})
    public void viewOnclick(View view) {
        // Each case matches one of the ids bound to this method in the binding class.
        switch (view.getId()) {
            case R.id.common_back:
                //返回
                finish();
                break;
            case R.id.dynamic_item_del:
                //删除
                showTipMessageDialog();
                break;
            case R.id.dynamic_item_comment:
                //评论
                showEvaluateDialog("请输入评论内容", mInfo_id, "0", "1");
                break;
            case R.id.dynamic_item_like:
                //点赞
                WaitDialog.show(this, "正在请求...");
                // There is no separate unlike call: likeSuccess reads is_like from the result to
                // decide whether the post is now liked or unliked.
                mDynamicInfoPresenter.like(mInfo_id);
                break;
            case R.id.ll_dynamic_info_video:
                //播放视频
                Intent intent = new Intent(DynamicInfoActivity.this, SimpleVideoPlayActivity.class);
                // Passes the URL saved by getInfoSuccess; this row is only visible when that URL
                // was set.
                intent.putExtra("video_path", mVideoPlayUrl);
                intent.putExtra("video_title", "动态");
                startActivity(intent);
                break;
        }
    }


    /**
     * 动态 点击回复按钮
     *
     * @param position 点击的回复的位置
     */
    private void showDynamicDialog(String type, int position) {
        // The comment id and position are captured now, so the menu callback acts on the comment
        // that was tapped even if the list changes in the meantime.
        String parent_id = mListComment.get(position).getId();

        ArrayList<String> mVMenuItems = new ArrayList<>();
        if ("del".equals(type)) {
            //删除
            mVMenuItems.add("删除");
        } else {
            //回复
            mVMenuItems.add("回复");
        }

        // The menu always holds a single item, so text and index are ignored and type alone
        // chooses delete or reply.
        VBottomMenu.show(this, mVMenuItems, new VOnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                if ("del".equals(type)) {
                    //删除
                    WaitDialog.show(DynamicInfoActivity.this, "正在请求...");
                    //删除评论
                    mDynamicInfoPresenter.delComment(parent_id, position);
                } else {
                    //回复
                    showEvaluateDialog("请输入回复内容", mInfo_id, parent_id, "2");
                }
            }
        });
    }

    /**
     * 评论/回复 弹框
     *
     * @param hint     输入框提示
     * @param trend_id 动态id
     * @param level    评论 1 回复 2
     */
    private void showEvaluateDialog(String hint, String trend_id, String parent_id, String level) {
        // A new input dialog is built on each call, with its own listener bound to the given post
        // id, parent id and level.
        InputTextMsgDialog mInputTextMsgDialog = new InputTextMsgDialog(DynamicInfoActivity.this, R.style.dialog_center);
        mInputTextMsgDialog.setHint(hint);
        mInputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                WaitDialog.show(DynamicInfoActivity.this, "正在请求...");
                //评论
                mDynamicInfoPresenter.comment(trend_id, parent_id, level, msg);
            }
        });
        mInputTextMsgDialog.show();
    }

    private void showTipMessageDialog() {
        // The delete request is sent only from the confirm button; cancelling sends nothing.
        MessageDialog.show(DynamicInfoActivity.this, "提示", "是否确定删除", "确定", "取消")
                .setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(VBaseDialog baseDialog, View v) {
                        WaitDialog.show(DynamicInfoActivity.this, "正在请求...");
                        //删除操作
                        mDynamicInfoPresenter.del(mInfo_id);
                        return false;
                    }
                });
    }

    /**
     * 获取详情成功
     */
    @Override
    public void getInfoSuccess(DynamicBean dynamicBean) {
        mTvUserName.setText(dynamicBean.getOperator_name());
        mTvTime.setText(dynamicBean.getCreated_at());
        GlideUtil.showImgImageViewNotNull(this, dynamicBean.getPhoto(), mIvUserIcon, R.mipmap.ic_me_default);
        mTvContent.setText(dynamicBean.getContent());

        // The grid is shown only for type "2" with a non-empty image list. For example, a type "3"
        // post that carries images still hides the grid.
        if ("2".equals(dynamicBean.getType()) && dynamicBean.getImages() != null && dynamicBean.getImages().size() > 0) {
            //图片
            mNineGridImageView.setVisibility(View.VISIBLE);
            mNineGridImageView.setImagesData(dynamicBean.getImages());
        } else {
            mNineGridImageView.setVisibility(View.GONE);
        }

        // The video row is shown only for type "3" with a non-blank URL, and only then is the play
        // URL and thumbnail set.
        if ("3".equals(dynamicBean.getType()) && StringUtils.isNotBlank(dynamicBean.getVideo_url())) {
            //视频
            mLlVideo.setVisibility(View.VISIBLE);
            mVideoPlayUrl = dynamicBean.getVideo_url();
            GlideUtil.showImgImageViewNotNull(this, dynamicBean.getVideo_image(), mIvVideoThumbnail, R.mipmap.ic_v_default);
        } else {
            mLlVideo.setVisibility(View.GONE);
        }

        // The delete button appears only on the user's own post (is_self "2").
        mIvDynamicDel.setVisibility("2".equals(dynamicBean.getIs_self()) ? View.VISIBLE : View.GONE);
        mComment_status = dynamicBean.getComment_status();
        // The same status value that shows the comment button also gates replies in the comment
        // list's click handler.
        mIvDynamicComment.setVisibility(StringUtils.equals("2", mComment_status) ? View.VISIBLE : View.GONE);
        mLike_list = dynamicBean.getLike_list();
        mIvLike.setSelected("2".equals(dynamicBean.getIs_like()));

        // With likers named "a" and "b", the text is "a,b  2人点赞"; with an empty list the view is
        // hidden.
        mTvLikeCount.setVisibility(mLike_list.size() == 0 ? View.GONE : View.VISIBLE);
        String likeStr = Stream.of(mLike_list).map(DynamicLikeBean::getUser_name).collect(Collectors.joining(","))
                + "  " + mLike_list.size() + "人点赞";
        mTvLikeCount.setText(likeStr);

        if (mListComment == null) {
            return;
        }
        // Clearing before adding makes a reload replace the comments instead of appending; a null
        // comment list leaves the list empty.
        mListComment.clear();
        if (dynamicBean.getComment_list() != null) {
            mListComment.addAll(dynamicBean.getComment_list());
        }

        if (mAdapterComment != null) {
            mAdapterComment.notifyDataSetChanged();
        }

        // Reached only after every view is filled; the failure path passes false and the message
        // through showStateLayout instead.
        mStatefulLayout.showStateLayout(true, "");
    }

    /**
     * 获取详请失败
     */
    @Override
    public void getInfoFail(String msg) {
        showStateLayout(false, msg);
    }

    /**
     * 评论成功
     */
    @Override
    public void commentSuccess(DynamicCommentBean dynamicCommentBean) {
        // The new comment is appended at the end of the local list rather than fetched again.
        EventBus.getDefault().post(new EventDynamicBean());
        WaitDialog.dismiss();
        if (mListComment != null) {
            mListComment.add(dynamicCommentBean);
        }

        if (mAdapterComment != null) {
            mAdapterComment.notifyDataSetChanged();
        }
    }

    @Override
    public void delCommentSuccess(Response<Object> response, int position) {
        EventBus.getDefault().post(new EventDynamicBean());

        // The removal uses the position captured when the menu opened, and the size check skips it
        // if the list has since become shorter.
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS);

        if (mListComment.size() > position) {
            mListComment.remove(position);
        }

        mAdapterComment.notifyDataSetChanged();
    }

    @Override
    public void delSuccess(Response<Object> response) {
        // The screen is closed only when the success tip is dismissed, so the message stays
        // visible first.
        EventBus.getDefault().post(new EventDynamicBean());

        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS)
                .setOnDismissListener(new VOnDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
    }

    /**
     * 点赞成功
     */
    @Override
    public void likeSuccess(DynamicLikeBean dynamicLikeBean) {
        WaitDialog.dismiss();
        // The returned is_like is the new state. On a like, the bean is added unless an entry with
        // the same user_id already exists. On an unlike, the first entry with that user_id is
        // removed. For example, two likers plus a like from a new user gives "…  3人点赞".
        mIvLike.setSelected("2".equals(dynamicLikeBean.getIs_like()));

        if ("2".equals(dynamicLikeBean.getIs_like())) {
            //点赞
            Optional<DynamicLikeBean> optional = Stream.of(mLike_list).filter(bean -> dynamicLikeBean.getUser_id().equals(bean.getUser_id())).findFirst();
            if (!optional.isPresent()) {
                mLike_list.add(dynamicLikeBean);
            }
        } else {
            //取消点赞
            Optional<DynamicLikeBean> optional = Stream.of(mLike_list).filter(bean -> dynamicLikeBean.getUser_id().equals(bean.getUser_id())).findFirst();
            if (optional.isPresent()) {
                mLike_list.remove(optional.get());
            }
        }

        // Rebuilds the summary exactly as getInfoSuccess does, hiding it when the last like is
        // removed.
        mTvLikeCount.setVisibility(mLike_list.size() == 0 ? View.GONE : View.VISIBLE);
        String likeStr = Stream.of(mLike_list).map(DynamicLikeBean::getUser_name).collect(Collectors.joining(","))
                + "  " + mLike_list.size() + "人点赞";
        mTvLikeCount.setText(likeStr);
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showErrorMsg(String msg) {
        TipDialog.show(this, msg, TipDialog.TYPE.ERROR);
    }

    /**
     * 显示状态布局
     */
    private void showStateLayout(boolean isShow, String msg) {
        // The null check lets this be called safely after the views have been unbound.
        if (mStatefulLayout != null) {
            mStatefulLayout.showStateLayout(isShow, msg);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_info;
    }

    // EventBus requires a registered subscriber to declare at least one @Subscribe method. This
    // one accepts any event on the main thread, including the EventDynamicBean this screen posts,
    // and ignores it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object eventBean) {
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no further events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
