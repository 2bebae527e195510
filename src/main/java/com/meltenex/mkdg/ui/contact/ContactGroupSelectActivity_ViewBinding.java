/*
 * Fills ContactGroupSelectActivity's view fields from its layout and routes clicks on the back and
 * confirm views to viewOnclick; unbind undoes both. Each lookup throws if its id is absent, and
 * the quoted text names the field or method for that message.
 */
package com.meltenex.mkdg.ui.contact;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

/**
 * Binds the fields and click handlers of ContactGroupSelectActivity.
 */
public class ContactGroupSelectActivity_ViewBinding implements Unbinder {
    private ContactGroupSelectActivity target;

    /**
     * Both views are kept only so unbind can take their listeners off again.
     */
    private View viewCommonBack;
    private View viewCommonRight;

    public ContactGroupSelectActivity_ViewBinding(ContactGroupSelectActivity target) {
        // Searches the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ContactGroupSelectActivity_ViewBinding(final ContactGroupSelectActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // One lookup serves both the mTvRight field and the click handler.
        view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        viewCommonRight = view;
        // The debouncing listener drops clicks that come in before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_contact_group_select, "field 'mStatefulLayout'", StatefulLayout.class);
        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.elv_contact_group_select, "field 'mExpandableListView'", ExpandableListView.class);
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
        ContactGroupSelectActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mStatefulLayout = null;
        target.mExpandableListView = null;

        // Removing the listeners stops the views from reaching the activity through them after
        // unbind.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewCommonRight.setOnClickListener(null);
        viewCommonRight = null;
    }
}
