/*
 * Binds the set-password screen's views into SetPwdActivity's fields and sends clicks on the
 * send-code, back and submit views to its single viewOnclick method. The constructor looks up
 * every id under the given root view and fails with a message naming the field or method when a
 * view is missing or of the wrong type. The three clickable views are kept in fields so that
 * unbind can detach their listeners. unbind then clears the activity's fields and may be called
 * only once.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.round.RoundTextView;
import com.meltenex.mkdg.widght.txt.input.TogglePasswordVisibilityEditText;

public class SetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value means the bindings were already cleared,
     * which is the check unbind relies on.
     */
    private SetPwdActivity target;

    /**
     * These views are kept only so that unbind can remove the click listeners that capture the
     * target activity.
     */
    private View view2131296618;
    private View view2131297692;
    private View view2131297702;

    public SetPwdActivity_ViewBinding(SetPwdActivity target) {
        // Searches the whole window's decor view. It must therefore run after the activity's
        // content view is set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mLlShowPhone = Utils.findRequiredViewAsType(source, R.id.ll_set_pwd_show_phone, "field 'mLlShowPhone'", LinearLayout.class);
        target.mLlInputPwd = Utils.findRequiredViewAsType(source, R.id.ll_set_pwd_input_phone, "field 'mLlInputPwd'", LinearLayout.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_set_pwd_phone, "field 'mEtPhone'", EditText.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd_phone, "field 'mTvPhone'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_set_pwd_code, "field 'mEtCode'", EditText.class);
        // A single lookup serves both the field and the click binding. The view is first found as
        // a plain View and then cast, so the listener and the field share one object.
        view = Utils.findRequiredView(source, R.id.rtv_set_pwd_send_code, "field 'mTvSendCode' and method 'viewOnclick'");
        target.mTvSendCode = Utils.castView(view, R.id.rtv_set_pwd_send_code, "field 'mTvSendCode'", RoundTextView.class);
        view2131297702 = view;
        // The debouncing listener filters rapid repeat taps before forwarding the view to
        // viewOnclick. The activity tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd_pwd, "field 'mEtPwd'", TogglePasswordVisibilityEditText.class);
        target.mEtPwdTwo = Utils.findRequiredViewAsType(source, R.id.et_login_pwd_two, "field 'mEtPwdTwo'", TogglePasswordVisibilityEditText.class);
        // The back view is bound only for clicks and has no field, so the lookup message names
        // just the method.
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
        SetPwdActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, which surfaces double-release
        // mistakes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        // Nulling the fields lets the view tree be released; activity code that touches these
        // fields afterwards sees null.
        target.mTvTitle = null;
        target.mLlShowPhone = null;
        target.mLlInputPwd = null;
        target.mEtPhone = null;
        target.mTvPhone = null;
        target.mEtCode = null;
        target.mTvSendCode = null;
        target.mEtPwd = null;
        target.mEtPwdTwo = null;

        // Removing each listener drops the listener's captured reference to the activity before
        // the view reference itself is cleared.
        view2131297702.setOnClickListener(null);
        view2131297702 = null;
        view2131296618.setOnClickListener(null);
        view2131296618 = null;
        view2131297692.setOnClickListener(null);
        view2131297692 = null;
    }
}
