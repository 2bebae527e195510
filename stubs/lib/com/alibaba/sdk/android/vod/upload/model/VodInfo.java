// Stand-in for Alibaba Cloud VOD upload SDK (video cloud service) VodInfo: title, description and category of an uploaded video (neither kept nor sent).
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {

    public void setTitle(String title) {
    }

    public void setDesc(String desc) {
    }

    public void setCateId(Integer cateId) {
    }
}
