/*
 * Holds one parent's row in parent management: id, name, photo, phone number, an activation flag
 * and a time. Every field is a string kept exactly as set, with no defaults or checks.
 */
package com.meltenex.mkdg.bean.result.me;

/**
 * A parent in parent management.
 */
public class ManageParentBean {

    private String id;
    private String nick_name;
    private String photo;
    private String mobile_phone;
    /**
     * The flag is a string, so tests must compare text such as "1" rather than a number, and it is
     * null when never set.
     */
    private String is_activate;//1可推荐安装
    private String time;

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

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getIs_activate() {
        return is_activate;
    }

    public void setIs_activate(String is_activate) {
        this.is_activate = is_activate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
