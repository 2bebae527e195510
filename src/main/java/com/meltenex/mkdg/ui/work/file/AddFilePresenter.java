/*
 * Runs the two network calls behind the add-file screen and reports their outcome to the attached
 * view. uploadManyPicture sends a file as a multipart part and hands the returned path to
 * fileUploadSuccess; uploadfile sends the name, folder id and that path through fileAdd and
 * reports to filesubmit. Both chains apply ResponseTransformer.handleResult and then the scheduler
 * transformer before subscribing. Each BaseObserver sends data, token expiry and API errors to the
 * matching view method, skipping the call when mView is null.
 */
package com.meltenex.mkdg.ui.work.file;

import android.util.Log;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddFilePresenter extends BasePresenter<AddFileView> {

    protected MultipartBody.Part getRequestBody(File file) {

        if (!file.exists()) {
            throw new IllegalArgumentException("文件不能为空");
        }
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("*/*"), file));
    }


    public void uploadManyPicture(List<File> file) {
        // Only the first list element is sent, so the list must be non-empty; "work" is passed as
        // the first argument unchanged.
        NetWorkManager.getRequest().iconMoreUploadone("work", getRequestBody(file.get(0)))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<String>>() {
                    @Override
                    public void onNext(Response<String> response) {
                        Log.d("iconUpload", "onNext: " + response);
                        // mView can be null once the view is detached, and the result is then
                        // dropped.
                        if (null != mView) {
                            mView.fileUploadSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String message) {
                        if (null != mView) {
                            mView.loginInvalid(code, message);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (null != mView) {
                            mView.fileUploadFail(e);
                        }
                    }
                });
    }


    /**
     * Arguments go straight to fileAdd without checks; the activity's submit checks the title and
     * the uploaded path before calling.
     */
    public void uploadfile(String  title,String folderid,String icon) {

        NetWorkManager.getRequest().fileAdd(title,folderid,icon)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> response) {
                        Log.d("iconUpload", "onNext: " + response);
                        if (null != mView) {
                            mView.filesubmit(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String message) {
                        if (null != mView) {
                            mView.loginInvalid(code, message);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (null != mView) {
                            mView.filesubmitFail(e);
                        }
                    }
                });

    }
}
