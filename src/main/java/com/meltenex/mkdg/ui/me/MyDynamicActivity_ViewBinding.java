/*
 * Binds the three views that MyDynamicActivity marks with BindView to its fields by id, and clears
 * them again on unbind. The one-argument constructor looks them up in the activity's window decor
 * view. Each required lookup fails if the view is missing or of the wrong type.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;

public class MyDynamicActivity_ViewBinding implements Unbinder {
    private MyDynamicActivity target;

    public MyDynamicActivity_ViewBinding(MyDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyDynamicActivity_ViewBinding(MyDynamicActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MyDynamicActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws rather than clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mTvTitle = null;
    }
}
