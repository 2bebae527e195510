/*
 * Attaches PersonalSetActivity to its layout. Three views are stored in the activity's fields, and
 * every clickable row gets a debouncing listener that forwards to the one viewOnclick handler,
 * which must tell the rows apart by view id. Each clickable view is also kept in a field here so
 * unbind can take its listener off again. unbind clears the activity's fields first, then the
 * listeners, and may be called only once.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

/**
 * Binds PersonalSetActivity's title, notification switch and version text, and routes the thirteen
 * clickable rows to viewOnclick. Every lookup is required, so activity_personal_set must hold
 * each id.
 */
public class PersonalSetActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is how a repeated unbind is detected.
     */
    private PersonalSetActivity target;

    /**
     * One field per clickable view, each the only reference this class keeps for detaching that
     * view's listener.
     */
    private View viewTvhelper;
    private View viewUserprivate;
    private View viewUpdatephone;
    private View viewUsercancel;
    private View viewCommonBack;
    private View viewReboot;
    private View viewTvPersonalSetAboutUs;
    private View viewTvPersonalSetAccountProtect;
    private View viewTvPersonalSetSetPwd;
    private View viewIvAccountProtectSwitch;
    private View viewTvPersonalSetLogout;
    private View viewLlPersonalSetServicePhone;
    private View viewLlPersonalSetVersion;

    public PersonalSetActivity_ViewBinding(PersonalSetActivity target) {
        // The decor view is the lookup root, so the layout has to be inflated into the window
        // before this constructor is called.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalSetActivity_ViewBinding(final PersonalSetActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // The switch is both a field and a click source, so one required lookup serves both;
        // castView then checks that the found view is an ImageView before it is stored.
        view = Utils.findRequiredView(source, R.id.iv_account_protect_switch, "field 'mIvSwitch' and method 'viewOnclick'");
        target.mIvSwitch = Utils.castView(view, R.id.iv_account_protect_switch, "field 'mIvSwitch'", ImageView.class);
        // The same view object gets the listener, so clicks reach viewOnclick whatever the
        // activity does with mIvSwitch.
        viewIvAccountProtectSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // The version text is only a field; taps on the version area arrive through
        // ll_personal_set_version below.
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_personal_set_version, "field 'mTvVersion'", TextView.class);
        // From here on each lookup is listener-only: the view is not stored in the activity, only
        // in this class.
        view = Utils.findRequiredView(source, R.id.tvhelper, "method 'viewOnclick'");
        viewTvhelper = view;
        // Every listener forwards the clicked view itself, so viewOnclick receives the view whose
        // id it switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userprivate, "method 'viewOnclick'");
        viewUserprivate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.updatephone, "method 'viewOnclick'");
        viewUpdatephone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.usercancel, "method 'viewOnclick'");
        viewUsercancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // The back button uses the shared common_back id, like the other screens' bindings.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reboot, "method 'viewOnclick'");
        viewReboot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal_set_about_us, "method 'viewOnclick'");
        viewTvPersonalSetAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal_set_account_protect, "method 'viewOnclick'");
        viewTvPersonalSetAccountProtect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal_set_set_pwd, "method 'viewOnclick'");
        viewTvPersonalSetSetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal_set_logout, "method 'viewOnclick'");
        viewTvPersonalSetLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_set_service_phone, "method 'viewOnclick'");
        viewLlPersonalSetServicePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // Last required lookup; if this id is missing, construction fails after the earlier
        // listeners are already attached.
        view = Utils.findRequiredView(source, R.id.ll_personal_set_version, "method 'viewOnclick'");
        viewLlPersonalSetVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalSetActivity target = this.target;
        // A second call throws here instead of failing later on the already nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared before listeners, so the activity no longer holds these views once
        // this returns.
        target.mTvTitle = null;
        target.mIvSwitch = null;
        target.mTvVersion = null;

        // Each view is detached and its field cleared in turn; the views are independent of one
        // another, so the order here has no effect.
        viewTvhelper.setOnClickListener(null);
        viewTvhelper = null;
        viewUserprivate.setOnClickListener(null);
        viewUserprivate = null;
        viewUpdatephone.setOnClickListener(null);
        viewUpdatephone = null;
        viewUsercancel.setOnClickListener(null);
        viewUsercancel = null;
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewReboot.setOnClickListener(null);
        viewReboot = null;
        viewTvPersonalSetAboutUs.setOnClickListener(null);
        viewTvPersonalSetAboutUs = null;
        viewTvPersonalSetAccountProtect.setOnClickListener(null);
        viewTvPersonalSetAccountProtect = null;
        viewTvPersonalSetSetPwd.setOnClickListener(null);
        viewTvPersonalSetSetPwd = null;
        // The switch's listener is removed here like the others, although it was the first one
        // attached.
        viewIvAccountProtectSwitch.setOnClickListener(null);
        viewIvAccountProtectSwitch = null;
        viewTvPersonalSetLogout.setOnClickListener(null);
        viewTvPersonalSetLogout = null;
        viewLlPersonalSetServicePhone.setOnClickListener(null);
        viewLlPersonalSetServicePhone = null;
        viewLlPersonalSetVersion.setOnClickListener(null);
        viewLlPersonalSetVersion = null;
    }
}
