/*
 * Uploads a batch of local images as one multipart request to iconMoreUpload and returns the
 * server's list of UpLoadPictureBean results to UploadPictureView. Parts are built the same way as
 * in UploadManyPicturePresenter, and files that do not exist are skipped.
 */
package com.meltenex.mkdg.common.pv;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadPicturePresenter extends BasePresenter<UploadPictureView> {

    /**
     * Also handles an empty or all-missing list; the request then goes out with no parts.
     */
    public void uploadManyPicture(List<File> manySelListChild) {
        Map<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < manySelListChild.size(); i++) {
            File file = manySelListChild.get(i);
            if (file.exists()) {
                // Each part is labelled image/png regardless of the file's real type.
                RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                // Quotes in the key let the part name also carry the filename. Keys keep the list
                // index, so skipped files leave gaps such as file[0] followed by file[2].
                map.put("file[" + i + "]\"; filename=\"" + file.getName(), body);
            }
        }
        // Logs the number of parts actually built.
        Logger.d("上传->" + map.size());
        NetWorkManager.getRequest().iconMoreUpload("shaky", map)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<UpLoadPictureBean>>>() {
                    @Override
                    public void onNext(Response<List<UpLoadPictureBean>> response) {
                        Log.d("iconUpload", "onNext: " + response);
                        if (mView != null) {

                            // Passes the whole Response to the view, not just its data list.
                            mView.uploadPictureSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {

                            mView.uploadPictureFail(e);
                        }
                    }
                });
    }
}
