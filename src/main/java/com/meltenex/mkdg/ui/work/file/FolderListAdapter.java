/*
 * Renders each FolderListBean as a single-text row showing its file type name; no other field of
 * the bean is displayed.
 */
package com.meltenex.mkdg.ui.work.file;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class FolderListAdapter extends BaseQuickAdapter<FolderListBean, BaseViewHolder> {

    public FolderListAdapter(int layoutResId, List<FolderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FolderListBean item) {
        helper.setText(R.id.tv_folder_item, item.getFile_type_name());
    }
}
