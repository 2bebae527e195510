/*
 * Fills the fragment's list and refresh-layout fields from the inflated view by id, and clears
 * them again on unbind.
 */
package com.meltenex.mkdg.ui.notice.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;

public class NoticeListFragment_ViewBinding implements Unbinder {

    private NoticeListFragment target;

    public NoticeListFragment_ViewBinding(NoticeListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and
        // names the field in its message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NoticeListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second unbind hits the exception above.
        this.target = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }

}
