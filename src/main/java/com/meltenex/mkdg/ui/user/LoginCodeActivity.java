/*
 * Runs the second step of login: it shows the phone number and password carried in the launching
 * intent and lets the user request a verification code and submit it. Clicks reach viewOnclick,
 * which hands work to LoginPresenter. The presenter answers through the LoginView callbacks. A
 * successful send disables the send button and starts a one-minute TimeDownUtil countdown, whose
 * listener rewrites the button label each tick and re-enables it at the end. A successful login
 * binds a push alias, stores the user, sets the login flag and opens HomeActivity.
 */
package com.meltenex.mkdg.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.data.SPUtils;
import com.xuexiang.xutil.system.DeviceUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.user.LoginUserBean;
import com.meltenex.mkdg.common.UserManager;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.HomeActivity;
import com.meltenex.mkdg.ui.user.pv.presenter.LoginPresenter;
import com.meltenex.mkdg.ui.user.pv.view.LoginView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.down.DownTimerEnum;
import com.meltenex.mkdg.utils.down.TimeDownUtil;
import com.meltenex.mkdg.utils.down.TimerDownListener;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.round.RoundTextView;

@CreatePresenter(presenter = LoginPresenter.class)
public class LoginCodeActivity extends BaseMvpActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.tv_login_phone)
    TextView mTvPhone;
    @BindView(R.id.et_login_code)
    EditText mEtCode;
    @BindView(R.id.tv_login_send_code)
    RoundTextView mTvSendCode;

    /**
     * Set in init and used by every click path, so init must run before any click is handled.
     */
    private LoginPresenter mLoginPresenter;
    /**
     * Taken from the "phone" and "pwd" extras and passed on unchanged; either is null if the
     * caller left it out.
     */
    private String mPhone;
    private String mPwd;

    @Override
    protected int getContentView() {
        return R.layout.activity_login_code;
    }

    @Override
    public void init() {
        mTvTitle.setText("验证");
        mLoginPresenter = getPresenter();
        Intent intent = getIntent();
        mPhone = intent.getStringExtra("phone");
        mPwd = intent.getStringExtra("pwd");
        mTvPhone.setText(mPhone);
        // The listener set here is the one that reports the countdown started in sendSuccess.
        mTimeDownUtil = TimeDownUtil.getInstance();
        mTimeDownUtil.setTimerDownListener(new TimerDownListener() {
            @Override
            public void tiemChange(int time) {
                // The binding's unbind sets mTvSendCode to null, so ticks that arrive after
                // unbinding are ignored instead of throwing.
                if (mTvSendCode != null) {
                    mTvSendCode.setText(time + "s");
                }
            }

            @Override
            public void timeEnd() {

                if (mTvSendCode != null) {
                    mTvSendCode.setText("发送验证码");
                    // Undoes the setClickable(false) from sendSuccess, so a new code can be
                    // requested only after the countdown ends.
                    mTvSendCode.setClickable(true);
                }

            }
        });
    }

    @Override
    public void loginSuccess(LoginUserBean bean) {
        // A success callback still counts as a login only when the bean's code is "1"; any other
        // code shows a warning and stays on this screen.
        if ("1".equals(bean.getCode())) {
            Logger.d("登录成功-->" + bean);
            bindYunPush(bean.getUser_id());
            UserManager.saveUserInfo(bean);
            SPUtils.putBoolean(SPUtils.getDefaultSharedPreferences(), "user_islogin", true);
            // Navigation waits for the tip to be dismissed so the user sees it; finish removes
            // this screen so back does not return to it.
            TipDialog.show(LoginCodeActivity.this, "登录成功", TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
                @Override
                public void onDismiss() {
                    startActivity(new Intent(LoginCodeActivity.this, HomeActivity.class));
                    finish();
                }
            });
        } else {
            TipDialog.show(LoginCodeActivity.this, "登录失败", TipDialog.TYPE.WARNING);
        }
    }

    @Override
    public void loginFail(String message) {
        TipDialog.show(LoginCodeActivity.this, message, TipDialog.TYPE.ERROR);
    }

    @Override
    public void sendSuccess(Response<Object> response) {
        TipDialog.show(LoginCodeActivity.this, response.getMsg(), TipDialog.TYPE.SUCCESS);
        mTvSendCode.setClickable(false);
        mTimeDownUtil.startDownTimer(DownTimerEnum.OneMinute);
    }

    @Override
    public void sendFail(String message) {
        TipDialog.show(LoginCodeActivity.this, message, TipDialog.TYPE.ERROR);
    }

    @OnClick({R.id.bt_login_submit, R.id.common_back, R.id.tv_login_send_code})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_send_code:
                WaitDialog.show(LoginCodeActivity.this, "正在发送...");
                mLoginPresenter.userLoginSendCode(mPhone);
                break;
            case R.id.common_back:
                finish();
                break;
            case R.id.bt_login_submit:
                submitData();
                break;
        }
    }

    private void submitData() {
        // The empty check runs before the length check; "12345" fails the length check and
        // "123456" passes. Length counts characters, so any six characters pass.
        if (ZKStringUtils.inputIsEmpty(mEtCode)) {
            TipDialog.show(LoginCodeActivity.this, "请输入验证码", TipDialog.TYPE.WARNING);
            return;
        }
        String code = mEtCode.getText().toString();
        if (code.length() != 6) {
            TipDialog.show(LoginCodeActivity.this, "请输入6位数验证码", TipDialog.TYPE.WARNING);
            return;
        }
        WaitDialog.show(LoginCodeActivity.this, "正在请求...");
        // The device label is manufacturer and product joined by "::"; the push id is "" when none
        // is available.
        mLoginPresenter.userLogin(mPhone, mPwd, getPushDeviceId(), DeviceUtils.getManufacturer() + "::" + DeviceUtils.getProduct(), code, "2");
    }

    /**
     * Returns the push service's device id only when it is non-blank; a blank or null id, or an
     * exception from the lookup, yields "".
     */
    private String getPushDeviceId() {
        String pushDeviceId = "";
        try {
            pushDeviceId = PushServiceFactory.getCloudPushService().getDeviceId();
            if (StringUtils.isNotBlank(pushDeviceId)) {
                return pushDeviceId;
            }
        } catch (Exception e) {
            e.printStackTrace();
            pushDeviceId = "";
        }

        return "";
    }

    private TimeDownUtil mTimeDownUtil;

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown so no further ticks reach the listener.
        mTimeDownUtil.endTimer();
        super.onDestroy();
    }

    /**
     * The outcome is only logged, so a failed alias binding never blocks the login flow.
     */
    private void bindYunPush(String aliaId) {
        //阿里云
        PushServiceFactory.getCloudPushService().addAlias(aliaId, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Logger.d("阿里云绑定推送成功-->" + s);
            }

            @Override
            public void onFailed(String s, String s1) {
                Logger.d("阿里云绑定推送失败-->" + s);
            }

        });

    }
}
