/*
 * Holds one group chat entry: text fields with paired getters and setters plus a member list of
 * NewsUserBean. Only the member list is guarded, so it never reads as null, while the other fields
 * stay null until set.
 */
package com.meltenex.mkdg.bean.result.news;

import java.util.ArrayList;
import java.util.List;

/**
 * A group chat's card: name, picture, whether the user owns it, and its members.
 */
public class NewsGroupChatBean {

    private String id;
    private String group_name;
    private String group_image;
    /**
     * Text code; compare with "2".equals(status), which is false for null or any other value.
     */
    private String status;//2群主
    private List<NewsUserBean> user_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_image() {
        return group_image;
    }

    public void setGroup_image(String group_image) {
        this.group_image = group_image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Creates and keeps an empty list when none was set, so the result can be iterated or added to
     * directly.
     */
    public List<NewsUserBean> getUser_list() {
        if (user_list == null) {
            user_list = new ArrayList<>();
        }
        return user_list;
    }

    public void setUser_list(List<NewsUserBean> user_list) {
        this.user_list = user_list;
    }
}
