/*
 * Drives password and phone-number changes through SetPwdView: three methods request SMS codes and
 * three submit a change that needs such a code. Each builds one request, passes it through the
 * shared result transformer and schedulers, and subscribes a BaseObserver. All code requests
 * report to sendSuccess or sendFail, and all submissions report to setSuccess or setFail. The
 * callback alone therefore does not show which request finished, and the view must track what it
 * asked for. The expected order is to request a code first and then submit with the code the user
 * received, but this class does not enforce that order.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.SetPwdView;

public class SetPwdPresenter extends BasePresenter<SetPwdView> {


    /*
     *       修改密码发送验证码
     * */
    public void setPwdSendCode() {
        NetWorkManager.getRequest().setPwdSendCode()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> t) {
                        if (mView != null) {
                            // The whole Response goes to the view, and its data is not read here.
                            mView.sendSuccess(t);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String showMsg, String code) {
                        if (mView != null) {
                            // An invalid-login response goes to loginInvalid instead of sendFail,
                            // so it is not reported as a failed send.
                            mView.loginInvalid(showMsg, code);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            // Errors go to sendFail as the ApiException itself, leaving the choice
                            // of message to the view.
                            mView.sendFail(e);
                        }
                    }

                });
    }

    /*
     *       登录修改手机发送短信验证码
     * */
    public void setPhoneSendCode(String mobile) {
        NetWorkManager.getRequest().setPhoneSendCode(mobile)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> t) {
                        if (mView != null) {
                            mView.sendSuccess(t);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String showMsg, String code) {
                        if (mView != null) {
                            mView.loginInvalid(showMsg, code);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.sendFail(e);
                        }
                    }

                });
    }

    /*
     *       登录修改密码
     * */
    public void setPwd(String password, String repassword, String code) {
        // The request takes sms_code, new_password, confirm_password. Whether the two passwords
        // match is not checked here.
        NetWorkManager.getRequest().setPwd(code, password, repassword)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> t) {
                        if (mView != null) {
                            mView.setSuccess(t);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String showMsg, String code) {
                        if (mView != null) {
                            mView.loginInvalid(showMsg, code);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            // setFail is shared with forgetSetPwd and updatePhone, so the view's
                            // handler must fit all three flows.
                            mView.setFail(e);
                        }
                    }

                });
    }

    /*
     *       找回密码
     * */
    public void forgetSetPwd(String mobile, String code, String password, String repassword) {
        NetWorkManager.getRequest().forgetSetPwd(mobile, code, password, repassword)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> t) {
                        if (mView != null) {
                            mView.setSuccess(t);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String showMsg, String code) {
                        if (mView != null) {
                            mView.loginInvalid(showMsg, code);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.setFail(e);
                        }
                    }

                });
    }

    /*
     *        通过验证码修改手机号码
     * */
    public void updatePhone(String phone, String code) {
        NetWorkManager.getRequest().updatePhone(phone, code)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> t) {
                        if (mView != null) {
                            // Nothing here stores the new number, so any user info already held
                            // elsewhere stays as it was until it is fetched again.
                            mView.setSuccess(t);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String showMsg, String code) {
                        if (mView != null) {
                            mView.loginInvalid(showMsg, code);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.setFail(e);
                        }
                    }

                });
    }


    /*
     *       忘记密码发送验证码
     * */
    public void forgetPwdSendCode(String phone) {
        NetWorkManager.getRequest().forgetSendCode(phone)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> t) {
                        if (mView != null) {
                            mView.sendSuccess(t);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String showMsg, String code) {
                        if (mView != null) {
                            mView.loginInvalid(showMsg, code);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.sendFail(e);
                        }
                    }

                });
    }

}
