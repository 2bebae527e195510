// Stand-in for Alibaba Cloud VOD upload SDK (video cloud service) UploadFileInfo: one queued file and its upload state.
package com.alibaba.sdk.android.vod.upload.model;

import com.alibaba.sdk.android.vod.upload.common.UploadStateType;

public class UploadFileInfo {

    private final String mFilePath;
    private UploadStateType mStatus = UploadStateType.INIT;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        mFilePath = filePath;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public UploadStateType getStatus() {
        return mStatus;
    }

    public void setStatus(UploadStateType status) {
        mStatus = status;
    }
}
