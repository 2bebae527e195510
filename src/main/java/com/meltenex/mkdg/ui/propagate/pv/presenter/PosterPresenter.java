/*
 * Loads one page of posters for the attached PosterView. The caller picks the page, and the
 * request goes through the result and scheduler transformers. An observer then forwards success,
 * token failure or ApiException to the view, each guarded by a null check on mView.
 */
package com.meltenex.mkdg.ui.propagate.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.propagate.PosterBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.propagate.pv.view.PosterView;

public class PosterPresenter extends BasePresenter<PosterView> {

    /**
     * page is forwarded as given, with no parsing or range check here. The second argument is
     * always the string "20", so consecutive calls differ only in page, and the view is
     * responsible for merging pages it has already received.
     */
    public void getList(String page) {
        NetWorkManager.getRequest().getPosterList(page,"20")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommPage<PosterBean>>>() {
                    @Override
                    public void onNext(Response<CommPage<PosterBean>> response) {
                        if (mView != null) {
                            mView.getListSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errCode, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(errCode, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException ex) {
                        if (mView != null) {
                            mView.getListFail(ex);
                        }
                    }
                });
    }

}
