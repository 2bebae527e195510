/*
 * Connects a LeaveInfoActivity to its layout by storing fifteen views found by id in the
 * activity's fields and sending clicks on the back, agree, refuse and revoke views to its
 * viewOnclick handler. The revoke view is both a field and a click source, so it is looked up once
 * and then cast. All lookups happen in the constructor, and a missing id or a wrong view type
 * throws at that point. unbind undoes the wiring by nulling each field and removing the four
 * listeners. It may be called only once.
 */
package com.meltenex.mkdg.ui.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;
import com.meltenex.mkdg.widght.dd.NineRvLayout;
import com.meltenex.mkdg.widght.round.RoundTextView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class LeaveInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and used there to detect a second call.
     */
    private LeaveInfoActivity target;

    private View view7f09016a;
    private View view7f09058a;
    private View view7f09058b;
    private View view7f09058c;

    public LeaveInfoActivity_ViewBinding(LeaveInfoActivity target) {
        // Looks the views up from the window's decor view, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public LeaveInfoActivity_ViewBinding(final LeaveInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.dhnv_leave_info_icon, "field 'mIvUserIcon'", DDHeadNameView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_leave_info_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_leave_info_status, "field 'mTvStatus'", RoundTextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_leave_info_type, "field 'mTvType'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_info_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_info_end_time, "field 'mTvEndTime'", TextView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_leave_info_duration, "field 'mTvDuration'", TextView.class);
        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_leave_info_reason, "field 'mTvReason'", TextView.class);
        target.mRvApproval = Utils.findRequiredViewAsType(source, R.id.rv_leave_info_approval, "field 'mRvApproval'", RecyclerView.class);
        target.mNineRvLayout = Utils.findRequiredViewAsType(source, R.id.nine_leave_info, "field 'mNineRvLayout'", NineRvLayout.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_leave_info, "field 'mStatefulLayout'", StatefulLayout.class);
        target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_approval_info_btn, "field 'mLlBtn'", LinearLayout.class);
        // The same view object serves the revoke field and the click listener, so hiding
        // mTvBtnRevoke also hides the clickable view.
        view = Utils.findRequiredView(source, R.id.rtv_approval_info_revoke, "field 'mTvBtnRevoke' and method 'viewOnclick'");
        // castView throws if the view with this id is not a RoundTextView, so a layout change is
        // caught as soon as the screen opens.
        target.mTvBtnRevoke = Utils.castView(view, R.id.rtv_approval_info_revoke, "field 'mTvBtnRevoke'", RoundTextView.class);
        view7f09058c = view;
        // Rapid repeat taps are dropped, so revoke cannot open two confirmation dialogs from one
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // This is the view the reject popup is anchored to at the bottom of the screen.
        target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_leave_info_parent, "field 'mLlParent'", LinearLayout.class);
        // Back, agree and refuse are not fields in the activity, so their views are kept here only
        // so unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view7f09016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_approval_info_agree, "method 'viewOnclick'");
        view7f09058a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_approval_info_refuse, "method 'viewOnclick'");
        view7f09058b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveInfoActivity target = this.target;
        // The target is read and cleared first, so a second unbind throws here instead of failing
        // on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvUserIcon = null;
        target.mTvUserName = null;
        target.mTvStatus = null;
        target.mTvType = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvDuration = null;
        target.mTvReason = null;
        target.mRvApproval = null;
        target.mNineRvLayout = null;
        target.mStatefulLayout = null;
        target.mLlBtn = null;
        target.mTvBtnRevoke = null;
        target.mLlParent = null;

        // Removing the listeners drops each anonymous listener's captured reference to the
        // activity.
        view7f09058c.setOnClickListener(null);
        view7f09058c = null;
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
        view7f09058a.setOnClickListener(null);
        view7f09058a = null;
        view7f09058b.setOnClickListener(null);
        view7f09058b = null;
    }
}
