/*
 * Renders home menu entries as a title plus an icon. When an item carries a non-empty icon string,
 * GlideUtil loads it into the icon view. Otherwise a bundled mipmap is chosen by matching the
 * item's identifying code against the strings "1" to "14". Any other code, including "999", keeps
 * the generic "more" icon.
 */
package com.meltenex.mkdg.ui.home.adapter;

import android.widget.ImageView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.home.HomeMenuListBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class HomeTabAdapter extends BaseQuickAdapter<HomeMenuListBean, BaseViewHolder> {

    public HomeTabAdapter(int layoutResId, List<HomeMenuListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuListBean item) {
        helper.setText(R.id.home_menu_name, item.getTitle());
        // Only a non-empty icon string goes through the image loader. An empty string falls back
        // to the bundled icon picked in the else branch.
        if (StringUtils.isNoneEmpty(item.getIcon())) {
            ImageView imageView = helper.getView(R.id.home_menu_icon);
            GlideUtil.showImgImageViewNotNull(mContext, item.getIcon(), imageView, R.mipmap.ic_me_default);
        } else {
            // ic_menu_more is the result when no branch matches. For example, an identifying value
            // of "15" shows the more icon. Each comparison puts the constant first, so a null
            // identifying simply matches nothing and also ends here.
            int resId = R.mipmap.ic_menu_more;
            String identifying = item.getIdentifying();
            if ("1".equals(identifying)) {
                resId = R.mipmap.ic_menu_mail_list;
            } else if ("2".equals(identifying)) {
                resId = R.mipmap.ic_menu_teacher_attend;
            } else if ("3".equals(identifying)) {
                resId = R.mipmap.ic_menu_baby_sign_in;
            } else if ("4".equals(identifying)) {
                resId = R.mipmap.ic_menu_week_plan;
            } else if ("5".equals(identifying)) {
                resId = R.mipmap.ic_menu_video;
            } else if ("6".equals(identifying)) {
                resId = R.mipmap.ic_menu_campus;
            } else if ("7".equals(identifying)) {
                resId = R.mipmap.ic_menu_diet;
            } else if ("8".equals(identifying)) {
                resId = R.mipmap.ic_menu_work;
            } else if ("9".equals(identifying)) {
                resId = R.mipmap.ic_menu_album;
            } else if ("10".equals(identifying)) {
                resId = R.mipmap.ic_menu_baby_examination;
            } else if ("11".equals(identifying)) {
                resId = R.mipmap.ic_menu_scan_attend;
            } else if ("12".equals(identifying)) {
                resId = R.mipmap.ic_menu_hidden_danger;
            } else if ("13".equals(identifying)) {
                resId = R.mipmap.ic_menu_recruit_student;
            } else if ("14".equals(identifying)) {
                resId = R.mipmap.ic_menu_home_contact_book;
            } else if ("999".equals(identifying)) {
            }
            // The resource is set in this branch, so a recycled row that earlier showed a loaded
            // icon is overwritten with the bundled one instead of keeping the old image.
            helper.setImageResource(R.id.home_menu_icon, resId);
        }
    }
}
