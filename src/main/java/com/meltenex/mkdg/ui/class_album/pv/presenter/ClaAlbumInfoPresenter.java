/*
 * Requests one page of a class's album entries for a given date and type and reports the outcome
 * to the attached ClaAlbumInfoView. The call is asynchronous, so results reach the view only
 * through its callbacks.
 */
package com.meltenex.mkdg.ui.class_album.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.class_album.ClaAlbumInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.class_album.pv.view.ClaAlbumInfoView;

public class ClaAlbumInfoPresenter extends BasePresenter<ClaAlbumInfoView> {

    /**
     * 按日期的班级相册列表
     *
     * @param pageIndex
     * @param classId
     * @param type
     * @param date
     */
    public void getList(String pageIndex, String classId, String type, String date) {
        // Page size is fixed at 20. The response passes through ResponseTransformer.handleResult
        // and the app's scheduler setup before BaseObserver dispatches it. Every callback skips
        // the view when mView is null.
        NetWorkManager.getRequest().getClassAlbumByData(pageIndex, "20", classId, type, date)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommPage<ClaAlbumInfoBean>>>() {
                    @Override
                    public void onNext(Response<CommPage<ClaAlbumInfoBean>> commPageResponse) {
                        if (mView != null) {
                            mView.getListSuccess(commPageResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        // Token failures go to loginInvalid rather than getListFail, so the list
                        // callbacks are not called for them.
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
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
