/*
 * Holds one parent's row in a class's camera viewing list: who they are, their child and class,
 * and the state of their viewing access. That state comes in two forms: a code in live_status for
 * logic and a ready-made label in live_status_name for display. effective_date and time bound the
 * access period.
 */
package com.meltenex.mkdg.bean.result.me;

/**
 * A parent in a class and the state of their camera viewing.
 */
public class PaidMonitorParentBean {

    private String id;
    private String nick_name;
    private String photo;
    private String baby_name;
    private String class_id;
    private String class_name;
    /**
     * Code tests use this field, while live_status_name carries the text to show. Neither is
     * derived from the other here, so both must be set.
     */
    private String live_status;//2已开通
    private String live_status_name;
    /**
     * Both dates are strings, so ordering them as dates requires parsing unless they share a fixed
     * format.
     */
    private String time;//到期日期
    private String effective_date;//生效日期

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

    public String getBaby_name() {
        return baby_name;
    }

    public void setBaby_name(String baby_name) {
        this.baby_name = baby_name;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getLive_status_name() {
        return live_status_name;
    }

    public void setLive_status_name(String live_status_name) {
        this.live_status_name = live_status_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(String effective_date) {
        this.effective_date = effective_date;
    }
}
