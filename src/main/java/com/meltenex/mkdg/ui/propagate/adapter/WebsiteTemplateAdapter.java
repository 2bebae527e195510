/*
 * Shows website templates as image-and-title items and marks the one whose id equals the held
 * template id as selected; setTemplate changes that id and rebinds all items, and getTemplate
 * reads it back.
 */
package com.meltenex.mkdg.ui.propagate.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.propagate.WebsiteTemplateBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class WebsiteTemplateAdapter extends BaseQuickAdapter<WebsiteTemplateBean, BaseViewHolder> {

    /**
     * Id of the selected template; it is compared with each item's id in convert, so it must not
     * be null.
     */
    private String mTemplate = "";

    public WebsiteTemplateAdapter(int layoutResId, List<WebsiteTemplateBean> data, String template) {
        super(layoutResId, data);
        mTemplate = template;
    }

    @Override
    protected void convert(BaseViewHolder helper, WebsiteTemplateBean bean) {
        ImageView imageView = helper.getView(R.id.website_template_item_icon);
        LinearLayout linearLayout = helper.getView(R.id.website_template_item_bg);
        // Both branches set the state because a recycled row may still carry the selection from an
        // earlier item.
        if (mTemplate.equals(bean.getId())) {
            linearLayout.setSelected(true);
        } else {
            linearLayout.setSelected(false);
        }
        GlideUtil.showImgImageViewNotNull(mContext, bean.getImage_url(), imageView, R.mipmap.ic_v_default);
        helper.setText(R.id.website_template_item_name, bean.getTitle());
    }

    public void setTemplate(String template) {
        mTemplate = template;
        // Rebinds every item so the old selection clears and the new one shows.
        notifyDataSetChanged();
    }

    public String getTemplate() {
        return mTemplate;
    }
}
