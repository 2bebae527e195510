/*
 * Connects PatchCardActivity to its layout. The constructor fills the activity's six view fields
 * from the given root. It gives the back and submit buttons debounced listeners that pass the
 * clicked view to viewOnclick. The two button views are remembered only so unbind can detach their
 * listeners. unbind works once: it clears target first, nulls the fields and listeners, and throws
 * on a second call.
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

/**
 * Binds the fields and click handlers of PatchCardActivity.
 */
public class PatchCardActivity_ViewBinding implements Unbinder {
    private PatchCardActivity target;

    private View viewCommonBack;
    private View viewRtvPatchCardSubmit;

    public PatchCardActivity_ViewBinding(PatchCardActivity target) {
        // Using the decor view as the root lets lookups reach any view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public PatchCardActivity_ViewBinding(final PatchCardActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the named class, and the
        // quoted text identifies the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_patch_card_time, "field 'mTvTime'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_patch_card_content, "field 'mTvContent'", TextView.class);
        target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_patch_card_reason, "field 'mEtReason'", EditText.class);
        target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_patch_card_picture, "field 'mRvPicture'", RecyclerView.class);
        target.mRvApproval = Utils.findRequiredViewAsType(source, R.id.rv_patch_card_approval, "field 'mRvApproval'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_patch_card_submit, "method 'viewOnclick'");
        viewRtvPatchCardSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PatchCardActivity target = this.target;
        // A second unbind finds target already null and fails here instead of touching views that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvContent = null;
        target.mEtReason = null;
        target.mRvPicture = null;
        target.mRvApproval = null;

        // Removing the listeners drops the reference to the activity that the anonymous listener
        // classes hold.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewRtvPatchCardSubmit.setOnClickListener(null);
        viewRtvPatchCardSubmit = null;
    }
}
