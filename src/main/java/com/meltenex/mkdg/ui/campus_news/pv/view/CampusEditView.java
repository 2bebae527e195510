/*
 * Callbacks for an edit screen: results for background pictures, the category list and article
 * info, plus the edit outcome. Failures arrive as an ApiException rather than a plain message.
 */
package com.meltenex.mkdg.ui.campus_news.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.campus_news.CampusBgPictureBean;
import com.meltenex.mkdg.bean.result.campus_news.CampusNewsInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.campus_news.Category_listBean;

import java.util.List;

public interface CampusEditView extends BaseMvpView {
    public void getBgSuccess (Response <List<CampusBgPictureBean>> data);
    public void getListSuccess(Response<List<Category_listBean>> data);
    /**
     * Along with the server response, editSuccess hands back the desc and top values that went
     * with the edit.
     */
    public void editSuccess(Response<String> data, String desc, String top);
    public void editFail(ApiException message);
    public void getInfoSuccess(Response<CampusNewsInfoBean> data);
    public void getInfoFail(ApiException message);
}
