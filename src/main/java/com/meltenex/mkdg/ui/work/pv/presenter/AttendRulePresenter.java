/*
 * Requests the attendance rule for a shift and hands either the rule data or a text message to
 * AttendRuleView.
 */
package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.work.AttendRuleBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.response.BaseStringObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.AttendRuleView;

/**
 * Loads the attendance rule for one shiftId. This uses the String-message observer, so failures
 * reach the view as text only, with no ApiException.
 */
public class AttendRulePresenter extends BasePresenter<AttendRuleView> {
    public void getData(String shiftId) {
        NetWorkManager.getRequest().getAttendRule(shiftId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<AttendRuleBean>>() {
                    @Override
                    public void onNext(Response<AttendRuleBean> baseResponse) {
                        if (mView != null) {
                            // A response without data is turned into a failure with a fixed
                            // message. getRoleSuccess therefore only ever receives non-null data.
                            if (null != baseResponse.getData()) {
                                mView.getRoleSuccess(baseResponse.getData());
                            } else {
                                mView.getRoleFail("暂无信息");
                            }
                        }
                    }

                    @Override
                    public void onTokenInvalid(String e, String msg) {
                        if (mView != null) {
                            // Token errors skip getRoleFail and go to loginInvalid.
                            mView.loginInvalid(e, msg);
                        }

                    }

                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null) {
                            // The failure arrives here as a message string and goes to the same
                            // view method used for missing data, so the view cannot tell the two
                            // cases apart.
                            mView.getRoleFail(msg);
                        }

                    }

                });
    }
}
