/*
 * Callbacks that receive a plain list of ManageBabyBean items, plus an operation's success
 * Response or its failure as a String message.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.me.ManageBabyBean;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface ManageBabyView extends BaseMvpView {

    void getList(List<ManageBabyBean> list);

    void operateSuccess(Response<Object> response);

    void operateFail(String msg);
}
