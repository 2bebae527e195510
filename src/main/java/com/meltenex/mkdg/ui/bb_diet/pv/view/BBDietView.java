/*
 * Callback contract that hands a view the result of a recipes request: the response on success, or
 * an ApiException on failure.
 */
package com.meltenex.mkdg.ui.bb_diet.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.bb_diet.BBRecipesBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface BBDietView extends BaseMvpView {

  void recipesSuccess(Response<BBRecipesBean> result);

  void recipesFail(ApiException e);
}
