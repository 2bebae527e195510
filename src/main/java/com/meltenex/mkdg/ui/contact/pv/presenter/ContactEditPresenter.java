/*
 * Backs a contact edit screen: getRole loads the list of teacher roles, and addData submits a new
 * contact. The two are independent requests through the same result and scheduler pipeline.
 * addData does not depend on getRole having run, because the caller supplies roleId itself.
 */
package com.meltenex.mkdg.ui.contact.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.conact.TeacherRoleBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.contact.pv.view.ContactEditView;

import java.util.List;

public class ContactEditPresenter extends BasePresenter<ContactEditView> {

    /**
     * Delivers the role list, still wrapped in its Response, to getRoleSuccess, and an invalid
     * token to loginInvalid.
     */
    public void getRole() {
        NetWorkManager.getRequest().getContactTeacherRoleList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<TeacherRoleBean>>>() {
                    @Override
                    public void onNext(Response<List<TeacherRoleBean>> responseData) {
                        if (mView != null) {
                            mView.getRoleSuccess(responseData);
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
                        if (mView != null) {
                        }
                    }
                });
    }

    /**
     * Sends all six fields to addContactData exactly as given, with no null or empty checks here,
     * so any validation happens outside this method. The response body is typed as Object, so
     * success hands only the Response wrapper to addSuccess, and an API error goes to addFail with
     * the ApiException itself.
     */
    public void addData(String type, String name, String phone, String classId, String roleId, String babyRelation) {
        NetWorkManager.getRequest().addContactData(type, name, phone, classId, roleId, babyRelation)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> responseData) {
                        if (mView != null) {
                            mView.addSuccess(responseData);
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
                        if (mView != null) {
                            mView.addFail(e);
                        }
                    }
                });
    }
}
