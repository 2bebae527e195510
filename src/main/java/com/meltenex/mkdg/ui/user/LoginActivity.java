/*
 * Password login screen. The submit button checks phone and password, shows a wait dialog and
 * passes both to the presenter, together with the push device id and a maker::product label. The
 * result comes back in loginSuccess or loginFail. On code "1" the user id is bound as a push
 * alias, the user info and a login flag are saved, and Home opens once the success tip closes. Any
 * other code hands the same phone and password to LoginCodeActivity. The SMS send callbacks belong
 * to the view interface and do nothing here.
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
import com.meltenex.mkdg.ui.me.SetPwdActivity;
import com.meltenex.mkdg.ui.user.pv.presenter.LoginPresenter;
import com.meltenex.mkdg.ui.user.pv.view.LoginView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;

/**
 * 密码登录。成功后保存登录信息并进入首页；服务器要求短信验证时转到 LoginCodeActivity。
 */
@CreatePresenter(presenter = LoginPresenter.class)
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_back)
    TextView mTvBack;
    @BindView(R.id.et_login_phone)
    EditText mEtPhone;
    @BindView(R.id.et_login_pwd)
    EditText mEtPwd;

    /**
     * Filled in init; null until init has run.
     */
    private LoginPresenter mLoginPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        mTvTitle.setText("登录");
        // 登录页是任务的起点，没有可返回的页面
        mTvBack.setVisibility(View.GONE);
        mLoginPresenter = getPresenter();
    }

    @OnClick({R.id.bt_login_submit, R.id.tv_login_code_login, R.id.tv_login_forget_pwd})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.bt_login_submit:
                submitData();
                break;
            case R.id.tv_login_code_login:
                // 验证码页不能输入手机号，所以先在这里填好
                if (ZKStringUtils.inputIsEmpty(mEtPhone)) {
                    TipDialog.show(this, "请输入手机号", TipDialog.TYPE.WARNING);
                    return;
                }
                startLoginCode();
                break;
            case R.id.tv_login_forget_pwd:
                // Opens the password page with intent_type "forget"; SetPwdActivity reads that
                // value.
                Intent intent = new Intent(this, SetPwdActivity.class);
                intent.putExtra("intent_type", "forget");
                startActivity(intent);
                break;
        }
    }

    private void submitData() {
        // Phone is checked before password, so only the first missing field is reported.
        if (ZKStringUtils.inputIsEmpty(mEtPhone)) {
            TipDialog.show(this, "请输入手机号", TipDialog.TYPE.WARNING);
            return;
        }
        if (ZKStringUtils.inputIsEmpty(mEtPwd)) {
            TipDialog.show(this, "请输入密码", TipDialog.TYPE.WARNING);
            return;
        }
        // The wait dialog stays up until a result callback. The phone is trimmed, the password is
        // sent exactly as typed, and the device label reads like "maker::product".
        WaitDialog.show(this, "正在登录...");
        // Same call as LoginCodeActivity but without a code and with login type "1" (password).
        mLoginPresenter.userLogin(mEtPhone.getText().toString().trim(), mEtPwd.getText().toString(), getPushDeviceId(),
                DeviceUtils.getManufacturer() + "::" + DeviceUtils.getProduct(), "", "1");
    }

    /**
     * 打开验证码登录，手机号和已输入的密码一并带过去
     */
    private void startLoginCode() {
        // The password is passed even when empty, because the code-login link checks only the
        // phone.
        Intent intent = new Intent(this, LoginCodeActivity.class);
        intent.putExtra("phone", mEtPhone.getText().toString().trim());
        intent.putExtra("pwd", mEtPwd.getText().toString());
        startActivity(intent);
    }

    @Override
    public void loginSuccess(LoginUserBean bean) {
        // "1" is a finished login. Any other code means the server wants the SMS check (account
        // protection), which LoginCodeActivity does with the same phone and password.
        if ("1".equals(bean.getCode())) {
            Logger.d("登录成功-->" + bean);
            // Binds the push alias, saves the user, then sets the flag; HomeActivity starts only
            // when the success tip is dismissed, so the tip is seen first.
            bindYunPush(bean.getUser_id());
            UserManager.saveUserInfo(bean);
            // A separate "user_islogin" flag in the default preferences, written alongside
            // UserManager's save.
            SPUtils.putBoolean(SPUtils.getDefaultSharedPreferences(), "user_islogin", true);
            TipDialog.show(LoginActivity.this, "登录成功", TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
                @Override
                public void onDismiss() {
                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    // Finishing removes the login screen, so going back from Home does not return
                    // here.
                    finish();
                }
            });
        } else {
            // This branch shows no other dialog, so the wait dialog from submitData is closed
            // here.
            WaitDialog.dismiss();
            startLoginCode();
        }
    }

    @Override
    public void loginFail(String message) {
        TipDialog.show(LoginActivity.this, message, TipDialog.TYPE.ERROR);
    }

    @Override
    public void sendSuccess(Response<Object> response) {
    }

    @Override
    public void sendFail(String message) {
    }

    /**
     * 推送设备 id，取不到时为空字符串
     */
    private String getPushDeviceId() {
        // Any exception or a blank id yields "", so login still goes ahead without a push id.
        try {
            String pushDeviceId = PushServiceFactory.getCloudPushService().getDeviceId();
            if (StringUtils.isNotBlank(pushDeviceId)) {
                return pushDeviceId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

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
