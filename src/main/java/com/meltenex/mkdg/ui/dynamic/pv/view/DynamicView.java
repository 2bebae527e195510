/*
 * Callbacks for a list screen of items, through which the presenter reports the loaded list, a
 * single item, likes, deletions and comments; unlike the detail view, each per-item result also
 * carries the position of the item it concerns.
 */
package com.meltenex.mkdg.ui.dynamic.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.dynamic.DynamicBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicCommentBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicLikeBean;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface DynamicView extends BaseMvpView {

    void getListData(List<DynamicBean> list);

    void getInfoSuccess(DynamicBean dynamicBean);

    void likeSuccess(DynamicLikeBean dynamicLikeBean, int dynamicItemPosition);

    void delSuccess(Response<Object> response, int dynamicItemPosition);

    void commentSuccess(Response<DynamicCommentBean> response, int dynamicItemPosition);

    /**
     * Takes two positions: the item in the outer list and the comment within that item.
     */
    void delCommentSuccess(Response<Object> response, int dynamicItemPosition, int commentItemPosition);

    void getInfoFail(String msg);

    void showErrorMsg(String msg);
}
