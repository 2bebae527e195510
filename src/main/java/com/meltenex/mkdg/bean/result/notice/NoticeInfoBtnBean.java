/*
 * Holds the action codes offered for one notice and the text and image used when it is shared; all
 * are plain fields with paired getters and setters, and only the code list is guarded against
 * null.
 */
package com.meltenex.mkdg.bean.result.notice;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions offered on a notice ("5" is share) and its share card.
 */
public class NoticeInfoBtnBean {

    private List<String> button;
    private String title;
    private String image_url;
    private String share_url;
    private String describe;

    /**
     * Codes are strings, so check with getButton().contains("5"); an unset list reads as empty,
     * which contains nothing.
     */
    public List<String> getButton() {
        if (button == null) {
            button = new ArrayList<>();
        }
        return button;
    }

    public void setButton(List<String> button) {
        this.button = button;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
