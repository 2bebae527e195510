// Stand-in for Alibaba Cloud VOD upload SDK (video cloud service) VodInfo: title, description and category of an uploaded video (kept, not sent).
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {

    private String mTitle;
    private String mDesc;
    private Integer mCateId;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setCateId(Integer cateId) {
        mCateId = cateId;
    }
}
