/*
 * Binds UserInfoActivity's title, photo, name, phone, role, class, chat and state-layout views
 * into its fields. Clicks on the photo and on the back view go to its viewOnclick method. A
 * missing or mistyped view makes construction fail with a message naming the field or method.
 * unbind clears the fields, detaches both listeners and may be called only once.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.round.ShapedImageView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * This reference is cleared by unbind, and its null value is what makes a repeated unbind
     * throw.
     */
    private UserInfoActivity target;

    /**
     * These views are kept only so that unbind can remove the listeners that capture the activity.
     */
    private View view2131296618;
    private View view2131296976;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Looks up views under the window's decor view, which requires the content view to be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // A single lookup provides both the photo field and its click target, so the picker opens
        // from the same view that later displays the image.
        view = Utils.findRequiredView(source, R.id.iv_contact_info_icon, "field 'mIvIcon' and method 'viewOnclick'");
        target.mIvIcon = Utils.castView(view, R.id.iv_contact_info_icon, "field 'mIvIcon'", ShapedImageView.class);
        view2131296976 = view;
        // Rapid repeat taps are filtered before viewOnclick receives the view, which it dispatches
        // on by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_contact_info_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_info_phone, "field 'mTvPhone'", TextView.class);
        target.mTvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_contact_info_role_name, "field 'mTvRoleName'", TextView.class);
        target.mTvClassText = Utils.findRequiredViewAsType(source, R.id.tv_contact_info_class_text, "field 'mTvClassText'", TextView.class);
        target.mTvChat = Utils.findRequiredViewAsType(source, R.id.tv_contact_info_chat, "field 'mTvChat'", TextView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_contact_info, "field 'mStatefulLayout'", StatefulLayout.class);
        // The back view is bound only for its click and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view2131296618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's fields are null. This is the case its showStateLayout null
        // check handles.
        target.mTvTitle = null;
        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvRoleName = null;
        target.mTvClassText = null;
        target.mTvChat = null;
        target.mStatefulLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity.
        view2131296976.setOnClickListener(null);
        view2131296976 = null;
        view2131296618.setOnClickListener(null);
        view2131296618 = null;
    }
}
