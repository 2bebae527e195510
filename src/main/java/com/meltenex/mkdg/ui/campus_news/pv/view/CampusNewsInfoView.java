/*
 * Callbacks for an article detail screen: share info arrives as a bare bean rather than a
 * Response, and deletion reports either success or an ApiException.
 */
package com.meltenex.mkdg.ui.campus_news.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.common.CommonShareInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;

public interface CampusNewsInfoView extends BaseMvpView {


    public void getShareSuccess (CommonShareInfoBean data);
    public void delSuccess(Response <CommonEmptyData> data);
    public void delFail(ApiException message);
}
