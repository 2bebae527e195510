/*
 * Holds one chat member as four text fields with paired getters and setters. It implements
 * Serializable with no declared serialVersionUID, so the default id is derived from the class and
 * changes when its fields change, and copies written before such a change no longer read back.
 */
package com.meltenex.mkdg.bean.result.news;

import java.io.Serializable;

/**
 * A chat member; target_id is the member's chat id.
 */
public class NewsUserBean implements Serializable {

    private String id;
    private String target_id;
    private String nick_name;
    private String photo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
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
}
