/*
 * Fetches a list of MeClaBean entries and reports it to MeClaStuView. The request goes through
 * handleResult and the shared schedulers. A BaseObserver then forwards the whole Response on
 * success, the ApiException on failure and token-invalid replies to loginInvalid, each only while
 * mView is non-null.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.me.MeClaBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.MeClaStuView;

import java.util.List;

public class MeClaStuPresenter extends BasePresenter<MeClaStuView> {

    public MeClaStuPresenter() {
    }

    public void getList() {
        NetWorkManager.getRequest().getMeClaStuList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<MeClaBean>>>() {
                    @Override
                    public void onNext(Response<List<MeClaBean>> response) {
                        // The Response is passed on as is, with no null-to-empty replacement of
                        // the list, so a null data list is left for the view to handle.
                        if (mView != null) {
                            mView.getListSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String message) {
                        if (mView != null) {
                            mView.loginInvalid(errorCode, message);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        // Failures carry the ApiException itself, not just a message, so the view
                        // decides what to show.
                        if (mView != null) {
                            mView.getListFail(e);
                        }
                    }
                });
    }

}
