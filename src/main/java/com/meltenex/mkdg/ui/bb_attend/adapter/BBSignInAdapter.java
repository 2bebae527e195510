/*
 * Shows children as avatar cells and, when selection is enabled, lets a tap on an avatar toggle
 * that child's id in a selection set that the hosting screen reads back. Selection applies only
 * when the type is "1" and the select flag passed at construction is true. Otherwise taps do
 * nothing and no check mark shows.
 */
package com.meltenex.mkdg.ui.bb_attend.adapter;

import android.view.View;
import android.widget.ImageView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.bb_attend.BBSignInBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BBSignInAdapter extends BaseQuickAdapter<BBSignInBean, BaseViewHolder> {

    /**
     * Type code from the host; only "1" allows selection.
     */
    private String mType = "";
    /**
     * Fixed at construction; the adapter never changes it.
     */
    private boolean mIsSelect = false;
    /**
     * Selected child ids; a HashSet, so an id is stored at most once however often it is added.
     */
    private Set<String> mSet = new HashSet<>();

    public BBSignInAdapter(int layoutResId, List<BBSignInBean> data, String type, boolean isSelect) {
        super(layoutResId, data);
        mType = type;
        mIsSelect = isSelect;
    }


    @Override
    protected void convert(BaseViewHolder helper, BBSignInBean item) {
        helper.setText(R.id.bb_sign_in_item_name, item.getNick_name());
        ShapedImageView imageView = helper.getView(R.id.bb_sign_in_item_icon);
        ImageView select = helper.getView(R.id.bb_sign_in_item_select);
        GlideUtil.showImgImageViewNotNull(mContext, item.getPhoto(), imageView, R.mipmap.ic_me_default);

        // The check mark reflects set membership, so it stays right when rows are recycled.
        if ("1".equals(mType) && mIsSelect) {
            if (mSet.contains(item.getBaby_id())) {
                select.setVisibility(View.VISIBLE);
            } else {
                select.setVisibility(View.GONE);
            }
        } else {
            select.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind so it captures this row's current item. After
        // toggling, notifyDataSetChanged rebinds every row, which redraws the check marks from the
        // set.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mType) && mIsSelect) {
                    if (mSet.contains(item.getBaby_id())) {
                        mSet.remove(item.getBaby_id());
                    } else {
                        mSet.add(item.getBaby_id());
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Returns a copy in HashSet iteration order, which need not match the list order; changing it
     * does not change the selection.
     */
    public List<String> getSelectSet() {
        ArrayList<String> list = new ArrayList<>(mSet);
        return list;
    }

    /**
     * Does not refresh the rows; the caller has to reload or notify for the check marks to
     * disappear.
     */
    public void clearSet(){
        mSet.clear();
    }
}
