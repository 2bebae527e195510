/*
 * Uploads a local audio file in two stages. It first asks the app server for upload credentials
 * for the file's extension, then hands the file and those credentials to a VOD upload client. The
 * public uploadAudio starts the request, and its onNext calls the private five-argument
 * uploadAudio overload, so the SDK upload only begins once the server has answered. Results reach
 * the view through uploadAudioSuccess, uploadAudioFail or loginInvalid, and each of these calls is
 * skipped when mView is null.
 */
package com.meltenex.mkdg.common.pv;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.common.VideoResultBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;

import java.io.File;

public class UpLoadAudioPresenter extends BasePresenter<UpLoadAudioView> {


    /**
     * Entry point. Only the file name of outpath is used here, to derive the extension sent to the
     * server.
     */
    public void uploadAudio(Context context, String outpath) {

        //获取文件后缀格式
        File file = new File(outpath);
        String fileName = file.getName();
        // Takes the text after the last dot of the name, or null when there is no dot or the only
        // dot is the first character: "rec.m4a" gives "m4a", while "rec" and ".m4a" give null.
        // getName drops the directories, so dots in folder names never count.
        String prefix = fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0 ? fileName.substring(fileName.lastIndexOf(".") + 1) : null;

        Log.e("文件后缀", "文件后缀" + prefix);
        NetWorkManager.getRequest().videoUpload(prefix)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<VideoResultBean>>() {
                    @Override
                    public void onNext(Response<VideoResultBean> response) {
                        // This is not recursion: it resolves to the private overload and passes on
                        // the auth, address and video id the server issued for this upload.
                        uploadAudio(context, outpath, response.getData().getUploadAuth(), response.getData().getUploadAddress(), response.getData().getVideo_id());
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
                            mView.uploadAudioFail(e);
                        }
                    }
                });

    }

    /**
     * Builds a new upload client on every call. The callback captures uploader, uploadAuth and
     * uploadAddress so the credentials can be applied when the SDK reports that the file has
     * started.
     */
    private void uploadAudio(Context mContext, final String outpath, final String uploadAuth, final String uploadAddress, final String videoid) {
        Log.e("onsucceed", "onsucceed ------------------");

        VODUploadClientImpl uploader = new VODUploadClientImpl(mContext);
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult vodUploadResult) {
                Log.e("onsucceed", "onsucceed ------------------" + "vodUploadResult" + vodUploadResult.getVideoid());
                Log.e("onsucceed", "onsucceed ------------------" + "vodUploadResult" + vodUploadResult.getImageUrl());
                Log.e("onsucceed", "onsucceed ------------------" + "vodUploadResult" + info.getStatus());
                Log.e("onsucceed", "onsucceed ------------------" + "vodUploadResult" + info.getFilePath());
                if (mView!=null){
                    // The id reported here is the server-issued videoid from the credential
                    // request, not the one in vodUploadResult, and the path is the one the SDK
                    // stores for the file.
                    mView.uploadAudioSuccess(videoid,info.getStatus(),info.getFilePath());
                }
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                Log.e("onsucceed", "onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
                if (mView != null) {
                    // SDK failures are wrapped as an ApiException with code 666, with the SDK code
                    // and message joined by a space, so the view handles them the same way as
                    // server errors.
                    mView.uploadAudioFail(new ApiException(666, code + " " + message));
                }
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                Log.e("onsucceed", "onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
            }

            @Override
            public void onUploadTokenExpired() {
                Log.e("onsucceed", "onExpired ------------- ");
                if (mView != null) {
                    // An expired upload token is reported as a login problem with code "1" and a
                    // prompt to upload again.
                    mView.loginInvalid("1","请重新上传");
                }
            }

            @Override
            public void onUploadRetry(String code, String message) {
                Log.e("onsucceed", "onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                Log.e("onsucceed", "onUploadRetryResume ------------- ");
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                Log.e("onsucceed", "onUploadStarted ------------- auth");
                Log.e("onsucceed", "onUploadStarted ------------- address" + uploadAddress);
                // The server-issued auth and address are attached to the file only at this point,
                // when the SDK reports that the file has started.
                uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
            }
        });
        // Title, description and category are the same fixed values for every upload.
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("标题");
        vodInfo.setDesc("描述.");
        vodInfo.setCateId(19);
        uploader.setTemplateGroupId("21d98b9abdf8213bacea574fd5d9fbbb");

        // The file is queued after init and before start, so the callback set above receives all
        // of its events.
        uploader.addFile(outpath, vodInfo);

        uploader.start();
    }
}
