/*
 * Fills ContactInfoActivity's view fields from its layout and sends clicks on the back and chat
 * views to viewOnclick; unbind clears the fields and detaches both listeners. Any missing id makes
 * a lookup throw, naming the field or method in its message.
 */
package com.meltenex.mkdg.ui.contact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.round.ShapedImageView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

/**
 * Binds the fields and click handlers of ContactInfoActivity.
 */
public class ContactInfoActivity_ViewBinding implements Unbinder {
    private ContactInfoActivity target;

    /**
     * Kept only so unbind can remove the listeners set on them.
     */
    private View viewCommonBack;
    private View viewTvContactInfoChat;

    public ContactInfoActivity_ViewBinding(ContactInfoActivity target) {
        // Looks under the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public ContactInfoActivity_ViewBinding(final ContactInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_contact_info_icon, "field 'mIvIcon'", ShapedImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_contact_info_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_info_phone, "field 'mTvPhone'", TextView.class);
        target.mTvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_contact_info_role_name, "field 'mTvRoleName'", TextView.class);
        target.mTvClassText = Utils.findRequiredViewAsType(source, R.id.tv_contact_info_class_text, "field 'mTvClassText'", TextView.class);
        // One lookup serves both the mTvChat field and the click handler, so the view is found
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_contact_info_chat, "field 'mTvChat' and method 'viewOnclick'");
        target.mTvChat = Utils.castView(view, R.id.tv_contact_info_chat, "field 'mTvChat'", TextView.class);
        viewTvContactInfoChat = view;
        // The debouncing listener ignores clicks that arrive before the previous one has been
        // handled, which helps keep a quick double tap from opening two conversations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // The state layout is bound like the other fields; the activity's null checks rely on
        // unbind setting it back to null.
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_contact_info, "field 'mStatefulLayout'", StatefulLayout.class);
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
        ContactInfoActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second call is caught by the check above.
        this.target = null;

        target.mTvTitle = null;
        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvRoleName = null;
        target.mTvClassText = null;
        target.mTvChat = null;
        target.mStatefulLayout = null;

        // Removing the listeners drops their reference to the activity.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewTvContactInfoChat.setOnClickListener(null);
        viewTvContactInfoChat = null;
    }
}
