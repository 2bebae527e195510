/*
 * Removes one member from a group chat and reports the outcome to ContactGroupMemberView.
 * groupChatRemoveMember sends groupId and memberId unchanged through the shared result handler and
 * scheduler setup. Success passes the raw Response to removeSuccess, an invalid token goes to
 * loginInvalid, and an API error shows its message through showErrorTip.
 */
package com.meltenex.mkdg.ui.contact.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.response.BaseStringObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.contact.pv.view.ContactGroupMemberView;

public class ContactGroupMemberPresenter extends BasePresenter<ContactGroupMemberView> {

    public void groupChatRemoveMember(String groupId,String memberId){
        NetWorkManager.getRequest().removeGroupChatMember(groupId, memberId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> responseData) {
                        // The Response carries an untyped Object body, so removeSuccess learns
                        // only that the removal went through and receives no updated member list.
                        if (mView != null){
                            mView.removeSuccess(responseData);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null){
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null){
                            mView.showErrorTip(msg);
                        }
                    }
                });
    }
}
