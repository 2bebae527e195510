/*
 * Fetches the background music list and hands the outcome to the attached BgMusicView. getList
 * builds one request and passes it through the shared result and scheduler transformers. It then
 * subscribes an observer whose callbacks each forward to the view only while mView is non-null, so
 * a result that arrives with no view attached is simply dropped.
 */
package com.meltenex.mkdg.ui.propagate.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.propagate.BgMusicBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.propagate.pv.view.BgMusicView;

import java.util.List;

public class BgMusicPresenter extends BasePresenter<BgMusicView> {

    public void getList() {
        NetWorkManager.getRequest().getBgMusicList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<BgMusicBean>>>() {
                    @Override
                    public void onNext(Response<List<BgMusicBean>> response) {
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
