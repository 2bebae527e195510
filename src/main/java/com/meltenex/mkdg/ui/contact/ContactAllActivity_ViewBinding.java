/*
 * Connects ContactAllActivity's annotated fields and click handler to views in its layout, in
 * ButterKnife's binding form. The constructor looks up each view, stores it on the activity and
 * routes clicks from the right, back and search views to viewOnclick. unbind undoes all of this
 * once. The private view fields exist so unbind can detach the listeners it set.
 */
package com.meltenex.mkdg.ui.contact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class ContactAllActivity_ViewBinding implements Unbinder {
    private ContactAllActivity target;

    private View rightView;
    private View backView;
    private View searchView;

    public ContactAllActivity_ViewBinding(ContactAllActivity target){
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ContactAllActivity_ViewBinding(final ContactAllActivity target, View source){
        this.target=target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // One lookup serves both the mTvRight field and its click handler; castView then checks
        // that the same view is a TextView.
        View common_right = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");

        target.mTvRight = Utils.castView(common_right, R.id.common_right, "field 'mTvRight'", TextView.class);
        rightView = common_right;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // does not start the edit screen twice.
        common_right.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common_sfl_rv_layout_no_title, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatefulLayout= Utils.findRequiredViewAsType(source,R.id.sfl_common_sfl_rv_layout_no_title,"field 'mStatefulLayout'",StatefulLayout.class);

        View common_back = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        backView = common_back;
        common_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });

        View tv_contact_all_search = Utils.findRequiredView(source, R.id.tv_contact_all_search, "method 'viewOnclick'");
        searchView = tv_contact_all_search;
        tv_contact_all_search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });

    }
    @Override
    public void unbind() {
        ContactAllActivity activity = target;
        // A second call throws, because target is nulled just below on the first call.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        // Nulling these fields is why ContactAllActivity.showStateLayout checks mStatefulLayout
        // before a late response uses it.
        activity.mTvTitle = null;
        activity.mTvRight = null;
        activity.mRecyclerView = null;
        activity.mStatefulLayout = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call into the finished activity.
        rightView.setOnClickListener(null);
        rightView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;

    }
}
