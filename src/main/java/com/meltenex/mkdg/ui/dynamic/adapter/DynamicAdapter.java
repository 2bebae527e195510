/*
 * Binds feed posts into text, picture-grid or video rows and fills in each row's author, content,
 * delete button, like state and nested comment list. The current user id is read once from the
 * default shared preferences when the adapter is built, and it decides whether the like icon shows
 * as selected. Delete, comment, like and thumbnail taps go through the base adapter's child click
 * mechanism. Comment row taps are passed to a DynamicCommentListener with both the post position
 * and the comment position. Call both listener setters before rows bind, because convert reads
 * them at bind time.
 */
package com.meltenex.mkdg.ui.dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.dynamic.DynamicBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicCommentBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicLikeBean;
import com.meltenex.mkdg.ui.dynamic.adapter.listener.DynamicCommentListener;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseMultiItemQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.nineimg.ItemImageClickListener;
import com.meltenex.mkdg.widght.nineimg.NineGridImageView;
import com.meltenex.mkdg.widght.nineimg.NineGridImageViewAdapter;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class DynamicAdapter extends BaseMultiItemQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * Receives comment taps; while it is null those taps are ignored.
     */
    private DynamicCommentListener mDynamicCommentListener;

    /**
     * Handed to a picture grid only if it is non-null when that row binds, so rows bound before
     * the setter runs get no image handler until they are rebound.
     */
    private ItemImageClickListener mItemImageClickListener;

    public void setDynamicCommentListener(DynamicCommentListener dynamicCommentListener) {
        mDynamicCommentListener = dynamicCommentListener;
    }

    public void setItemImageClickListener(ItemImageClickListener itemImageClickListener) {
        this.mItemImageClickListener = itemImageClickListener;
    }

    /**
     * Read once when the adapter is created, so a later change to the stored user_id is not seen
     * by this instance.
     */
    private String mSelfId = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_id", "");

    /**
     * Maps view types 0, 1 and 2 to the text, picture and video layouts; the switch in convert
     * uses the same numbers.
     */
    public DynamicAdapter(List<DynamicBean> data) {
        super(data);
        addItemType(0, R.layout.dynamic_item);
        addItemType(1, R.layout.dynamic_picture_item);
        addItemType(2, R.layout.dynamic_video_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        ShapedImageView dynamicItemIcon = helper.getView(R.id.dynamic_item_icon);
        GlideUtil.showImgImageViewNotNull(mContext, item.getPhoto(), dynamicItemIcon, R.mipmap.ic_me_default);

        // The comment button's visibility follows whether comment_status is "2", and the "more
        // comments" view follows isShowCommonMore(); delete, comment and like report through the
        // child click listener.
        helper.setText(R.id.dynamic_item_name, item.getOperator_name())
                .setText(R.id.dynamic_item_time, item.getUpdated_at())
                .setText(R.id.dynamic_item_content, item.getContent())
                .addOnClickListener(R.id.dynamic_item_del)
                .setGone(R.id.dynamic_item_comment, StringUtils.equals("2", item.getComment_status()))
                .addOnClickListener(R.id.dynamic_item_comment)
                .addOnClickListener(R.id.dynamic_item_like)
                .setGone(R.id.tv_dynamic_item_comment_more, item.isShowCommonMore());

        //  是否显示 del
        ImageView dynamicItemDel = helper.getView(R.id.dynamic_item_del);
        // Delete is shown only when is_self is "2"; both branches set visibility because a
        // recycled view keeps the previous row's state.
        if ("2".equals(item.getIs_self())) {
            dynamicItemDel.setVisibility(View.VISIBLE);
        } else {
            dynamicItemDel.setVisibility(View.GONE);
        }

        // 是否点赞
        ImageView dynamicItemLike = helper.getView(R.id.dynamic_item_like);
        TextView tvLikeInfo = helper.getView(R.id.tv_dynamic_item_like_count);
        List<DynamicLikeBean> likeList = item.getLike_list();
        // The like icon is selected when any like entry carries the current user's id.
        Optional<DynamicLikeBean> first = Stream.of(likeList).filter(value -> mSelfId.equals(value.getUser_id())).findFirst();
        if (first.isPresent()) {
            dynamicItemLike.setSelected(true);
        } else {
            dynamicItemLike.setSelected(false);
        }

        // Example: likes from users A and B give "A,B  2人点赞"; with no likes the line is hidden.
        tvLikeInfo.setVisibility(likeList.size() == 0 ? View.GONE : View.VISIBLE);
        tvLikeInfo.setText(Stream.of(likeList).map(DynamicLikeBean::getUser_name).collect(Collectors.joining(",")) + "  " + likeList.size() + "人点赞");

        // 设置 commentAdapter
        List<DynamicCommentBean> commentList = item.getComment_list();
        RecyclerView commentRecyclerView = helper.getView(R.id.rv_dynamic_item_comment);
        // A new layout manager and comment adapter are created on every bind, so the nested list
        // always shows this post's own comments.
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DynamicCommentAdapter commentAdapter = new DynamicCommentAdapter(commentList);
        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions past the comment list are skipped; helper.getAdapterPosition() is read
                // at tap time, so it gives the post's current position rather than its position at
                // bind.
                if (commentList.size() > position && mDynamicCommentListener != null) {
                    mDynamicCommentListener.onclickItem(helper.getAdapterPosition(), position);
                }
            }
        });
        commentRecyclerView.setAdapter(commentAdapter);

        // Type 2 only loads the video thumbnail and makes it clickable, type 1 rebuilds the
        // picture grid, and type 0 needs nothing beyond the shared fields.
        switch (helper.getItemViewType()) {
            case 2:
                ImageView dynamicVideoImage = helper.getView(R.id.iv_dynamic_video_item_thumbnail);
                GlideUtil.showImgImageViewNotNull(mContext, item.getVideo_image(), dynamicVideoImage, R.mipmap.ic_v_default);
                helper.addOnClickListener(R.id.iv_dynamic_video_item_thumbnail);
                break;

            case 1:
                NineGridImageView nineGridImage = helper.getView(R.id.nine_dynamic_picture_item);
                // Each image URL in the grid is loaded with R.mipmap.ic_v_default as the
                // placeholder.
                nineGridImage.setAdapter(new NineGridImageViewAdapter<String>() {
                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, String s) {
                        GlideUtil.showImgImageViewNotNull(context, s, imageView, R.mipmap.ic_v_default);
                    }
                });
                nineGridImage.setImagesData(item.getImages());
                if (mItemImageClickListener != null) {
                    nineGridImage.setItemImageClickListener(mItemImageClickListener);
                }
                break;

            default:
                break;
        }
    }
}
