/*
 * Connects LoginActivity to its layout. The constructor looks up four required views into the
 * activity's fields and puts debouncing click listeners on three views, each forwarding to
 * viewOnclick, which switches on the view id. unbind nulls those fields and detaches the listeners
 * so the views no longer hold the activity, and it may run only once.
 */
package com.meltenex.mkdg.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

/**
 * Binds LoginActivity's title, back view and the two inputs, and routes login, SMS-code login and
 * forgotten password to viewOnclick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null afterwards marks the binding as used up.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind can remove their listeners.
     */
    private View viewBtLoginSubmit;
    private View viewTvLoginCodeLogin;
    private View viewTvLoginForgetPwd;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the content view must be set before this runs,
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the message names the field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'mTvBack'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtPhone'", EditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_login_submit, "method 'viewOnclick'");
        viewBtLoginSubmit = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap on submit does not
        // start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_code_login, "method 'viewOnclick'");
        viewTvLoginCodeLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'viewOnclick'");
        viewTvLoginForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvBack = null;
        target.mEtPhone = null;
        target.mEtPwd = null;

        // Detaching the listeners drops the anonymous classes that hold the activity.
        viewBtLoginSubmit.setOnClickListener(null);
        viewBtLoginSubmit = null;
        viewTvLoginCodeLogin.setOnClickListener(null);
        viewTvLoginCodeLogin = null;
        viewTvLoginForgetPwd.setOnClickListener(null);
        viewTvLoginForgetPwd = null;
    }
}
