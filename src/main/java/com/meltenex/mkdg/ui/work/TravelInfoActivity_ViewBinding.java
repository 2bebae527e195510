/*
 * Looks up the travel-detail views in a root view and stores each one in a field of the given
 * TravelInfoActivity. It also wires four clickable views to that activity's viewOnclick through
 * DebouncingOnClickListener. The one-argument constructor uses the activity's window decor view as
 * the root and passes it to the two-argument constructor, which does all the work. The four
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners later. unbind nulls every bound field on the activity and can run only once per
 * binding.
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

/**
 * Binds TravelInfoActivity's applicant, trip and approval views, and routes back, refuse, agree
 * and revoke to viewOnclick.
 */
public class TravelInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private TravelInfoActivity target;

    /**
     * These clickable views are kept only so unbind can remove the listeners set on them. They
     * stay non-null from construction until unbind.
     */
    private View viewCommonBack;
    private View viewRtvApprovalInfoRefuse;
    private View viewRtvApprovalInfoAgree;
    private View viewRtvApprovalInfoRevoke;

    public TravelInfoActivity_ViewBinding(TravelInfoActivity target) {
        // The binding runs against the whole window, so every id below must be present somewhere
        // in the activity's content. This constructor must therefore run after the layout has been
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public TravelInfoActivity_ViewBinding(final TravelInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent from source or the view is not of
        // the given class. The quoted string only names the field in that error message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.dhnv_travel_info_icon, "field 'mIvUserIcon'", DDHeadNameView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_status, "field 'mTvStatus'", RoundTextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_end_time, "field 'mTvEndTime'", TextView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_duration, "field 'mTvDuration'", TextView.class);
        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_reason, "field 'mTvReason'", TextView.class);
        target.mTvTraffic = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_traffic, "field 'mTvTraffic'", TextView.class);
        target.mTvTrafficStatus = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_traffic_status, "field 'mTvTrafficStatus'", TextView.class);
        target.mTvOutCity = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_out_city, "field 'mTvOutCity'", TextView.class);
        target.mTvInCity = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_in_city, "field 'mTvInCity'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_remark, "field 'mTvRemark'", TextView.class);
        target.mRvApproval = Utils.findRequiredViewAsType(source, R.id.rv_travel_info_approval, "field 'mRvApproval'", RecyclerView.class);
        target.mNineRvLayout = Utils.findRequiredViewAsType(source, R.id.nine_travel_info, "field 'mNineRvLayout'", NineRvLayout.class);
        target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_approval_info_btn, "field 'mLlBtn'", LinearLayout.class);
        target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_travel_info_parent, "field 'mLlParent'", LinearLayout.class);
        // The revoke button is both a field and a click target. It is found once, cast into the
        // field, remembered for unbind and given a listener, all on the same View.
        view = Utils.findRequiredView(source, R.id.rtv_approval_info_revoke, "field 'mTvBtnRevoke' and method 'viewOnclick'");
        target.mTvBtnRevoke = Utils.castView(view, R.id.rtv_approval_info_revoke, "field 'mTvBtnRevoke'", RoundTextView.class);
        viewRtvApprovalInfoRevoke = view;
        // DebouncingOnClickListener suppresses further clicks until the main thread has handled
        // the re-enabling message posted after the first one, so a fast double tap reaches
        // viewOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_travel_info, "field 'mStatefulLayout'", StatefulLayout.class);
        // Back, refuse and agree have no field; they are looked up only to attach a listener.
        // viewOnclick must tell all four apart by view id.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_approval_info_refuse, "method 'viewOnclick'");
        viewRtvApprovalInfoRefuse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_approval_info_agree, "method 'viewOnclick'");
        viewRtvApprovalInfoAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TravelInfoActivity target = this.target;
        // Guards against a second unbind. target was cleared by the first call, so this throws
        // rather than working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the views, so they cannot be
        // used after unbinding.
        target.mTvTitle = null;
        target.mIvUserIcon = null;
        target.mTvUserName = null;
        target.mTvStatus = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvDuration = null;
        target.mTvReason = null;
        target.mTvTraffic = null;
        target.mTvTrafficStatus = null;
        target.mTvOutCity = null;
        target.mTvInCity = null;
        target.mTvRemark = null;
        target.mRvApproval = null;
        target.mNineRvLayout = null;
        target.mLlBtn = null;
        target.mLlParent = null;
        target.mTvBtnRevoke = null;
        target.mStatefulLayout = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity and would otherwise stay attached to its view.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewRtvApprovalInfoRefuse.setOnClickListener(null);
        viewRtvApprovalInfoRefuse = null;
        viewRtvApprovalInfoAgree.setOnClickListener(null);
        viewRtvApprovalInfoAgree = null;
        viewRtvApprovalInfoRevoke.setOnClickListener(null);
        viewRtvApprovalInfoRevoke = null;
    }
}
