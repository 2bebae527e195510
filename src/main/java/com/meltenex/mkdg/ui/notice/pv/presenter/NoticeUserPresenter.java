/*
 * Fetches the grouped notice recipients and hands them to a NoticeUserView. The chain is
 * handleResult, then applySchedulers, then a BaseObserver with three callbacks, each guarded by a
 * null check on mView. Unlike the list and template presenters, the payload is a plain List of
 * NoticeUserGroupBean with no CommPage wrapper.
 */
package com.meltenex.mkdg.ui.notice.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.notice.NoticeUserGroupBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.notice.pv.view.NoticeUserView;

import java.util.List;

/**
 * notice_user presenter
 */

public class NoticeUserPresenter extends BasePresenter<NoticeUserView> {
    /**
     * Sends no filters, so each call requests the full user group list.
     */
    public void getList() {
        NetWorkManager.getRequest().getNoticeUserList()
                .compose(ResponseTransformer.<List<NoticeUserGroupBean>>handleResult())
                .compose(SchedulerProvider.getInstance().<Response<List<NoticeUserGroupBean>>>applySchedulers())
                .subscribe(new BaseObserver<Response<List<NoticeUserGroupBean>>>() {
                    // The whole Response is forwarded, not just the list, so the view can read the
                    // message as well as the data.
                    @Override
                    public void onNext(Response<List<NoticeUserGroupBean>> listResponse) {
                        if (null != mView) {
                            mView.getListSuccess(listResponse);
                        }

                    }

                    // An invalid token goes to loginInvalid instead of getListFail.
                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (null != mView) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (null != mView) {
                            mView.getListFail(e);
                        }
                    }
                });
    }
}
