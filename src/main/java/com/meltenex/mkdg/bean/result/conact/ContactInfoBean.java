/*
 * Holds what one person's address book card shows: name, photo, phone number, class and role, plus
 * the id used to open a chat with them. Every field is a plain string with no validation, and no
 * getter substitutes a default, so any of them can return null when the value was never set.
 */
package com.meltenex.mkdg.bean.result.conact;

/**
 * A person's card in the address book.
 */
public class ContactInfoBean {

    private String nick_name;
    private String photo;
    private String mobile_phone;
    private String class_name;
    private String role_name;
    private String target_id;//聊天 id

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

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }
}
