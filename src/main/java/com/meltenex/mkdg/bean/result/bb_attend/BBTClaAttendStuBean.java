/*
 * Holds one student's attendance entry: id, nick name, photo, sign-in and sign-back times with an
 * image URL for each, and a reason text. All eight fields are strings with plain getters and
 * setters, and none has checks or defaults.
 */
package com.meltenex.mkdg.bean.result.bb_attend;

public class BBTClaAttendStuBean {
    private String baby_id;
    private String nick_name;
    private String photo;
    /**
     * sign_in_time pairs with sign_image_url and sign_back_time with back_image_url, so keep each
     * pair in step when changing fields.
     */
    private String sign_in_time;
    private String sign_back_time;
    private String sign_image_url;
    private String back_image_url;
    /**
     * Stored as given; stays null when no reason was set.
     */
    private String reason_text;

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

    public String getSign_in_time() {
        return sign_in_time;
    }

    public void setSign_in_time(String sign_in_time) {
        this.sign_in_time = sign_in_time;
    }

    public String getSign_back_time() {
        return sign_back_time;
    }

    public void setSign_back_time(String sign_back_time) {
        this.sign_back_time = sign_back_time;
    }

    public String getSign_image_url() {
        return sign_image_url;
    }

    public void setSign_image_url(String sign_image_url) {
        this.sign_image_url = sign_image_url;
    }

    public String getBack_image_url() {
        return back_image_url;
    }

    public void setBack_image_url(String back_image_url) {
        this.back_image_url = back_image_url;
    }

    public String getReason_text() {
        return reason_text;
    }

    public void setReason_text(String reason_text) {
        this.reason_text = reason_text;
    }
}
