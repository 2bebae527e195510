/*
 * Binds each FileListBean to a list row: the file name goes into a text view and the file suffix
 * picks one of six icons, with any unmatched suffix getting the unknown icon.
 */
package com.meltenex.mkdg.ui.work.file;

import android.widget.ImageView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class FileListAdapter extends BaseQuickAdapter<FileListBean, BaseViewHolder> {
    public FileListAdapter(int layoutResId, List<FileListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileListBean item) {
        ImageView imageView = helper.getView(R.id.file_list_item_iv);
        String suffix = item.getFile_suffix();
        helper.setText(R.id.file_list_item_name, item.getFile_name());

        // Comparisons are exact and case-sensitive, so "DOC" or ".doc" fall to the unknown icon,
        // and a null suffix lands there too because equals on a literal returns false for null.
        if("doc".equals(suffix) || "docx".equals(suffix)){
            imageView.setImageResource(R.mipmap.ic_f_doc);
        }else if("xls".equals(suffix) || "xlsx".equals(suffix)){
            imageView.setImageResource(R.mipmap.ic_f_xls);
        }else if("ppt".equals(suffix) || "pptx".equals(suffix)){
            imageView.setImageResource(R.mipmap.ic_f_ppt);
        }else if("pdf".equals(suffix)){
            imageView.setImageResource(R.mipmap.ic_f_pdf);
        }else if("txt".equals(suffix)){
            imageView.setImageResource(R.mipmap.ic_f_txt);
        }else {
            imageView.setImageResource(R.mipmap.ic_f_unknown);
        }
    }
}
