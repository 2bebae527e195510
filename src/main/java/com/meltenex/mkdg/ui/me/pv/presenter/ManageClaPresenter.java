/*
 * Fetches the ManageClaBean list and hands it to ManageClaView through one getList callback. The
 * request runs through handleResult and the shared schedulers, and a BaseStringObserver routes the
 * reply. Apart from token-invalid replies, every outcome ends in getList, with an empty list used
 * for missing data or failure.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.me.ManageClaBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.response.BaseStringObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.ManageClaView;

import java.util.ArrayList;
import java.util.List;

public class ManageClaPresenter extends BasePresenter<ManageClaView> {

    public ManageClaPresenter() {
    }

    public void getList() {
        NetWorkManager.getRequest().getManageClaList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<List<ManageClaBean>>>() {
                    @Override
                    public void onNext(Response<List<ManageClaBean>> response) {
                        if (mView != null) {
                            // Null data is replaced by a new empty ArrayList so the view's getList
                            // never receives null.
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

                    // msg is ignored, so a failed request looks to the view the same as an empty
                    // result.
                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null) {
                            mView.getList(new ArrayList<>());
                        }
                    }
                });
    }

}
