// Stand-in for Alibaba Cloud VOD upload SDK (video cloud service) UploadStateType: state of one file in the upload queue.
package com.alibaba.sdk.android.vod.upload.common;

public enum UploadStateType {
    INIT,
    UPLOADING,
    SUCCESS,
    FAILED
}
