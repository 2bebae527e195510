/*
 * Sends the login and SMS-code requests through NetWorkManager and turns each outcome into a call
 * on the attached LoginView. Both requests use the same chain: ResponseTransformer.handleResult,
 * then the scheduler from SchedulerProvider, then a BaseStringObserver. Its three overrides map a
 * normal result, an invalid token and an API failure to view methods. The only shared state is the
 * inherited mView, and every callback checks it for null first, so an outcome that arrives with no
 * view attached is dropped.
 */
package com.meltenex.mkdg.ui.user.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.user.LoginUserBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.response.BaseStringObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.user.pv.view.LoginView;

public class LoginPresenter extends BasePresenter<LoginView>{



    /**
     * 登录
     *
     * @param mobile       手机号
     * @param pass         密码
     * @param deviceId     设备id
     * @param deviceName   手机品牌和型号
     * @param smsCode      短信验证码
     * @param loginType    登录类型
     */
    public void userLogin(String mobile, String pass, String deviceId, String deviceName, String smsCode
            , String loginType) {
        // The request's sixth field, client_type, is always the literal "2"; the caller's sixth
        // argument goes seventh, as login_type. Results go through handleResult before
        // applySchedulers.
        NetWorkManager.getRequest().userLogin(mobile, pass, deviceId, deviceName, smsCode, "2", loginType)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<LoginUserBean>>() {
                    @Override
                    public void onNext(Response<LoginUserBean> loginUserBeanResponse) {
                        // With no view attached, the login result is discarded and no error is
                        // raised.
                        if (mView != null) {
                            // A response that passes handleResult can still carry null data. That
                            // case goes to loginFail with a fixed message, so loginSuccess never
                            // receives null.
                            if (loginUserBeanResponse.getData() != null) {
                                mView.loginSuccess(loginUserBeanResponse.getData());
                            } else {
                                mView.loginFail("登录失败!暂无用户信息");
                            }
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        // The code and message from BaseStringObserver are passed on unchanged.
                        if (mView != null) {
                            mView.loginInvalid(code,msg);
                        }
                    }
                    @Override
                    public void onFailApiException(String message) {
                        if (mView != null) {
                            // The failure message is shown as the observer supplies it. No fixed
                            // text is added here, unlike the null-data case above.
                            mView.loginFail(message);
                        }
                    }
                });
    }

    // 获取验证码
    public void userLoginSendCode(String mobilePhones) {
        // Uses the same transform and scheduler chain as userLogin. The phone string is sent as
        // given, with no checks here.
        NetWorkManager.getRequest().userLoginSendCode(mobilePhones)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<Object>>() {


                    @Override
                    public void onNext(Response<Object> loginUserBeanResponse) {
                        if (mView != null) {
                            // The whole Response is handed over, not just its data, and nothing
                            // here checks whether that data is null.
                            mView.sendSuccess(loginUserBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            // An invalid token on this request is reported through loginInvalid,
                            // the same method userLogin uses, and not through sendFail.
                            mView.loginInvalid(code,msg);
                        }
                    }
                    @Override
                    public void onFailApiException(String message) {
                        if (mView != null) {
                            // Only API failures of the code request reach sendFail.
                            mView.sendFail(message);
                        }
                    }
                });
    }
}
