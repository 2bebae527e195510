/*
 * A grouped list: each ManageBabyBean is a group whose header shows its nickname, whose children
 * are its ManageParentBean entries, and whose footer uses the common_line layout. Every group has
 * both a header and a footer. A child row shows nickname, photo and phone, then either an install
 * button (is_activate "1") or a time text. Tapping the install button passes that child's id to
 * the listener set through setManageParentListener, if one is set.
 */
package com.meltenex.mkdg.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.me.ManageBabyBean;
import com.meltenex.mkdg.bean.result.me.ManageParentBean;
import com.meltenex.mkdg.ui.me.adapter.listener.ManageParentListener;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.group_rvadapter.GroupedRecyclerViewAdapter;
import com.meltenex.mkdg.widght.group_rvadapter.holder.GroupBaseViewHolder;
import com.meltenex.mkdg.widght.round.RoundTextView;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class ManageBabyAdapter extends GroupedRecyclerViewAdapter {

    private ManageParentListener mManageParentListener;

    public void setManageParentListener(ManageParentListener manageParentListener) {
        this.mManageParentListener = manageParentListener;
    }

    /**
     * The list is used as passed in, without a copy, so changes the caller makes to it show up
     * after the next refresh.
     */
    private List<ManageBabyBean> mList;

    public ManageBabyAdapter(Context context, List<ManageBabyBean> list) {
        super(context);
        mList = list;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An out-of-range group or a null children list counts as 0, so that group shows only its
        // header and footer.
        if (mList.size() > groupPosition) {
            if (mList.get(groupPosition).getChildren() != null) {
                return mList.get(groupPosition).getChildren().size();
            }
        }
        return 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.manage_parent_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.common_line;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.manage_parent_content;
    }

    @Override
    public void onBindHeaderViewHolder(GroupBaseViewHolder holder, int groupPosition) {
        if (mList.size() > groupPosition) {
            // A header for a position past the list end is left unbound instead of throwing.
            holder.setText(R.id.manage_parent_header_name, mList.get(groupPosition).getNick_name());
        }
    }

    @Override
    public void onBindFooterViewHolder(GroupBaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(GroupBaseViewHolder holder, int groupPosition, int childPosition) {
        if (mList.size() > groupPosition) {
            if (mList.get(groupPosition).getChildren() != null) {
                // Each level is bounds-checked, so a stale position leaves the row with its
                // recycled contents instead of throwing.
                if (mList.get(groupPosition).getChildren().size() > childPosition) {
                    ManageParentBean manageParentBean = mList.get(groupPosition).getChildren().get(childPosition);
                    holder.setText(R.id.manage_parent_content_name, manageParentBean.getNick_name());
                    ShapedImageView imageView = holder.get(R.id.manage_parent_content_icon);
                    // ic_me_default is passed to the image helper as the fallback image for the
                    // photo.
                    GlideUtil.showImgImageViewNotNull(mContext, manageParentBean.getPhoto(), imageView, R.mipmap.ic_me_default);
                    holder.setText(R.id.manage_parent_content_phone, manageParentBean.getMobile_phone());
                    RoundTextView rtv = holder.get(R.id.manage_parent_content_install);
                    TextView tv = holder.get(R.id.manage_parent_content_time);
                    // Putting the literal first keeps a null is_activate from throwing; it falls
                    // to the time branch.
                    if ("1".equals(manageParentBean.getIs_activate())) {
                        rtv.setVisibility(View.VISIBLE);
                        tv.setVisibility(View.GONE);
                    } else {
                        rtv.setVisibility(View.GONE);
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(manageParentBean.getTime());
                    }
                    // A new listener is set on each bind so it captures this row's bean.
                    // mManageParentListener is read at tap time, so a listener set after binding
                    // still receives the tap.
                    rtv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mManageParentListener != null) {
                                mManageParentListener.installListener(manageParentBean.getId());
                            }
                        }
                    });
                }
            }
        }
    }
}
