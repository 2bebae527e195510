/*
 * Connects MeRemindActivity's fields to its layout views and sends clicks on the four reminder
 * icons and the back button to viewOnclick. Each of the four icons is both a field and a click
 * target, so it is found once, cast and given a listener. The title, leader area and stateful
 * layout are fields only. unbind may run once; it clears every field and removes all five
 * listeners.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class MeRemindActivity_ViewBinding implements Unbinder {
    private MeRemindActivity target;

    /**
     * These five fields keep the clicked views so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View view7f0902e0;
    private View view7f0902df;
    private View view7f0902e1;
    private View view7f0902e2;
    private View view7f09016a;

    public MeRemindActivity_ViewBinding(MeRemindActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public MeRemindActivity_ViewBinding(final MeRemindActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // The lookup is required: a missing view makes binding fail at once rather than leaving a
        // null field that init would later use.
        view = Utils.findRequiredView(source, R.id.iv_me_remind_fabulous, "field 'mIvFabulous' and method 'viewOnclick'");
        target.mIvFabulous = Utils.castView(view, R.id.iv_me_remind_fabulous, "field 'mIvFabulous'", ImageView.class);
        view7f0902e0 = view;
        // The debouncing listener drops quick repeat clicks, which helps keep a double tap from
        // sending two updateStatus requests that would each flip the same icon.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_me_remind_comment, "field 'mIvComment' and method 'viewOnclick'");
        target.mIvComment = Utils.castView(view, R.id.iv_me_remind_comment, "field 'mIvComment'", ImageView.class);
        view7f0902df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_me_remind_trend_parent, "field 'mIvTrendParent' and method 'viewOnclick'");
        target.mIvTrendParent = Utils.castView(view, R.id.iv_me_remind_trend_parent, "field 'mIvTrendParent'", ImageView.class);
        view7f0902e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // This is only a field: the activity sets the area's visibility in init and never listens
        // for clicks on it.
        target.mLlLeader = Utils.findRequiredViewAsType(source, R.id.ll_me_remind_leader, "field 'mLlLeader'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_me_remind_trend_teacher, "field 'mIvTrendTeacher' and method 'viewOnclick'");
        target.mIvTrendTeacher = Utils.castView(view, R.id.iv_me_remind_trend_teacher, "field 'mIvTrendTeacher'", ImageView.class);
        view7f0902e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_me_remind, "field 'mStatefulLayout'", StatefulLayout.class);
        // The back button has no field, so its view is kept only in view7f09016a for unbinding.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view7f09016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MeRemindActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach the already-nulled listener
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvFabulous = null;
        target.mIvComment = null;
        target.mIvTrendParent = null;
        target.mLlLeader = null;
        target.mIvTrendTeacher = null;
        target.mStatefulLayout = null;

        // Detaching the listeners removes their references to the target activity.
        view7f0902e0.setOnClickListener(null);
        view7f0902e0 = null;
        view7f0902df.setOnClickListener(null);
        view7f0902df = null;
        view7f0902e1.setOnClickListener(null);
        view7f0902e1 = null;
        view7f0902e2.setOnClickListener(null);
        view7f0902e2 = null;
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
    }
}
