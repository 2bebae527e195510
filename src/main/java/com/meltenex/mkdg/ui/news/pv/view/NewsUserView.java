/*
 * Callbacks through which a presenter hands a news user screen the loaded user response or the
 * group chat response.
 */
package com.meltenex.mkdg.ui.news.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.news.NewsGroupChatBean;
import com.meltenex.mkdg.bean.result.news.NewsUserBean;
import com.meltenex.mkdg.net.response.Response;

public interface NewsUserView extends BaseMvpView {

    void getInfoSuccess(Response<NewsUserBean> userInfo);

    void getGroupInfoSuccess(Response<NewsGroupChatBean> groupInfo);

}
