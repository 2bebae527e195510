/*
 * Holds one media item on a day's album page: a picture URL, or a video with its cover, URL and
 * video id, all as plain strings.
 */
package com.meltenex.mkdg.bean.result.class_album;

/**
 * A picture or video on one day's album page.
 */
public class ClaAlbumInfoBean {

    /**
     * There is no type flag, so callers tell a picture from a video by which fields are set.
     */
    private String image;
    private String video_image;
    private String video_url;
    private String vod_video_id;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVod_video_id() {
        return vod_video_id;
    }

    public void setVod_video_id(String vod_video_id) {
        this.vod_video_id = vod_video_id;
    }
}
