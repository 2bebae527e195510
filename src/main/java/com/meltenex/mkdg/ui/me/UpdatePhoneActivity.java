/*
 * Handles changing the account's phone number. The user requests a verification code for a new
 * number, enters a six-character code and submits. Success logs the user out and opens the login
 * screen. Requests go through SetPwdPresenter, declared in the class annotation, and the results
 * come back through the SetPwdView callbacks: sendSuccess or sendFail for the code request, and
 * setSuccess or setFail for the update. A countdown from TimeDownUtil keeps the send-code button
 * unclickable for one minute after a successful send. init must run before any click, because it
 * assigns the presenter and the timer.
 */
package com.meltenex.mkdg.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

@CreatePresenter(presenter = SetPwdPresenter.class)
public class UpdatePhoneActivity extends BaseMvpActivity<SetPwdPresenter> implements SetPwdView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.et_set_pwd_code)
    EditText mEtCode;
    @BindView(R.id.et_set_pwd_phone)
    EditText mEtPhone;
    @BindView(R.id.rtv_set_pwd_send_code)
    RoundTextView mTvSendCode;

    /**
     * Assigned in init, so it is null until then.
     */
    private SetPwdPresenter mSetPwdPresenter;
    /**
     * Obtained in init through getInstance and given this screen's tick and end listener there. It
     * is ended in onDestroy.
     */
    private TimeDownUtil mTimeDownUtil;

    @Override
    protected int getContentView() {
        return R.layout.activity_updatephone;
    }

    @Override
    public void init() {
        mSetPwdPresenter = getPresenter();
        mTvTitle.setText("更换手机号");
        mTimeDownUtil = TimeDownUtil.getInstance();
        mTimeDownUtil.setTimerDownListener(new TimerDownListener() {
            @Override
            public void tiemChange(int data) {
                // Each tick shows the remaining value with an "s" suffix, so a tick of 42 displays
                // "42s".
                mTvSendCode.setText(data + "s");
            }

            @Override
            public void timeEnd() {
                // Restores the label and re-enables the button, undoing the setClickable(false) in
                // sendSuccess.
                mTvSendCode.setText("发送验证码");
                mTvSendCode.setClickable(true);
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
                // The number is sent exactly as typed. Unlike submit, no empty or format check
                // happens here, and the wait dialog is shown before the request starts.
                String phone = mEtPhone.getText().toString();
                WaitDialog.show(this, "正在请求...");
                mSetPwdPresenter.setPhoneSendCode(phone);
                break;
            case R.id.rtv_set_pwd_submit:
                submitData();
                break;
            default:
                break;
        }
    }

    private void submitData() {
        // The checks run in a fixed order: empty phone, phone format, empty code, code length. The
        // first failure shows a warning and returns, so only one message appears at a time. For
        // example, a valid number with the code "12345" passes the first three checks but fails
        // the length check, because 5 is not 6.
        if (ZKStringUtils.inputIsEmpty(mEtPhone)) {
            TipDialog.show(this, "请输入手机号", TipDialog.TYPE.WARNING);
            return;
        }
        if (!ZKStringUtils.isPhoneValid(mEtPhone.getText().toString())) {
            TipDialog.show(this, "请输入正确的手机号", TipDialog.TYPE.WARNING);
            return;
        }
        if (ZKStringUtils.inputIsEmpty(mEtCode)) {
            TipDialog.show(this, "请输入验证码", TipDialog.TYPE.WARNING);
            return;
        }

        if (mEtCode.getText().toString().length() != 6) {
            TipDialog.show(this, "请输入6位验证码", TipDialog.TYPE.WARNING);
            return;
        }
        // Both field texts are read again at submit time, so the number used is the one currently
        // typed, not necessarily the one the code was sent to.
        mSetPwdPresenter.updatePhone(mEtPhone.getText().toString(), mEtCode.getText().toString());

    }

    @Override
    public void sendSuccess(Response<Object> response) {
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS);
        // The button is disabled before the countdown starts. Only timeEnd makes it clickable
        // again.
        mTvSendCode.setClickable(false);
        mTimeDownUtil.startDownTimer(DownTimerEnum.OneMinute);
    }

    @Override
    public void sendFail(ApiException exception) {
        TipDialog.show(this, exception.getMsg(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void setSuccess(Response<Object> response) {
        // The logout sequence waits until the success tip is dismissed, so the user sees the
        // server message before leaving the screen.
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                // Finishing every tracked activity before starting the login screen keeps Back
                // from returning to screens of the old session. The finish() call below also
                // closes this screen if it is still alive.
                ActivityUtils.getManager().finishAllActivity();
                //退出当前账号
                UserManager.userLogout();
                // 跳转到登录界面
                startActivity(new Intent(UpdatePhoneActivity.this, LoginActivity.class));
                // 销毁页面
                finish();
            }
        });
    }

    @Override
    public void setFail(ApiException exception) {
        TipDialog.show(this, exception.getMsg(), TipDialog.TYPE.ERROR);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer before destruction keeps the tick listener from updating a view of a
        // destroyed activity.
        mTimeDownUtil.endTimer();
        super.onDestroy();
    }
}
