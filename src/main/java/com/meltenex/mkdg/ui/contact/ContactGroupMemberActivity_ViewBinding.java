/*
 * Connects a ContactGroupMemberActivity's title, right button, list and stateful layout to its
 * fields, and sends taps on the back and right buttons to viewOnclick, where the right button
 * triggers member removal. unbind clears the fields and the listeners, and it can be called only
 * once. Missing or mistyped ids make the constructor throw.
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

public class ContactGroupMemberActivity_ViewBinding implements Unbinder {
    private ContactGroupMemberActivity target;

    private View view1814;
    private View view1816;

    public ContactGroupMemberActivity_ViewBinding(ContactGroupMemberActivity target) {
        // Looks up ids across the whole window, so the activity's content view must be set before
        // this call.
        this(target, target.getWindow().getDecorView());
    }

    public ContactGroupMemberActivity_ViewBinding(final ContactGroupMemberActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // The right button is looked up once, cast for mTvRight, kept in view1816, and then given
        // its listener. This binding happens whether or not the activity later hides the button.
        View view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        view1816 = view;
        // ButterKnife's debouncing listener suppresses rapid repeat taps. Both listeners call the
        // same viewOnclick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common_sfl_rv_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_common_sfl_rv_layout, "field 'mStatefulLayout'", StatefulLayout.class);
        // The back button gets only a listener, and it is kept so unbind can clear that listener.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view1814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContactGroupMemberActivity target = this.target;
        // A second unbind throws because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRecyclerView = null;
        target.mStatefulLayout = null;

        // Detaching the listeners releases their captured reference to the activity.
        view1816.setOnClickListener(null);
        view1816 = null;
        view1814.setOnClickListener(null);
        view1814 = null;
    }
}
