/*
 * Connects TravelActivity's fields (reason, transport, cities, times, duration, remark and two
 * lists) to views under a root view. Clicks from back, submit and the four start/end time and city
 * rows are sent to the activity's viewOnclick. Each of the six clickable views is saved so unbind
 * can remove its listener. unbind nulls all fourteen fields and fails if called a second time.
 * Binding needs the activity's layout to be set first and must happen before any code reads these
 * fields.
 */
package com.meltenex.mkdg.ui.work;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class TravelActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound. unbind clears it and relies on that to reject a repeat call.
     */
    private TravelActivity target;

    /**
     * These six saved views exist only so unbind can detach their click listeners.
     */
    private View viewCommonBack;
    private View viewSubmit;
    private View viewEndTime;
    private View viewStartTime;
    private View viewStartCity;
    private View viewEndCity;

    public TravelActivity_ViewBinding(TravelActivity target) {
        // Uses the decor view as the root so any id in the activity's layout is reachable.
        this(target, target.getWindow().getDecorView());
    }

    public TravelActivity_ViewBinding(final TravelActivity target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent or the view has a different type, naming
        // the field in the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_travel_reason, "field 'mEtReason'", EditText.class);
        target.mRgTransport = Utils.findRequiredViewAsType(source, R.id.rg_travel_transport, "field 'mRgTransport'", RadioGroup.class);
        // The transport tool row and its input are bound for field access only, with no click
        // listener.
        target.mLlTransportTool = Utils.findRequiredViewAsType(source, R.id.ll_travel_transport_tool, "field 'mLlTransportTool'", LinearLayout.class);
        target.mEtTransportTool = Utils.findRequiredViewAsType(source,R.id.et_travel_transport_tool, "field 'mEtTransportTool'", EditText.class);
        target.mRgTransportStatus = Utils.findRequiredViewAsType(source,R.id.rg_travel_transport_status, "field 'mRgTransportStatus'", RadioGroup.class);
        target.mTvStartCity = Utils.findRequiredViewAsType(source,R.id.tv_travel_start_city, "field 'mTvStartCity'", TextView.class);
        target.mTvEndCity = Utils.findRequiredViewAsType(source,R.id.tv_travel_end_city, "field 'mTvEndCity'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source,R.id.tv_travel_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source,R.id.tv_travel_end_time, "field 'mTvEndTime'", TextView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source,R.id.tv_travel_duration, "field 'mTvDuration'", TextView.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source,R.id.et_travel_remark, "field 'mEtRemark'", EditText.class);
        target.mRvApproval = Utils.findRequiredViewAsType(source,R.id.rv_travel_approval, "field 'mRvApproval'", RecyclerView.class);
        target.mRvPicture = Utils.findRequiredViewAsType(source,R.id.rv_travel_picture, "field 'mRvPicture'", RecyclerView.class);

        // The back button has no field; it is found just to attach a listener.
        View common_back_view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = common_back_view;
        common_back_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });


        // v is reused for each clickable view, and each is copied to its own field before v is
        // reassigned.
        View v = Utils.findRequiredView(source, R.id.rtv_travel_submit, "method 'viewOnclick'");
        viewSubmit = v;
        // All six listeners pass the tapped view to the same viewOnclick, so the handler receives
        // which view was clicked. Debouncing drops repeats that arrive before the previous click
        // has run.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // The time and city click targets are the row containers, not the text views bound above.
        v = Utils.findRequiredView(source, R.id.ll_travel_end_time, "method 'viewOnclick'");
        viewEndTime = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        v = Utils.findRequiredView(source, R.id.ll_travel_start_time, "method 'viewOnclick'");
        viewStartTime = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        v = Utils.findRequiredView(source, R.id.ll_travel_start_city, "method 'viewOnclick'");
        viewStartCity = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        v = Utils.findRequiredView(source, R.id.ll_travel_end_city, "method 'viewOnclick'");
        viewEndCity = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        TravelActivity target = this.target;
        // A second call throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's hold on its views, and any later use of them
        // fails with a NullPointerException.
        target.mTvTitle = null;
        target.mEtReason = null;
        target.mRgTransport = null;
        target.mLlTransportTool = null;
        target.mEtTransportTool = null;
        target.mRgTransportStatus = null;
        target.mTvStartCity = null;
        target.mTvEndCity = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvDuration = null;
        target.mEtRemark = null;
        target.mRvApproval = null;
        target.mRvPicture = null;

        // Listeners are removed before the saved references are dropped, so no view keeps a
        // callback into the activity.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;


        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewStartCity.setOnClickListener(null);
        viewStartCity = null;
        viewEndCity.setOnClickListener(null);
        viewEndCity = null;
    }
}
