/*
 * Callbacks for the vote add-or-edit screen: info loading, saving, and the background picture
 * list. NoticeVoteEditPresenter delivers that list through getBgSuccess.
 */
package com.meltenex.mkdg.ui.notice.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.campus_news.CampusBgPictureBean;
import com.meltenex.mkdg.bean.result.notice.NoticeCommonInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

/**
 * notice vote edit or add  view
 */

public interface NoticeVoteEditView extends BaseMvpView {

    /**
     * Info here arrives as NoticeCommonInfoBean, whereas NoticeAddView receives
     * NoticeCommonGroupInfoBean.
     */
    void getInfoSuccess(Response<NoticeCommonInfoBean> infoBeanResponse);

    void getInfoFail(ApiException e);

    void addSuccess(Response<Object> objectResponse);

    void addFail(ApiException e);


    void getBgSuccess(Response<List<CampusBgPictureBean>> response);

}
