/*
 * Requests a day's baby recipes for BBDietView. getBabyRecipes sends the time to the server,
 * unwraps the result through ResponseTransformer.handleResult, and applies the shared schedulers.
 * It then calls recipesSuccess, loginInvalid or recipesFail, depending on the outcome.
 */
package com.meltenex.mkdg.ui.bb_diet.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.bb_diet.BBRecipesBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.bb_diet.pv.view.BBDietView;

public class BBDietPresenter extends BasePresenter<BBDietView> {



    /**
     * 获取宝宝吧食谱
     * @param time 时间
     */
    public void getBabyRecipes(String time) {
        NetWorkManager.getRequest().getBabyRecipes(time)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<BBRecipesBean>>() {
                    @Override
                    public void onNext(Response<BBRecipesBean> response) {
                        // Each callback checks mView first, so results that arrive with no
                        // attached view are ignored. BBDietFragment calls getBabyRecipes from init
                        // and again from its retry click.
                        if (mView != null) {
                            mView.recipesSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errCode, String errMsg) {
                        if (mView != null) {
                            mView.loginInvalid(errCode, errMsg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.recipesFail(e);
                        }
                    }
                });
    }
}
