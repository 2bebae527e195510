/*
 * Requests one page of file records and hands the outcome to the attached FileListView: the
 * request observable passes through ResponseTransformer.handleResult and then the scheduler
 * transformer before subscription, and the callbacks deliver either the whole Response or an
 * ApiException.
 */
package com.meltenex.mkdg.ui.work.file;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.exception.LoginInvalidException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads one page of files filtered by file type and name, and reports the result to a
 * FileListView.
 */
public class FileListPresenter extends BasePresenter<FileListView> {

    /**
     * All four arguments are passed through unchanged as strings, with no paging arithmetic or
     * defaulting here.
     */
    public void getFileList(String page,
                            String page_size,
                            String file_type_id,
                            String file_name){
        NetWorkManager.getRequest().getFileList(page, page_size, file_type_id, file_name)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<CommPage<FileListBean>>>() {
                    // The Disposable is not stored, so the mView null checks in onNext and onError
                    // are what skip delivery when no view is attached.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<CommPage<FileListBean>> response) {
                        if (mView != null) {
                            mView.getListSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A LoginInvalidException ends here with no callback, so the view gets
                        // neither success nor failure for it.
                        if (e instanceof LoginInvalidException){
                            return;
                        }
                        ApiException exception;
                        if (e instanceof ApiException){
                            exception = ((ApiException) e);
                        }else {
                            // Any other error type, such as a network IOException, becomes an
                            // ApiException with code 10001 and a fixed message, so getListFail
                            // always receives an ApiException.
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
