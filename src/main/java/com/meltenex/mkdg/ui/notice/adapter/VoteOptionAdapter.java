/*
 * Shows vote options as editable rows backed by the adapter's list of strings. Each bind fills the
 * EditText and attaches a watcher that writes the edited text back into mData at the row's current
 * adapter position. The delete button is registered as an item-child click, so the page handles
 * removal. The watcher is kept in the view's tag so the next bind of the same view can detach it
 * before setting new text.
 */
package com.meltenex.mkdg.ui.notice.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

/**
 * 投票选项：每行一个可编辑的选项和删除按钮。输入直接写回列表，删除经 item-child 点击交给页面。
 */
public class VoteOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VoteOptionAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        EditText editText = helper.getView(R.id.vote_option_item_content);
        // A recycled row still carries the watcher of the row it showed before; it is removed
        // first so setText does not overwrite that other option.
        Object oldWatcher = editText.getTag();
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setText(item);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is looked up at edit time, not bind time, so text still lands in
                // the right slot after rows above are removed. NO_POSITION (-1) and out-of-range
                // indexes are ignored.
                int position = helper.getAdapterPosition();
                if (position >= 0 && position < mData.size()) {
                    mData.set(position, s.toString());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Stored so the next convert on this view can find this watcher and remove it.
        editText.setTag(watcher);
        helper.addOnClickListener(R.id.vote_option_item_del);
    }
}
