/*
 * Lists group members with avatar and name, and in edit mode lets the user tick members by target
 * id. The current user's own target id is read from the default shared preferences under
 * "user_rong_target_id". That member's tick icon is made invisible, and a tap on that row never
 * adds it to the set. Outside edit mode the icon is gone and taps change nothing. getSelectIdList
 * hands back the chosen ids as a new list.
 */
package com.meltenex.mkdg.ui.contact.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.news.NewsUserBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactGroupMemberAdapter extends BaseQuickAdapter<NewsUserBean, BaseViewHolder> {

    /**
     * Target ids of the ticked members; the set starts empty and is filled only by taps.
     */
    private Set<String> mSet = new HashSet<>();
    /**
     * Fixed at construction, since there is no setter; a change of mode needs a new adapter.
     */
    private boolean mIsEdit = false;

    public ContactGroupMemberAdapter(int layoutResId, @Nullable List<NewsUserBean> data,boolean isEdit) {
        super(layoutResId, data);
        mIsEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsUserBean item) {
        ImageView ivSelect = helper.getView(R.id.contact_group_member_item_select);

        if (mIsEdit) {
            // Read again on every bind, so a newly stored id takes effect at the next redraw.
            String myId = SPUtils.get(SPUtils.getDefaultSharedPreferences(),"user_rong_target_id","");
            if (myId.equals(item.getTarget_id())){
                // INVISIBLE rather than GONE keeps the icon's space, so this row stays aligned
                // with the others.
                ivSelect.setVisibility(View.INVISIBLE);
            }else {
                ivSelect.setVisibility(View.VISIBLE);
            }
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        // Set on every bind, in all modes, so a recycled row does not keep the previous member's
        // tick.
        ivSelect.setSelected(mSet.contains(item.getTarget_id()));
        ShapedImageView icon = helper.getView(R.id.contact_group_member_item_icon);
        LinearLayout ll= helper.getView(R.id.ll_contact_group_member_item);
        GlideUtil.showImgImageViewNotNull(mContext,item.getPhoto(),icon, R.mipmap.ic_me_default);
        helper.setText(R.id.contact_group_member_item_name,item.getNick_name());

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsEdit){
                    // Removal is checked first, so an id already in the set is always removed; the
                    // own-id check guards only additions.
                    if (mSet.contains(item.getTarget_id())){
                        mSet.remove(item.getTarget_id());
                    }else {
                        String myId = SPUtils.get(SPUtils.getDefaultSharedPreferences(),"user_rong_target_id","");
                        if (!myId.equals(item.getTarget_id())){
                            mSet.add(item.getTarget_id());
                        }
                    }

                    // Redraws every row so the tick icons match the set after the toggle.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * A new list, so callers can change it freely; the order is that of the HashSet, not of the
     * rows.
     */
    public List<String> getSelectIdList() {
        return new ArrayList<>(mSet);
    }
}
