// Stand-in for Alibaba Cloud VOD upload SDK (video cloud service) VodUploadResult: the video id (and image url, always null here) of a finished upload.
package com.alibaba.sdk.android.vod.upload.model;

public class VodUploadResult {

    private final String mVideoid;
    private final String mImageUrl;

    public VodUploadResult(String videoid, String imageUrl) {
        mVideoid = videoid;
        mImageUrl = imageUrl;
    }

    public String getVideoid() {
        return mVideoid;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
