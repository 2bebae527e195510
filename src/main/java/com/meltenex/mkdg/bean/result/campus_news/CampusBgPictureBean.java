/*
 * Holds one background picture option: its id, name and thumbnail image string, each read and
 * written through a plain getter and setter with no checks or defaults.
 */
package com.meltenex.mkdg.bean.result.campus_news;

/**
 * Description  校园频道 背景图片bean
 */
public class CampusBgPictureBean {

    private String id;
    private String back_name;
    private String image_thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBack_name() {
        return back_name;
    }

    public void setBack_name(String back_name) {
        this.back_name = back_name;
    }

    public String getImage_thumb() {
        return image_thumb;
    }

    public void setImage_thumb(String image_thumb) {
        this.image_thumb = image_thumb;
    }
}
