/*
 * Holds one pickable child's id, name and photo as plain strings. The id identifies the chosen
 * child, while the name and photo are for display.
 */
package com.meltenex.mkdg.bean.result.me;

/**
 * A child to pick.
 */
public class MeClaStuBean {

    private String id;
    private String nick_name;
    private String photo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
