/*
 * Wires LoginCodeActivity's annotated fields and its click handler to real views. The constructor
 * looks up each id in a source view, which defaults to the window's decor view, and assigns the
 * matching field. It also gives the send-code, back and submit views debouncing listeners that all
 * call viewOnclick. unbind reverses this by clearing the fields and listeners, and it allows only
 * one call.
 */
package com.meltenex.mkdg.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.round.RoundTextView;

public class LoginCodeActivity_ViewBinding implements Unbinder {
    private LoginCodeActivity target;

    private View viewSendCode;
    private View viewBack;
    private View viewSubmit;

    public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
        this.target = target;

        // The lookup fails if the id is missing or the view is not of the given type; the quoted
        // text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'mTvPhone'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mEtCode'", EditText.class);
        // Found once as a plain View and then cast, so the same lookup serves both the mTvSendCode
        // field and the click listener.
        viewSendCode = Utils.findRequiredView(source, R.id.tv_login_send_code, "field 'mTvSendCode' and method 'viewOnclick'");
        target.mTvSendCode = Utils.castView(viewSendCode, R.id.tv_login_send_code, "field 'mTvSendCode'", RoundTextView.class);
        // The debouncing listener suppresses clicks that arrive in quick succession, which limits
        // repeated send or submit requests.
        viewSendCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        viewBack = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        viewSubmit = Utils.findRequiredView(source, R.id.bt_login_submit, "method 'viewOnclick'");
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginCodeActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity's null check on mTvSendCode detect the cleared
        // state.
        target.mTvTitle = null;
        target.mTvPhone = null;
        target.mEtCode = null;
        target.mTvSendCode = null;

        // Removing the listeners stops the views from holding references back to the cleared
        // target.
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
