/*
 * Connects a ContactGroupCardActivity to the views of its window and sends taps on seven of those
 * views to the activity's single viewOnclick method. The constructor looks up each required view
 * by id, assigns it to the activity's field, keeps every clickable view in its own field, and
 * gives it a click listener. unbind undoes this in two steps. It first nulls the activity's view
 * fields, then removes the listeners from the views it kept. It works only once per binding, and
 * it must follow the constructor.
 */
package com.meltenex.mkdg.ui.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.round.RoundTextView;
import com.meltenex.mkdg.widght.round.ShapedImageView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class ContactGroupCardActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can reach the activity's fields. unbind sets it to null, and that is
     * what makes a second unbind call fail.
     */
    private ContactGroupCardActivity target;

    /**
     * These seven fields each keep one view that got a click listener in the constructor, so that
     * unbind can detach the listener later. Each is assigned exactly once.
     */
    private View view1813;
    private View view1807;
    private View view1811;
    private View view1810;
    private View view1820;
    private View view1826;
    private View view1817;

    /**
     * Binds against the window's decor view, so every id is looked up in the whole window. The
     * activity's layout must already be set, or the required lookups below throw.
     */
    public ContactGroupCardActivity_ViewBinding(ContactGroupCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContactGroupCardActivity_ViewBinding(final ContactGroupCardActivity target, View source) {
        this.target = target;

        // Each findRequired call throws IllegalStateException when the id is missing, and the
        // AsType and castView calls also throw when the view is the wrong type. A layout edit that
        // drops or retypes one of these ids fails here at once instead of leaving a null field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_chat_card_info_name, "field 'mTvGroupName'", TextView.class);
        // A view that is both a field and a click target is found once. It is cast for the field,
        // kept for unbind, and then given its listener.
        View view = Utils.findRequiredView(source, R.id.iv_group_chat_card_info_news_status, "field 'mIvNewsStatus' and method 'viewOnclick'");
        target.mIvNewsStatus = Utils.castView(view, R.id.iv_group_chat_card_info_news_status, "field 'mIvNewsStatus'", ImageView.class);
        view1820 = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat taps before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same viewOnclick and pass it the tapped view, so
                // the activity has to tell them apart by the view's id.
                target.viewOnclick(p0);
            }
        });
        target.mTvGroupMember = Utils.findRequiredViewAsType(source, R.id.tv_group_chat_card_info_group_member, "field 'mTvGroupMember'", TextView.class);
        target.mIvGroupIcon = Utils.findRequiredViewAsType(source, R.id.iv_group_chat_card_info_group_icon, "field 'mIvGroupIcon'", ShapedImageView.class);
        target.mIvGroupIconSelect = Utils.findRequiredViewAsType(source, R.id.iv_group_chat_card_info_group_icon_select, "field 'mIvGroupIconSelect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_group_chat_card_info_group_icon, "field 'mLlGroupIconSelect' and method 'viewOnclick'");
        target.mLlGroupIconSelect = Utils.castView(view, R.id.ll_group_chat_card_info_group_icon, "field 'mLlGroupIconSelect'", LinearLayout.class);
        view1817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // Bound as a field only and given no listener. Taps are routed from the news status image
        // inside it, not from this layout.
        target.mLlNewsStatus = Utils.findRequiredViewAsType(source, R.id.ll_group_chat_card_info_news_status, "field 'mLlNewsStatus'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_group_chat_card_info, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_group_chat_card_info, "field 'mStatefulLayout'", StatefulLayout.class);
        view = Utils.findRequiredView(source, R.id.rtv_group_chat_card_info_logout, "field 'mTvLogoutGroup' and method 'viewOnclick'");
        target.mTvLogoutGroup = Utils.castView(view, R.id.rtv_group_chat_card_info_logout, "field 'mTvLogoutGroup'", RoundTextView.class);
        view1826 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_group_chat_card_info_dissolution, "field 'mTvDissolutionGroup' and method 'viewOnclick'");
        target.mTvDissolutionGroup = Utils.castView(view, R.id.rtv_group_chat_card_info_dissolution, "field 'mTvDissolutionGroup'", RoundTextView.class);
        view1811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // The back button, the name row and the member row get only a listener, with no field
        // assignment. Their views are kept solely so unbind can clear the listeners.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view1813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group_chat_card_info_name, "method 'viewOnclick'");
        view1810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group_chat_card_info_group_member, "method 'viewOnclick'");
        view1807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    /**
     * Throws if called a second time. The target is cleared before any other work, so even a
     * repeated call made in between fails instead of half-clearing.
     */
    @Override
    public void unbind() {
        ContactGroupCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that touches these fields gets a NullPointerException. The
        // activity must not use them once it is unbound.
        target.mTvTitle = null;
        target.mTvGroupName = null;
        target.mIvNewsStatus = null;
        target.mTvGroupMember = null;
        target.mIvGroupIcon = null;
        target.mIvGroupIconSelect = null;
        target.mLlGroupIconSelect = null;
        target.mLlNewsStatus = null;
        target.mRecyclerView = null;
        target.mStatefulLayout = null;
        target.mTvLogoutGroup = null;
        target.mTvDissolutionGroup = null;

        // Removing the listeners drops the views' references to the anonymous listeners, each of
        // which captured the final target and so would keep the activity reachable from the views.
        view1820.setOnClickListener(null);
        view1820 = null;
        view1817.setOnClickListener(null);
        view1817 = null;
        view1826.setOnClickListener(null);
        view1826 = null;
        view1811.setOnClickListener(null);
        view1811 = null;
        view1813.setOnClickListener(null);
        view1813 = null;
        view1810.setOnClickListener(null);
        view1810 = null;
        view1807.setOnClickListener(null);
        view1807 = null;
    }
}
