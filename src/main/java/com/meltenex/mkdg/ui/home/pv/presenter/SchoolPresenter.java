/*
 * Fetches the school list and hands it to the attached SchoolView. The request runs through the
 * same transformer and scheduler chain as the home presenters. The Response wrapping the list goes
 * to getListSuccess, an expired token goes to loginInvalid and an API error goes to getListFail,
 * each only while mView is non-null.
 */
package com.meltenex.mkdg.ui.home.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.home.SchoolBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.home.pv.view.SchoolView;

import java.util.List;

public class SchoolPresenter extends BasePresenter<SchoolView> {
    public void getList() {
        // Each call to getList subscribes a new chain, so calling it twice makes two requests and
        // can give the view two success callbacks.
        NetWorkManager.getRequest().getSchoolList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<SchoolBean>>>() {
                    @Override
                    public void onNext(Response<List<SchoolBean>> response) {
                        // The Response is passed whole, so the view reads the list out of it and
                        // must handle empty data itself.
                        if (mView != null)
                            mView.getListSuccess(response);
                    }

                    @Override
                    public void onTokenInvalid(String localAction, String loginMsg) {
                        if (mView != null)
                            mView.loginInvalid(localAction, loginMsg);
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null)
                            mView.getListFail(e);

                    }
                });
    }


}
