/*
 * Uploads a batch of local image files in one multipart request and passes the server's list of
 * picture results to UploadManyPictureView. Files that do not exist are skipped while the part map
 * is built. The server response, an invalid token and an API failure each map to one view
 * callback, which is called only when a view is attached.
 */
package com.meltenex.mkdg.common.pv;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.common.PictureResultBean;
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

public class UploadManyPicturePresenter extends BasePresenter<UploadManyPictureView> {

    /**
     * An empty list, or one in which no file exists, still sends the request, with an empty part
     * map.
     */
    public void uploadManyPicture(List<File> manySelListChild) {
        Map<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < manySelListChild.size(); i++) {
            File file = manySelListChild.get(i);
            if (file.exists()) {
                // Every file is sent with the image/png media type, whatever its real format.
                RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                // The key contains quote characters so that, used as a part name, it also sets the
                // filename, as in file[0]"; filename="a.jpg. Indices follow the input list, so a
                // missing file leaves a gap: if only files 0 and 2 exist, the keys are file[0] and
                // file[2].
                map.put("file[" + i + "]\"; filename=\"" + file.getName(), body);
            }
        }
        // Logs how many parts were actually added, which can be fewer than the list size.
        Logger.d("上传->" + map.size());
        NetWorkManager.getRequest().iconUpload("shaky", map)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<PictureResultBean>>>() {
                    @Override
                    public void onNext(Response<List<PictureResultBean>> response) {
                        Log.d("iconUpload", "onNext: " + response);
                        if (mView != null) {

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
