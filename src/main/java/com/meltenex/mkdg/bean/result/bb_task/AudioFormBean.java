/*
 * Holds one attachment chosen while composing. It carries its kind code, the local file path, the
 * network path and a video cover URL.
 */
package com.meltenex.mkdg.bean.result.bb_task;

/**
 * A picked attachment while writing a task or post (not from the server).
 */
public class AudioFormBean {

    private String type;//1图片 2视频 3音频
    private String localPath;
    /**
     * netPath and video_img_url start null and stay so until set, so a fresh attachment carries
     * only its kind and local path.
     */
    private String netPath;
    private String video_img_url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getNetPath() {
        return netPath;
    }

    public void setNetPath(String netPath) {
        this.netPath = netPath;
    }

    public String getVideo_img_url() {
        return video_img_url;
    }

    public void setVideo_img_url(String video_img_url) {
        this.video_img_url = video_img_url;
    }
}
