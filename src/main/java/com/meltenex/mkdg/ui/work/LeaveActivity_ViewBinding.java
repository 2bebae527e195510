/*
 * Connects a LeaveActivity to its layout by looking up eight views by id in a source view and
 * storing them in the activity's fields, then routing clicks on five more views to the activity's
 * single viewOnclick handler. The constructor does all the lookups, so it must run only after the
 * activity's content view exists. Otherwise Utils.findRequiredView throws when an id is missing.
 * The five clickable views are kept in fields only so that unbind can remove their listeners
 * later. unbind must be called at most once: it clears the target first, and a second call throws
 * IllegalStateException.
 */
package com.meltenex.mkdg.ui.work;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class LeaveActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private LeaveActivity target;

    private View view7f09016a;
    private View view7f090360;
    private View view7f090362;
    private View view7f090363;
    private View view7f090599;

    public LeaveActivity_ViewBinding(LeaveActivity target) {
        // Searches the whole window through its decor view, so every bound id must be in the
        // activity's current content.
        this(target, target.getWindow().getDecorView());
    }

    public LeaveActivity_ViewBinding(final LeaveActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'mTvType'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_end_time, "field 'mTvEndTime'", TextView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_leave_duration, "field 'mTvDuration'", TextView.class);
        target.mEtLeaveReason = Utils.findRequiredViewAsType(source, R.id.et_leave_reason, "field 'mEtLeaveReason'", EditText.class);
        target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_leave_picture, "field 'mRvPicture'", RecyclerView.class);
        target.mRvApproval = Utils.findRequiredViewAsType(source, R.id.rv_leave_approval, "field 'mRvApproval'", RecyclerView.class);
        // Each click view reuses the local view variable, is stored in its own field for unbind,
        // and forwards to viewOnclick, which tells the views apart by id.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view7f09016a = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap on submit cannot fire
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_leave_end_time, "method 'viewOnclick'");
        view7f090360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_leave_start_time, "method 'viewOnclick'");
        view7f090362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_leave_type, "method 'viewOnclick'");
        view7f090363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_leave_submit, "method 'viewOnclick'");
        view7f090599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveActivity target = this.target;
        // The target is read and cleared before anything else is nulled, so a second call fails
        // here instead of hitting nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvType = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvDuration = null;
        target.mEtLeaveReason = null;
        target.mRvPicture = null;
        target.mRvApproval = null;

        // Removing each listener drops the anonymous listener's captured reference to the activity
        // along with the view reference.
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
        view7f090360.setOnClickListener(null);
        view7f090360 = null;
        view7f090362.setOnClickListener(null);
        view7f090362 = null;
        view7f090363.setOnClickListener(null);
        view7f090363 = null;
        view7f090599.setOnClickListener(null);
        view7f090599 = null;
    }
}
