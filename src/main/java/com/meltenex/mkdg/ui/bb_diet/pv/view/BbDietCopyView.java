/*
 * Callback contract for a view that learns whether a copy request succeeded or failed, and that is
 * given a week's list of BiDietBean entries through listweek.
 */
package com.meltenex.mkdg.ui.bb_diet.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.bb_diet.BiDietBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface BbDietCopyView extends BaseMvpView {

  void copySuccess(Response<CommonEmptyData> result);

  void copyFail(ApiException e);

  void listweek(Response<List<BiDietBean>> result);
}
