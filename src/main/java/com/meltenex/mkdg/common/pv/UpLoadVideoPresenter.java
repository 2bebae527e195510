/*
 * Uploads a local video file and can also fetch information about an uploaded video. uploaVideo
 * checks that the file exists, then starts a background thread that runs addData. addData asks the
 * app server for upload credentials for the file's extension, and on success upload hands the file
 * to a VOD upload client, which shows its progress in a WaitDialog. video_info is a separate
 * request whose JSON result goes to getinfosuccess. Each view call goes through UpLoadVideoView
 * and is skipped when mView is null.
 */
package com.meltenex.mkdg.common.pv;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.common.VideoResultBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;

import java.io.File;
import java.text.NumberFormat;

public class UpLoadVideoPresenter extends BasePresenter<UpLoadVideoView> {


    /**
     * Returns a "movie" folder under the app cache directory, creating it and any missing parents
     * first. The boolean from mkdirs is ignored, so a folder that already exists is fine.
     */
    private File getTempMovieDir(Context context) {
        File filedir = new File(context.getCacheDir(), "movie");
        filedir.mkdirs();
        return filedir;
    }


    /**
     * Starts the upload chain on a new thread so the caller returns at once. The Uri is turned
     * back into its path for addData.
     */
    private void executeScaleVideo(final Context context, Uri selectedVideoUri) {

        //新开线程发起上传
        new Thread(new Runnable() {
            @Override
            public void run() {
                end = System.currentTimeMillis();
                addData(context, selectedVideoUri.getPath());
            }
        }).start();

    }


    /**
     * Second stage of uploaVideo, which can also be called directly with a local path. The
     * server's answer feeds upload.
     */
    public void addData(Context mContext, final String outpath) {

        //获取文件后缀格式
        File file = new File(outpath);
        String fileName = file.getName();
        // Extension after the last dot, or null when there is no dot or the only dot comes first:
        // "clip.mp4" gives "mp4", while "clip" and ".mp4" give null.
        String prefix = fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0 ? fileName.substring(fileName.lastIndexOf(".") + 1) : null;

        Log.e("文件后缀", "文件后缀" + prefix);
        NetWorkManager.getRequest().videoUpload(prefix)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<VideoResultBean>>() {
                    @Override
                    public void onNext(Response<VideoResultBean> response) {
                        // Passes on the server-issued auth, address and video id. The SDK upload
                        // starts only after this response arrives.
                        upload(mContext, outpath, response.getData().getUploadAuth(), response.getData().getUploadAddress(), response.getData().getVideo_id());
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
                            mView.uploadVideoFail(e);
                        }
                    }
                });

    }

    public void video_info(String video_id) {

        // The second argument is the fixed value "1" on every call. Errors go to uploadVideoFail,
        // the same callback the upload path uses.
        NetWorkManager.getRequest().video_info(video_id, "1")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<JSONObject>>() {
                    @Override
                    public void onNext(Response<JSONObject> response) {
                        if (mView != null) {
                            mView.getinfosuccess(video_id, response.getData());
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

                            mView.uploadVideoFail(e);
                        }
                    }
                });


    }


    /**
     * Creates one upload client per call. The callback captures uploader and the credentials so
     * onUploadStarted can attach them.
     */
    private void upload(final Context context, final String outpath, final String uploadAuth, final String uploadAddress, final String video_id) {
        Log.e("onsucceed", "onsucceed ------------------");

        VODUploadClientImpl uploader = new VODUploadClientImpl(context);
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult vodUploadResult) {
                Log.e("onsucceed", "onsucceed ------------------" + "vodUploadResult" + vodUploadResult.getVideoid());
                Log.e("onsucceed", "onsucceed ------------------" + "vodUploadResult" + vodUploadResult.getImageUrl());
                Log.e("onsucceed", "onsucceed ------------------" + "vodUploadResult" + info.getStatus());
                Log.e("onsucceed", "onsucceed ------------------" + "vodUploadResult" + info.getFilePath());
                if (mView != null) {
                    // Clears the dialogx WaitDialog, including the progress dialog shown in
                    // onUploadProgress, before notifying the view. This only happens when a view
                    // is attached.
                    WaitDialog.cleanAll();
                    WaitDialog.dismiss();
                    // Reports the server-issued video_id and the caller's original outpath, not
                    // values taken from vodUploadResult.
                    mView.uploadVideoSuccess(video_id, info.getStatus(), outpath);
                }
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                Log.e("onsucceed", "onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
                if (mView != null) {
                    WaitDialog.cleanAll();
                    WaitDialog.dismiss();
                    // SDK failures become an ApiException with code 666, with the SDK code and
                    // message joined by a space.
                    mView.uploadVideoFail(new ApiException(666, code + " " + message));
                }
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                Log.e("onsucceed", "onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);

                // Closes the project's own v3 WaitDialog before the dialogx progress dialog is
                // shown.
                com.meltenex.mkdg.utils.dialog.v3.WaitDialog.dismiss();
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMinimumFractionDigits(2);
                // Fraction done, from 0 to 1. For example, 512 of 2048 bytes gives 0.25, which
                // shows as "25.00%" in an English locale because the formatter keeps at least two
                // decimals.
                float f = (uploadedSize / (float) totalSize);
                Log.e("vvvvvvvvvv", "" + f);
                // The cast requires context to be an Activity.
                com.kongzue.dialogx.dialogs.WaitDialog.show((Activity) context, "正在上传" + numberFormat.format(f * 100) + "%", f);


            }

            @Override
            public void onUploadTokenExpired() {
                Log.e("onsucceed", "onExpired ------------- ");
                if (mView != null) {
                    // An expired token is reported as a login problem with code "1" and a prompt
                    // to upload the video again.
                    mView.loginInvalid("1", "请重新上传视频");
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
                // The server-issued auth and address are attached to the file only when the SDK
                // reports that it has started.
                uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
            }
        });
        // Title, description and category are fixed for every upload.
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("标题");
        vodInfo.setDesc("描述.");
        vodInfo.setCateId(19);
        uploader.setTemplateGroupId("554f12e2b59fcaf001128878542e9cef");

        // The file is queued after init and before start so the callback receives all of its
        // events.
        uploader.addFile(outpath, vodInfo);

        uploader.start();
    }


    long start;
    /**
     * Epoch milliseconds at which the background upload thread began; that thread writes the
     * value.
     */
    long end;

    /**
     * Entry point. A missing file fails at once with code 666 and makes no network call; otherwise
     * the work moves to a background thread.
     */
    public void uploaVideo(Context mContext, String outpath) {

        File file = new File(outpath);
        if (!file.exists()) {
            if (mView != null) {
                mView.uploadVideoFail(new ApiException(666, "文件不存在"));
            }
            return;
        }
        // A plain absolute path parsed this way comes back unchanged from getPath in
        // executeScaleVideo.
        Uri selectedVideoUri = Uri.parse(outpath);

        executeScaleVideo(mContext, selectedVideoUri);
    }
}
