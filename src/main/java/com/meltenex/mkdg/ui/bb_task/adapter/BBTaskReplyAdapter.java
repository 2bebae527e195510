/*
 * Binds the replies to a task in four layouts chosen by view type: 0 text, 1 pictures, 2 video and
 * 3 audio. Every row shows the replier's avatar, name, time and text, plus a delete icon whose
 * visibility depends on role and ownership. Each row also holds a nested list of comments built
 * from the reply's comment list. Taps on delete, evaluate, video thumbnail and audio block go
 * through the base adapter's child-click callback. Taps on a nested comment go to the comment
 * listener together with the reply id. Role and listeners are read at bind time, so they should be
 * set before rows are shown.
 */
package com.meltenex.mkdg.ui.bb_task.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskReplyBean;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskReplyCommentBean;
import com.meltenex.mkdg.ui.bb_task.adapter.listener.BBTaskReplyCommentCilckListener;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseMultiItemQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.nineimg.ItemImageClickListener;
import com.meltenex.mkdg.widght.nineimg.NineGridImageView;
import com.meltenex.mkdg.widght.nineimg.NineGridImageViewAdapter;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class BBTaskReplyAdapter extends BaseMultiItemQuickAdapter<BBTaskReplyBean, BaseViewHolder> {

    private ItemImageClickListener mItemImageClickListener;
    private BBTaskReplyCommentCilckListener mBBTaskReplyCommentCilckListener;

    /**
     * Empty by default, which matches no role and leaves the delete icon to each reply's is_self
     * value.
     */
    private String mRoleType = "";

    public void setItemImageClickListener(ItemImageClickListener itemImageClickListener) {
        mItemImageClickListener = itemImageClickListener;
    }

    public void setBBTaskReplyCommentCilckListener(BBTaskReplyCommentCilckListener BBTaskReplyCommentCilckListener) {
        mBBTaskReplyCommentCilckListener = BBTaskReplyCommentCilckListener;
    }

    public void setRoleType(String roleType) {
        mRoleType = roleType;
    }

    public BBTaskReplyAdapter(List<BBTaskReplyBean> data) {
        super(data);

        addItemType(0, R.layout.bb_task_reply_item);
        addItemType(1, R.layout.bb_task_reply_item_picture);
        addItemType(2, R.layout.bb_task_reply_item_video);
        addItemType(3, R.layout.bb_task_reply_item_audio);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BBTaskReplyBean item) {

        ShapedImageView imageView = helper.getView(R.id.bb_task_reply_item_icon);
        GlideUtil.showImgImageViewNotNull(mContext, item.getReply_operator_photo(), imageView, R.mipmap.ic_me_default);
        helper.setText(R.id.bb_task_reply_item_name, item.getReply_operator_name());

        helper.setText(R.id.bb_task_reply_item_time, item.getCreated_at());
        helper.setText(R.id.bb_task_reply_item_content, item.getReply_content());
        ImageView del = helper.getView(R.id.bb_task_reply_item_del);
        // Role "2" sees the delete icon on every reply; any other role sees it only where is_self
        // is "2", e.g. role "1" with is_self "1" hides it.
        if ("2".equals(mRoleType)) {
            del.setVisibility(View.VISIBLE);
        } else {
            //2：可删除
            if ("2".equals(item.getIs_self())) {
                del.setVisibility(View.VISIBLE);
            } else {
                del.setVisibility(View.GONE);
            }
        }
        // Both ids are reported through the base adapter's child-click callback, where the host
        // handles delete and evaluate.
        helper.addOnClickListener(R.id.bb_task_reply_item_del);
        helper.addOnClickListener(R.id.bb_task_reply_item_evaluate);

        RecyclerView recyclerView = helper.getView(R.id.rv_bb_task_reply_item_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list and the reply are captured as final, so the nested click listener uses this
        // row's data even after the holder is bound again.
        final List<BBTaskReplyCommentBean> commentBeans = item.getComment_list();
        BBTaskReplyCommentAdapter adapter = new BBTaskReplyCommentAdapter(commentBeans);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The size check ignores positions past the end of the captured list, and without
                // a comment listener the tap does nothing.
                if (commentBeans.size() > position && mBBTaskReplyCommentCilckListener != null) {
                    mBBTaskReplyCommentCilckListener.onclickItem(commentBeans.get(position), item.getId());
                }
            }
        });
        recyclerView.setAdapter(adapter);

        switch (helper.getItemViewType()) {
            case 0:

                break;
            case 1:
                // Images come from reply_images; grid taps reach the image listener only if it was
                // set before this bind.
                NineGridImageView pictures = helper.getView(R.id.nine_bb_task_reply_item_picture);

                //设置图片加载器
                pictures.setAdapter(new NineGridImageViewAdapter<String>() {
                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, String url) {
                        GlideUtil.showImgImageViewNotNull(context, url, imageView, R.mipmap.ic_v_default);
                    }
                });
                pictures.setImagesData(item.getReply_images());
                if (mItemImageClickListener != null) {
                    pictures.setItemImageClickListener(mItemImageClickListener);
                }
                break;
            case 2:
                ImageView videoView = helper.getView(R.id.iv_bb_task_reply_item_video_thumbnail);
                GlideUtil.showImgImageViewNotNull(mContext, item.getReply_video_image(), videoView, R.mipmap.ic_v_default);

                // The video thumbnail is reported through the child-click callback, so the host
                // handles taps on it.
                helper.addOnClickListener(R.id.iv_bb_task_reply_item_video_thumbnail);
                break;
            case 3:
                // Audio rows expose only the audio block for child clicks; the host handles the
                // tap.
                helper.addOnClickListener(R.id.ll_bb_task_reply_item_audio);
                break;
        }
    }
}
