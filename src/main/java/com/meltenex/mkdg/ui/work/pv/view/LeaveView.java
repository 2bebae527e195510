/*
 * Callbacks for an add request and for loading a list of LeaveTypeBean entries.
 */
package com.meltenex.mkdg.ui.work.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.work.LeaveTypeBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface LeaveView extends BaseMvpView {
    void addSuccess(Response<Object> response);
    void addFail(ApiException e);
    /**
     * Unlike add, the type load declares only a success callback.
     */
    void getTypeSuccess(Response<List<LeaveTypeBean>> response);
}
