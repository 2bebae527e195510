/*
 * Loads lists of ContactGroupBean and reports each outcome to the attached ContactGroupSelectView.
 * Both public methods build the same RxJava chain: a request from NetWorkManager, passed through
 * ResponseTransformer.handleResult and SchedulerProvider's schedulers, then subscribed with a
 * BaseObserver. That observer sends a result to getListSuccess, an invalid token to loginInvalid
 * and an ApiException to getListFail. The two methods differ only in the request: getData sends no
 * argument, while getAddData sends an id. The view is read from the inherited mView field inside
 * each callback, not when the call starts.
 */
package com.meltenex.mkdg.ui.contact.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.conact.ContactGroupBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.contact.pv.view.ContactGroupSelectView;

import java.util.List;

public class ContactGroupSelectPresenter extends BasePresenter<ContactGroupSelectView> {

    /**
     * 获取列表
     */
    public void getData() {
        NetWorkManager.getRequest().
                getContactGroupSelectList().
                compose(ResponseTransformer.handleResult()).
                compose(SchedulerProvider.getInstance().applySchedulers()).
                subscribe(new BaseObserver<Response<List<ContactGroupBean>>>() {
                    @Override
                    public void onNext(Response<List<ContactGroupBean>> response) {
                        // If mView is null when the reply comes, the result is dropped rather than
                        // throwing a NullPointerException.
                        if (mView != null)
                            mView.getListSuccess(response);
                    }

                    // An invalid token goes to loginInvalid rather than getListFail, so the view
                    // can treat an expired session apart from an ordinary request error.
                    @Override
                    public void onTokenInvalid(String errCode, String errMsg) {
                        if (mView != null)
                            mView.loginInvalid(errCode, errMsg);
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null)
                            mView.getListFail(e);
                    }
                });
    }

    /**
     * 新增联系人获取列表
     */
    public void getAddData(String id) {
        // Same chain as getData except that the request carries id. Results land in the same
        // getListSuccess and getListFail, so the view cannot tell which of the two calls produced
        // a given reply.
        NetWorkManager.getRequest().
                getContactGroupSelectAddList(id).
                compose(ResponseTransformer.handleResult()).
                compose(SchedulerProvider.getInstance().applySchedulers()).
                subscribe(new BaseObserver<Response<List<ContactGroupBean>>>() {
                    @Override
                    public void onNext(Response<List<ContactGroupBean>> response) {
                        if (mView != null)
                            mView.getListSuccess(response);
                    }

                    @Override
                    public void onTokenInvalid(String errCode, String errMsg) {
                        if (mView != null)
                            mView.loginInvalid(errCode, errMsg);
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null)
                            mView.getListFail(e);
                    }
                });
    }

}
