/*
 * Screen for changing or recovering a password with an SMS code. init reads the "intent_type"
 * extra once into mIsForget, and that flag then selects the visible rows, the presenter call used
 * by sendCode and submitData, and what happens after success. A successful send disables the send
 * button and starts a one-minute countdown on the TimeDownUtil instance. The countdown listener
 * writes the remaining seconds on the button and re-enables it when time runs out, and onDestroy
 * stops the timer. Presenter results come back through the SetPwdView callbacks, and each callback
 * shows the server message in a tip dialog.
 */
package com.meltenex.mkdg.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.common.UserManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.me.pv.presenter.SetPwdPresenter;
import com.meltenex.mkdg.ui.me.pv.view.SetPwdView;
import com.meltenex.mkdg.ui.user.LoginActivity;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.down.DownTimerEnum;
import com.meltenex.mkdg.utils.down.TimeDownUtil;
import com.meltenex.mkdg.utils.down.TimerDownListener;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.round.RoundTextView;
import com.meltenex.mkdg.widght.txt.input.TogglePasswordVisibilityEditText;

/**
 * 修改密码 / 找回密码。
 * "intent_type" 为 "forget"（登录页）时输入手机号找回密码，其他值（设置页传 "set"）给当前账号改密码。
 */
@CreatePresenter(presenter = SetPwdPresenter.class)
public class SetPwdActivity extends BaseMvpActivity<SetPwdPresenter> implements SetPwdView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.ll_set_pwd_show_phone)
    LinearLayout mLlShowPhone;
    /**
     * Bound to the phone-number input row; init shows it only in forgotten mode and hides it
     * otherwise.
     */
    @BindView(R.id.ll_set_pwd_input_phone)
    LinearLayout mLlInputPwd;
    @BindView(R.id.et_set_pwd_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_set_pwd_phone)
    TextView mTvPhone;
    @BindView(R.id.et_set_pwd_code)
    EditText mEtCode;
    @BindView(R.id.rtv_set_pwd_send_code)
    RoundTextView mTvSendCode;
    @BindView(R.id.et_set_pwd_pwd)
    TogglePasswordVisibilityEditText mEtPwd;
    @BindView(R.id.et_login_pwd_two)
    TogglePasswordVisibilityEditText mEtPwdTwo;

    private SetPwdPresenter mSetPwdPresenter;
    private TimeDownUtil mTimeDownUtil;
    /**
     * Fixed in init; decides validation, request and post-success flow for the rest of the
     * screen's life.
     */
    private boolean mIsForget;

    @Override
    protected int getContentView() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public void init() {
        mSetPwdPresenter = getPresenter();
        // equals is called on the literal, so a missing extra (null) gives change mode rather than
        // an exception; only the exact text "forget" selects recovery.
        mIsForget = "forget".equals(getIntent().getStringExtra("intent_type"));
        if (mIsForget) {
            mTvTitle.setText("找回密码");
            mLlInputPwd.setVisibility(View.VISIBLE);
            mLlShowPhone.setVisibility(View.GONE);
        } else {
            // 修改密码的验证码发到当前账号的手机上，这里只显示号码
            mTvTitle.setText("修改密码");
            mLlInputPwd.setVisibility(View.GONE);
            mLlShowPhone.setVisibility(View.VISIBLE);
            // Shows the number stored under "user_phone" in default preferences, or an empty label
            // if none is stored.
            mTvPhone.setText(SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_phone", ""));
        }
        mTimeDownUtil = TimeDownUtil.getInstance();
        // The listener is set on the instance from getInstance; ticks arrive with the seconds
        // left, e.g. 42 turns the button text into "42s".
        mTimeDownUtil.setTimerDownListener(new TimerDownListener() {
            @Override
            public void tiemChange(int time) {
                // Ticks can come after unbind has cleared the view.
                if (mTvSendCode != null) {
                    mTvSendCode.setText(time + "s");
                }
            }

            @Override
            public void timeEnd() {
                // Undoes what sendSuccess did: restores the original label and makes the button
                // clickable for another send.
                if (mTvSendCode != null) {
                    mTvSendCode.setText("发送验证码");
                    mTvSendCode.setClickable(true);
                }
            }
        });
    }

    @OnClick({R.id.common_back, R.id.rtv_set_pwd_send_code, R.id.rtv_set_pwd_submit})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rtv_set_pwd_send_code:
                sendCode();
                break;
            case R.id.rtv_set_pwd_submit:
                submitData();
                break;
        }
    }

    /**
     * In recovery mode the typed phone must pass checkPhone before anything is shown or sent; in
     * change mode no number is sent at all.
     */
    private void sendCode() {
        if (mIsForget) {
            if (!checkPhone()) {
                return;
            }
            WaitDialog.show(this, "正在发送...");
            mSetPwdPresenter.forgetPwdSendCode(mEtPhone.getText().toString().trim());
        } else {
            WaitDialog.show(this, "正在发送...");
            mSetPwdPresenter.setPwdSendCode();
        }
    }

    /**
     * Checks emptiness first, then format on the trimmed text, showing one warning and returning
     * false at the first failure.
     */
    private boolean checkPhone() {
        if (ZKStringUtils.inputIsEmpty(mEtPhone)) {
            TipDialog.show(this, "请输入手机号", TipDialog.TYPE.WARNING);
            return false;
        }
        if (!ZKStringUtils.isPhoneValid(mEtPhone.getText().toString().trim())) {
            TipDialog.show(this, "请输入正确的手机号", TipDialog.TYPE.WARNING);
            return false;
        }
        return true;
    }

    /**
     * Checks stop at the first problem: phone (forgotten mode only), code, new password, repeat.
     */
    private void submitData() {
        if (mIsForget && !checkPhone()) {
            return;
        }
        if (ZKStringUtils.inputIsEmpty(mEtCode)) {
            TipDialog.show(this, "请输入验证码", TipDialog.TYPE.WARNING);
            return;
        }
        // Length is taken on the raw text, so exactly six characters pass: "12345" or "1234567" is
        // rejected, "123456" goes on.
        if (mEtCode.getText().toString().length() != 6) {
            TipDialog.show(this, "请输入6位验证码", TipDialog.TYPE.WARNING);
            return;
        }
        if (ZKStringUtils.inputIsEmpty(mEtPwd)) {
            TipDialog.show(this, "请输入新密码", TipDialog.TYPE.WARNING);
            return;
        }
        // At least six characters, counted untrimmed, so spaces count toward the minimum.
        if (mEtPwd.getText().toString().length() < 6) {
            TipDialog.show(this, "密码不能少于6位", TipDialog.TYPE.WARNING);
            return;
        }
        if (ZKStringUtils.inputIsEmpty(mEtPwdTwo)) {
            TipDialog.show(this, "请再次输入新密码", TipDialog.TYPE.WARNING);
            return;
        }
        String pwd = mEtPwd.getText().toString();
        String pwdTwo = mEtPwdTwo.getText().toString();
        // Exact string comparison; a one-character difference such as "abc123" against "abc124"
        // stops here.
        if (!pwd.equals(pwdTwo)) {
            TipDialog.show(this, "两次输入的密码不一致", TipDialog.TYPE.WARNING);
            return;
        }
        String code = mEtCode.getText().toString();
        WaitDialog.show(this, "正在请求...");
        // The two presenter calls take their arguments in different orders.
        if (mIsForget) {
            mSetPwdPresenter.forgetSetPwd(mEtPhone.getText().toString().trim(), code, pwd, pwdTwo);
        } else {
            mSetPwdPresenter.setPwd(pwd, pwdTwo, code);
        }
    }

    @Override
    public void sendSuccess(Response<Object> response) {
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS);
        // timeEnd makes the button clickable again.
        mTvSendCode.setClickable(false);
        // Starts the countdown whose ticks and end are handled by the listener registered in init.
        mTimeDownUtil.startDownTimer(DownTimerEnum.OneMinute);
    }

    /**
     * The send button was never disabled on failure, so the user can try again at once.
     */
    @Override
    public void sendFail(ApiException e) {
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void setSuccess(Response<Object> response) {
        // The follow-up runs in the dismiss listener, so the success message stays visible until
        // the dialog closes.
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                if (mIsForget) {
                    // 回到登录页用新密码登录
                    finish();
                } else {
                    // 密码已改，退出当前账号重新登录
                    ActivityUtils.getManager().finishAllActivity();
                    // The stored login is cleared via UserManager before LoginActivity is opened,
                    // after the managed activities have been finished.
                    UserManager.userLogout();
                    startActivity(new Intent(SetPwdActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    public void setFail(ApiException e) {
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown so no more ticks are delivered to this screen's
        // listener.
        mTimeDownUtil.endTimer();
        super.onDestroy();
    }
}
