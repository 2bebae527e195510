/*
 * Sends two requests for the recipe screen. copy asks the server to copy the recipes of a given
 * date, and listweek fetches the list of recipe week entries. Each call passes the raw result
 * through ResponseTransformer.handleResult, applies the shared scheduler setup, and reports to the
 * attached BbDietCopyView. An invalid token goes to loginInvalid, and API errors from both calls
 * are reported through copyFail.
 */
package com.meltenex.mkdg.ui.bb_diet.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.bb_diet.BiDietBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.bb_diet.pv.view.BbDietCopyView;

import java.util.List;

/**
 * @Description: BbDietCopyPresenter
 */
public class BBDietCopyPresenter extends BasePresenter<BbDietCopyView> {

    /**
     * 复制食谱
     * @param time 日期
     */
    public void copy(String time) {
        NetWorkManager.getRequest().copyBabyRecipes(time)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommonEmptyData>>() {
                    @Override
                    public void onNext(Response<CommonEmptyData> response) {
                        // Every callback checks the view for null first, so a result that arrives
                        // with no attached view is dropped instead of being sent to null.
                        if (mView != null) {
                            mView.copySuccess(response);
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
                            mView.copyFail(e);
                        }
                    }
                });
    }
    /**
     * 获取食谱日期列表
     */
    public void listweek() {
        // A successful response passes the whole Response holding the BiDietBean list to listweek.
        // Failures reach copyFail, the same as they do for copy.
        NetWorkManager.getRequest().getrecipesTime()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<BiDietBean>>>() {
                    @Override
                    public void onNext(Response<List<BiDietBean>> response) {
                        if (mView != null) {
                            mView.listweek(response);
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
                            mView.copyFail(e);
                        }
                    }
                });
    }
}
