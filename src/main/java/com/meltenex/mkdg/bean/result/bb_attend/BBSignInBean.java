/*
 * Holds one child's id, nickname and photo for the sign-in list. All three are plain strings with
 * no checks, so whoever shows the photo must handle null or empty values.
 */
package com.meltenex.mkdg.bean.result.bb_attend;

/**
 * A child on the sign-in list.
 */
public class BBSignInBean {

    private String baby_id;
    private String nick_name;
    private String photo;

    public String getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(String baby_id) {
        this.baby_id = baby_id;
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
