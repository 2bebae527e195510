/*
 * Binds DangerFragment's RecyclerView and SmartRefreshLayout fields from the fragment's inflated
 * view. unbind sets both fields back to null, and a second unbind throws IllegalStateException.
 */
package com.meltenex.mkdg.ui.danger.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;

/**
 * There is only a (target, source) constructor, so the caller must supply the inflated root view
 * to search.
 */
public class DangerFragment_ViewBinding implements Unbinder {
    private DangerFragment target;

    public DangerFragment_ViewBinding(DangerFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DangerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
