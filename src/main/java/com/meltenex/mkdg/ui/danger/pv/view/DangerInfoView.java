/*
 * Callbacks for two independent requests: fetching DangerInfoBean details, and submitting an
 * approval whose reply carries empty data. Each success method has a failure counterpart that
 * receives the ApiException.
 */
package com.meltenex.mkdg.ui.danger.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.danger.DangerInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;

public interface DangerInfoView extends BaseMvpView {

    void getInfoSuccess(Response<DangerInfoBean> response);

    void getInfoFail(ApiException e);

    void approvalSuccess(Response<CommonEmptyData> response);

    void approvalFail(ApiException e);

}
