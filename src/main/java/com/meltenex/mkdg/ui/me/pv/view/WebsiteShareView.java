/*
 * Single callback that WebsiteSharePresenter calls only with non-null share data.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.common.CommonShareInfoBean;

public interface WebsiteShareView extends BaseMvpView {
    void getShareSuccess(CommonShareInfoBean commonShareInfoBean);
}
