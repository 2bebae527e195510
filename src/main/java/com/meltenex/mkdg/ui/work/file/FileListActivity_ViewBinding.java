/*
 * Finds FileListActivity's title, right button, list and refresh layout in a root view and stores
 * them in the activity's fields. It sends clicks on the back and right views to viewOnclick,
 * keeping those two views so unbind can detach the listeners. unbind reverses all of this and
 * works only once.
 */
package com.meltenex.mkdg.ui.work.file;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;

/**
 * Binds the fields and click handlers of FileListActivity.
 */
public class FileListActivity_ViewBinding implements Unbinder {
    private FileListActivity target;

    private View viewCommonBack;
    private View viewCommonRight;

    public FileListActivity_ViewBinding(FileListActivity target) {
        // Uses the window decor view as the root, so this must be constructed after the activity's
        // layout is in place.
        this(target, target.getWindow().getDecorView());
    }

    public FileListActivity_ViewBinding(final FileListActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // The right view is found once and used three ways: as the mTvRight field, as the view
        // that unbind detaches, and as a click target.
        view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        viewCommonRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // A missing id or a view of the wrong class throws here, and the message names the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FileListActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;

        // Each listener holds the activity, so the listeners are detached before the view
        // references are dropped.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewCommonRight.setOnClickListener(null);
        viewCommonRight = null;
    }
}
