/*
 * One callback receiving a plain list of ManageClaBean items, with no Response wrapper and no
 * failure callback.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.me.ManageClaBean;

import java.util.List;

public interface ManageClaView extends BaseMvpView {

    void getList(List<ManageClaBean> list);

}
