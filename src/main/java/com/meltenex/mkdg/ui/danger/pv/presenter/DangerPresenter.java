/*
 * Fetches one page of the hazard list for a DangerView. getList requests the given page with a
 * fixed size of "20" and the status filter, then applies ResponseTransformer.handleResult and the
 * scheduler transformer. The paged Response goes to getListSuccess, an invalid token to
 * loginInvalid, and other API failures to getListFail, and nothing is sent when mView is null.
 */
package com.meltenex.mkdg.ui.danger.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.danger.DangerBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.danger.pv.view.DangerView;

public class DangerPresenter extends BasePresenter<DangerView> {

    /**
     * page is a 1-based page number passed as a string. The page size is always "20".
     * troubleStatus carries the filter the fragment reads from "danger_state".
     */
    public void getList(String page, String troubleStatus) {
        // The page number and size travel as strings. The size is a literal here, so changing the
        // page length means editing this value.
        NetWorkManager.getRequest().getHiddenDangerList(page, "20", troubleStatus)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommPage<DangerBean>>>() {
                    @Override
                    public void onNext(Response<CommPage<DangerBean>> result) {
                        if (mView != null) {
                            // DangerFragment uses this result to replace its list on page 1 or to
                            // append to it on later pages.
                            mView.getListSuccess(result);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        // DangerFragment rewinds its page counter on this callback, so a failed
                        // page is requested again on the next load-more.
                        if (mView != null) {
                            mView.getListFail(e);
                        }
                    }
                });
    }
}
