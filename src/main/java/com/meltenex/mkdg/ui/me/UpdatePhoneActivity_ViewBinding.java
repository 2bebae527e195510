/*
 * Binds UpdatePhoneActivity's title, code input, phone input and send-code button into its fields,
 * and sends clicks on the send-code, back and submit views to its viewOnclick method. Any required
 * view that is missing or of the wrong type makes construction fail with a message naming the
 * field or method. unbind reverses this and may run only once.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.round.RoundTextView;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
    /**
     * The target is non-null while bound. unbind sets it to null, and a second unbind call throws
     * on that.
     */
    private UpdatePhoneActivity target;

    /**
     * The clickable views are retained only so that unbind can clear their listeners.
     */
    private View view2131296618;
    private View view2131297692;
    private View view2131297702;

    public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_set_pwd_code, "field 'mEtCode'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_set_pwd_phone, "field 'mEtPhone'", EditText.class);
        // One lookup serves both the field and the click binding for the send-code button, so both
        // refer to the same view.
        view = Utils.findRequiredView(source, R.id.rtv_set_pwd_send_code, "field 'mTvSendCode' and method 'viewOnclick'");
        target.mTvSendCode = Utils.castView(view, R.id.rtv_set_pwd_send_code, "field 'mTvSendCode'", RoundTextView.class);
        view2131297702 = view;
        // Repeated taps are filtered before viewOnclick receives the clicked view, which it
        // dispatches on by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // The back view has no field, only the click binding.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view2131296618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_set_pwd_submit, "method 'viewOnclick'");
        view2131297692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views; any activity callback that runs after unbind
        // would see null here.
        target.mTvTitle = null;
        target.mEtCode = null;
        target.mEtPhone = null;
        target.mTvSendCode = null;

        // Each listener captures the target activity, so it is removed before the view reference
        // is dropped.
        view2131297702.setOnClickListener(null);
        view2131297702 = null;
        view2131296618.setOnClickListener(null);
        view2131296618 = null;
        view2131297692.setOnClickListener(null);
        view2131297692 = null;
    }
}
