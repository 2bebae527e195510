/*
 * Fetches the full folder list, with no paging arguments, and reports to the attached FolderView;
 * the observable goes through ResponseTransformer.handleResult and the scheduler transformer, then
 * onNext forwards the whole Response and onError converts failures to ApiException.
 */
package com.meltenex.mkdg.ui.work.file;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.exception.LoginInvalidException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FolderPresenter extends BasePresenter<FolderView> {

    public void getFolerList(){
        NetWorkManager.getRequest().getFolerList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<List<FolderListBean>>>() {
                    // Nothing is kept from the Disposable; delivery is gated only by the mView
                    // null checks.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<List<FolderListBean>> response) {
                        if (mView != null) {
                            mView.getListSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A LoginInvalidException returns without calling the view, so
                        // FolderActivity shows no dialog for it.
                        if (e instanceof LoginInvalidException){
                            return;
                        }
                        ApiException exception;
                        if (e instanceof ApiException){
                            exception = ((ApiException) e);
                        }else {
                            // Errors that are not ApiException become code 10001 with a fixed
                            // message, so getListFail never receives a raw Throwable.
                            exception = new ApiException(10001,"服务器异常");
                        }
                        if (mView != null) {
                            mView.getListFail(exception);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
