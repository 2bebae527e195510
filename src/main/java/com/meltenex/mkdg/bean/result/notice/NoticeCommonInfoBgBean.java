/*
 * Holds one notice background style: an id, back_name, top and bottom image values, back_color and
 * a thumbnail value, all as Strings. Getters return the fields unchanged with no defaults, so
 * unset values stay null and code that draws the background must supply its own fallback.
 */
package com.meltenex.mkdg.bean.result.notice;

public class NoticeCommonInfoBgBean {

    private String id;
    private String back_name;
    private String image_top;
    private String image_bottom;
    /**
     * back_color is a plain String, and no format is checked here.
     */
    private String back_color;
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

    public String getImage_top() {
        return image_top;
    }

    public void setImage_top(String image_top) {
        this.image_top = image_top;
    }

    public String getImage_bottom() {
        return image_bottom;
    }

    public void setImage_bottom(String image_bottom) {
        this.image_bottom = image_bottom;
    }

    public String getBack_color() {
        return back_color;
    }

    public void setBack_color(String back_color) {
        this.back_color = back_color;
    }

    public String getImage_thumb() {
        return image_thumb;
    }

    public void setImage_thumb(String image_thumb) {
        this.image_thumb = image_thumb;
    }
}
