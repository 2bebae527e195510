/*
 * Loads the group chats matching a title and hands the view a list on every outcome except an
 * invalid token, which goes to loginInvalid. getData sends the title unchanged. On success a null
 * data field is replaced by an empty list, and an API error is also reported as an empty list
 * through getListSuccess.
 */
package com.meltenex.mkdg.ui.contact.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.conact.ContactGroupChatBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.response.BaseStringObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.contact.pv.view.ContactGroupChatView;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupChatPresenter extends BasePresenter<ContactGroupChatView> {

    public void getData(String title) {
        NetWorkManager.getRequest().getContactGroupChatList(title)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<List<ContactGroupChatBean>>>() {
                    @Override
                    public void onNext(Response<List<ContactGroupChatBean>> responseData) {
                        if (mView != null) {
                            // Substituting an empty list here means getListSuccess never receives
                            // null, so an empty reply and a missing one look the same to the view.
                            if (responseData.getData() != null) {
                                mView.getListSuccess(responseData.getData());
                            } else {
                                mView.getListSuccess(new ArrayList<ContactGroupChatBean>());
                            }
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(String msg) {
                        // An error shows as an empty result, so the view cannot tell a failed
                        // request from a search with no matches.
                        if (mView != null) {
                            mView.getListSuccess(new ArrayList<ContactGroupChatBean>());
                        }
                    }
                });
    }
}
