/*
 * Callbacks for a single-item detail screen, through which the presenter reports the loaded item,
 * a like, a deletion, a new comment and a comment deletion, plus two ways to pass on a failure
 * text.
 */
package com.meltenex.mkdg.ui.dynamic.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.dynamic.DynamicBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicCommentBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicLikeBean;
import com.meltenex.mkdg.net.response.Response;

public interface DynamicInfoView extends BaseMvpView {

    void getInfoSuccess(DynamicBean dynamicBean);

    void likeSuccess(DynamicLikeBean dynamicLikeBean);

    void delSuccess(Response<Object> response);

    void commentSuccess(DynamicCommentBean dynamicCommentBean);


    /**
     * commentPosition tells the view which comment the deletion applies to.
     */
    void delCommentSuccess(Response<Object> response,int commentPosition);

    void getInfoFail(String msg);

    void showErrorMsg(String msg);
}
