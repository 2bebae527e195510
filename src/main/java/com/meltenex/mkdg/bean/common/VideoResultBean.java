package com.meltenex.mkdg.bean.common;

/**
 * Upload ticket for a video or audio file: the cloud upload auth and address, and the id the cloud gives the video.
 */
public class VideoResultBean {

    private String uploadAuth;
    private String uploadAddress;
    private String video_id;

    public String getUploadAuth() {
        return uploadAuth;
    }

    public void setUploadAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
