// Stand-in for Alibaba Cloud VOD upload SDK (video cloud service) VODUploadCallback: upload events, delivered on the main thread by VODUploadClientImpl.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

public abstract class VODUploadCallback {

    public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
    }

    public void onUploadFailed(UploadFileInfo info, String code, String message) {
    }

    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
    }

    public void onUploadTokenExpired() {
    }

    public void onUploadRetry(String code, String message) {
    }

    public void onUploadRetryResume() {
    }

    /**
     * 在调用 start() 的线程中同步回调，此时调用 setUploadAuthAndAddress 设置该文件的凭证
     */
    public void onUploadStarted(UploadFileInfo uploadFileInfo) {
    }
}
