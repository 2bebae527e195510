/*
 * Requests one page of a class's album list for a type and reports the outcome to the attached
 * ClassAlbumView. ClassAlbumFragment calls it on each refresh and load-more.
 */
package com.meltenex.mkdg.ui.class_album.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.class_album.ClassAlbumDateBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.class_album.pv.view.ClassAlbumView;

public class ClassAlbumPresenter extends BasePresenter<ClassAlbumView> {

    /**
     * 班级相册列表
     *
     * @param pageIndex
     * @param classId
     * @param type
     */
    public void getList(String pageIndex, String classId, String type) {
        // Page size is fixed at 20, matching ClaAlbumInfoPresenter. The stream is run through
        // ResponseTransformer.handleResult and the app's schedulers, and each callback checks that
        // mView is non-null first.
        NetWorkManager.getRequest().getClassAlbumList(pageIndex, "20", classId, type)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommPage<ClassAlbumDateBean>>>() {
                    @Override
                    public void onNext(Response<CommPage<ClassAlbumDateBean>> commPageResponse) {
                        if (mView != null) {
                            mView.getListSuccess(commPageResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        // An invalid token is reported through loginInvalid, and getListFail is
                        // not called for it.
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
