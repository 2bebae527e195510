/*
 * Connects GoOutActivity to its layout: it looks up seven views by id into the activity's fields
 * and routes clicks on back, submit, start time and end time to viewOnclick through debouncing
 * listeners. unbind nulls those fields and detaches the listeners. A second call to unbind throws.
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

public class GoOutActivity_ViewBinding implements Unbinder {
    private GoOutActivity target;

    private View viewCommonBack;
    private View viewSubmit;
    private View viewStartTime;
    private View viewEndTime;

    public GoOutActivity_ViewBinding(GoOutActivity target) {
        // With no explicit root, the views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public GoOutActivity_ViewBinding(final GoOutActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required and typed, so a missing id or a view of the wrong class fails
        // here with a message naming the field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_go_out_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_go_out_end_time, "field 'mTvEndTime'", TextView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_go_out_duration, "field 'mTvDuration'", TextView.class);
        target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_go_out_reason, "field 'mEtReason'", EditText.class);
        target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_go_out_picture, "field 'mRvPicture'", RecyclerView.class);
        target.mRvApproval = Utils.findRequiredViewAsType(source, R.id.rv_go_out_approval, "field 'mRvApproval'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        // The clickable views are kept in fields so that unbind can remove their listeners later.
        viewCommonBack = view;
        // Debouncing ignores a repeated click arriving before the previous one is processed, which
        // keeps a double tap on submit from sending twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_go_out_submit, "method 'viewOnclick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_go_out_start_time, "method 'viewOnclick'");
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_go_out_end_time, "method 'viewOnclick'");
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewOnclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoOutActivity target = this.target;
        // A cleared target marks the bindings as already released, so a repeat unbind fails loudly
        // instead of failing on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvDuration = null;
        target.mEtReason = null;
        target.mRvPicture = null;
        target.mRvApproval = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
    }
}
