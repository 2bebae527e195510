/*
 * Loads a filtered list of ManageBabyBean entries and sends a recommend-install request for one
 * entry, reporting results to ManageBabyView. Both methods use the request, handleResult and
 * schedulers chain. They subscribe a BaseStringObserver, whose failure callback receives a String
 * message rather than an ApiException. mView from BasePresenter is the only state the methods
 * share, and each call starts its own request.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.me.ManageBabyBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.response.BaseStringObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.ManageBabyView;

import java.util.ArrayList;
import java.util.List;

public class ManageBabyPresenter extends BasePresenter<ManageBabyView> {

    public ManageBabyPresenter() {
    }

    /**
     * cId, keyWord and status are forwarded to getManageBabyList unchanged; none of them is
     * trimmed or null-checked here.
     */
    public void getList(String cId, String keyWord, String status) {
        NetWorkManager.getRequest().getManageBabyList(cId, keyWord, status)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<List<ManageBabyBean>>>() {
                    @Override
                    public void onNext(Response<List<ManageBabyBean>> response) {
                        if (mView != null) {
                            // The view is never given null here: missing data becomes a new empty
                            // ArrayList, so getList on the view need not handle null.
                            if (response.getData() != null) {
                                mView.getList(response.getData());
                            } else {
                                mView.getList(new ArrayList<>());
                            }
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String message) {
                        if (mView != null) {
                            mView.loginInvalid(errorCode, message);
                        }
                    }

                    // A failure is shown as an empty list and msg is discarded. The view therefore
                    // cannot tell a failed load from a successful one with no entries; only
                    // token-invalid replies reach it separately.
                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null) {
                            mView.getList(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * Unlike getList, failures here pass msg on to operateFail. Success forwards the whole
     * Response to operateSuccess.
     */
    public void recommendInstall(String id) {
        NetWorkManager.getRequest().recommendParentInstall(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> response) {
                        if (mView != null) {
                            mView.operateSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String message) {
                        if (mView != null) {
                            mView.loginInvalid(errorCode, message);
                        }
                    }

                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null) {
                            mView.operateFail(msg);
                        }
                    }
                });
    }


}
