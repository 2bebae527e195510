/*
 * Binds news items into a list whose only registered view type is 4, so every row uses the video
 * item layout. Each row gets author name, title, time, click count and avatar, and type 4 rows
 * also load a thumbnail and register the root view for clicks. Rows whose is_edit value is "2"
 * show an edit button that opens a drop-down popup. Its two labels first dismiss the popup and
 * then call the onclick listener with edit or delete for that row's bean. The popup is kept in
 * mEditPopWindow so the labels' handlers can dismiss it.
 */
package com.meltenex.mkdg.ui.bb_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.bb_task.BBNewsBean;
import com.meltenex.mkdg.utils.dialog.yc.popup.CustomPopupWindow;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseMultiItemQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.nineimg.ItemImageClickListener;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class BBNewsAdapter extends BaseMultiItemQuickAdapter<BBNewsBean, BaseViewHolder> {

    /**
     * Holds only the most recently created popup; dismissEditPop acts on this reference, and each
     * tap on an edit button replaces it with a new one.
     */
    private CustomPopupWindow mEditPopWindow;
    private Context mContext;
    private onclick clicklistener;
    private ItemImageClickListener mItemImageClickListener;

    public void setItemImageClickListener(ItemImageClickListener itemImageClickListener) {
        mItemImageClickListener = itemImageClickListener;
    }

    /**
     * Registers only view type 4, so a bean reporting any other item type has no layout here; the
     * listener receives the edit and delete requests made from the popup.
     */
    public BBNewsAdapter(List<BBNewsBean> data, Context context, onclick clicklistener) {
        super(data);
        mContext = context;
        this.clicklistener = clicklistener;
        addItemType(4, R.layout.bb_news_video_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BBNewsBean item) {

        helper.setText(R.id.tv_bb_task_item_name, item.getNick_name());
        helper.setText(R.id.tv_bb_task_item_content, item.getTitle());
        helper.setText(R.id.tv_bb_task_item_time, item.getCreated_at());
        // The click count gets a 人 suffix, e.g. 12 is shown as "12人".
        helper.setText(R.id.eyes, item.getClicks() + "人");
        ShapedImageView imageView = helper.getView(R.id.iv_bb_task_item_icon);
        GlideUtil.showImgImageViewNotNull(mContext, item.getPhoto(), imageView, R.mipmap.ic_me_default);
        // getType() must be non-null because equals is called on it; "1" hides the play icon and
        // the clickll view, and any other value shows both.
        if (item.getType().equals("1")) {
            helper.getView(R.id.iv_bb_task_video_item_play_video).setVisibility(View.GONE);
            helper.getView(R.id.clickll).setVisibility(View.GONE);

        } else {
            helper.getView(R.id.iv_bb_task_video_item_play_video).setVisibility(View.VISIBLE);
            helper.getView(R.id.clickll).setVisibility(View.VISIBLE);

        }


        // getIs_edit() must also be non-null; only the value "2" shows the edit button, and every
        // other value hides it.
        if (item.getIs_edit().equals("2")) {//是否可编辑：2可修改
            helper.getView(R.id.showedit).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.showedit).setVisibility(View.GONE);

        }
        // The listener is set again on every bind, so a recycled view holder always opens the
        // popup for the bean it currently shows.
        helper.getView(R.id.showedit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(helper.getView(R.id.showedit), mContext,item);
            }
        });

        // Only case 4 has extra binding; the thumbnail uses the item's image_url with the default
        // video picture as fallback.
        switch (helper.getItemViewType()) {
            case 4:


                ImageView videoView = helper.getView(R.id.iv_bb_task_video_item_thumbnail);
                GlideUtil.showImgImageViewNotNull(mContext, item.getImage_url(), videoView, R.mipmap.ic_v_default);

                // The root view is reported through the base adapter's child-click callback, so
                // the host decides what a tap on the row does.
                helper.addOnClickListener(R.id.rootview);
                break;
        }

    }


    /**
     * Inflates the select dialog layout and relabels its two entries: the article view becomes the
     * edit entry and the link view becomes the delete entry.
     */
    private void showEditDialog(View view, Context context,BBNewsBean item) {


        View contentView = LayoutInflater.from(context).inflate(R.layout.campus_news_select_dialog, null);
        TextView article = contentView.findViewById(R.id.tv_campus_news_select_dialog_article);
        TextView link = contentView.findViewById(R.id.tv_campus_news_select_dialog_link);
        article.setText("修改");
        link.setText("删除");
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback keeps the popup from staying on screen while the
                // host handles the delete.
                dismissEditPop();
                clicklistener.delete(item);
            }
        });
        article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissEditPop();
                clicklistener.edit(item);
            }
        });
        // Shown below the tapped edit button, offset 10 to the right, focusable and closed by
        // outside touches, with the background dimmed to alpha 0.7.
        mEditPopWindow = new CustomPopupWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.ycPopWindowStyle)
                .create()
                .showAsDropDown(view, 10, 0);


    }

    /**
     * The null check covers a call made before any popup has been created.
     */
    private void dismissEditPop() {
        if (mEditPopWindow != null) {
            mEditPopWindow.onDismiss();
        }


    }

    /**
     * Implemented by the host; both methods receive the bean of the row whose popup entry was
     * tapped.
     */
    public interface onclick {
        void edit(BBNewsBean bean);

        void delete(BBNewsBean bean);
    }


}
