/*
 * Shows each class as one list row with its name and then its count in parentheses, with two
 * spaces between them: a class "A" with count 12 renders as "A  (12)".
 */
package com.meltenex.mkdg.ui.contact.adapter;

import androidx.annotation.Nullable;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.conact.ContactAllClaDataBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class ContactAllClaAdapter extends BaseQuickAdapter<ContactAllClaDataBean, BaseViewHolder> {
    public ContactAllClaAdapter(int layoutResId, @Nullable List<ContactAllClaDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactAllClaDataBean item) {
        helper.setText(R.id.contact_all_item_name,item.getClass_name()+"  ("+item.getCount()+")");
    }
}
