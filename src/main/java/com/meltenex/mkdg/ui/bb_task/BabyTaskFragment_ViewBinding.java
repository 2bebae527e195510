/*
 * Copies the recycler view and refresh view from the inflated layout into the fragment's fields by
 * id; unbind sets them back to null.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;

public class BabyTaskFragment_ViewBinding implements Unbinder {
    private BabyTaskFragment target;

    public BabyTaskFragment_ViewBinding(BabyTaskFragment target, View source) {
        this.target = target;
        // Fails with an exception that names the field if the id is missing or holds another view
        // type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);

    }
    @Override
    public void unbind() {
        BabyTaskFragment target = this.target;
        // Only one unbind is allowed; target is nulled here, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
