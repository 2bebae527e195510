/*
 * Holds one course as received: id, title, author name and photo, creation time, view count,
 * content kind, edit flag and cover URL. It implements MultiItemEntity so a multi-type list
 * adapter can pick its row layout. getItemType returns the same constant 4 for every course.
 */
package com.meltenex.mkdg.bean.result.bb_task;

import com.meltenex.mkdg.widght.brvah.entity.MultiItemEntity;

/**
 * One course in the course list.
 */
public class BBNewsBean implements MultiItemEntity {

    private String id;
    private String title;
    private String nick_name;
    private String photo;
    private String created_at;
    /**
     * A count kept as a string, so it must be parsed before any arithmetic.
     */
    private String clicks;//浏览人数
    private String type;//1图文 2视频
    /**
     * Kept as a string, so a check for the editable code has to compare text such as "2", not a
     * number.
     */
    private String is_edit;//是否可编辑：2可修改
    private String image_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_edit() {
        return is_edit;
    }

    public void setIs_edit(String is_edit) {
        this.is_edit = is_edit;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    @Override
    public int getItemType() {
        // The list has a single row layout for every course.
        return 4;
    }
}
