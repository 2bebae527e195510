/*
 * Callbacks for a notice add-or-edit screen: group info loading, the result of saving, and the
 * background picture list. Success methods receive the whole Response, and failure methods receive
 * the ApiException.
 */
package com.meltenex.mkdg.ui.notice.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.campus_news.CampusBgPictureBean;
import com.meltenex.mkdg.bean.result.notice.NoticeCommonGroupInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

/**
 * notice add or edit view
 */

public interface NoticeAddView extends BaseMvpView {

    void getInfoSuccess(Response<NoticeCommonGroupInfoBean> infoBeanResponse);

    void getInfoFail(ApiException e);

    /**
     * The save payload is typed as Object, so only the response's status and message matter here.
     */
    void addSuccess(Response<Object> objectResponse);

    void addFail(ApiException e);


    void getBgSuccess(Response<List<CampusBgPictureBean>> response);

}
