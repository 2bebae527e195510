/*
 * Binds ConversationActivity's title and right-hand text views and sends clicks on the back and
 * right buttons to its viewOnclick; unbind undoes this once and throws if called again.
 */
package com.meltenex.mkdg.ui.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

/**
 * Binds the fields and click handlers of ConversationActivity.
 */
public class ConversationActivity_ViewBinding implements Unbinder {
    private ConversationActivity target;

    /**
     * Held only so unbind can remove their listeners; the back button has no field on the
     * activity.
     */
    private View viewCommonBack;
    private View viewCommonRight;

    public ConversationActivity_ViewBinding(ConversationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // The right-hand view is looked up once and serves both as the mTvRight field and as a
        // click target.
        view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        viewCommonRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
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
        ConversationActivity target = this.target;
        // Throws on a second call because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;

        // Clearing the listeners drops their captured references to the activity.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewCommonRight.setOnClickListener(null);
        viewCommonRight = null;
    }
}
