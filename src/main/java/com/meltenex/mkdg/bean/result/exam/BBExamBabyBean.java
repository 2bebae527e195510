/*
 * Carries one child's basic record for the health-check screen: identity, display name, photo,
 * class and the pending counts for the two daily checks. All fields are strings with plain getters
 * and setters, so any field never set reads back as null.
 */
package com.meltenex.mkdg.bean.result.exam;

public class BBExamBabyBean {

    /**
     * 基本数据
     */
    private String baby_id;
    private String nick_name;//宝宝昵称
    private String photo;//宝宝班级头像
    private String class_name;//班级名称
    /**
     * Counts arrive as strings and are neither parsed nor defaulted here; callers turning them
     * into numbers must handle null or non-numeric text.
     */
    private String morning_count;//早检待处理
    private String noon_count;//午检待处理
    /**
     * Held as text, so the values are the strings "1" and "0", not integers.
     */
    private String check_mode;//验证方式,1扫码，0点击
    private String is_empty;//暂无签到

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

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getMorning_count() {
        return morning_count;
    }

    public void setMorning_count(String morning_count) {
        this.morning_count = morning_count;
    }

    public String getNoon_count() {
        return noon_count;
    }

    public void setNoon_count(String noon_count) {
        this.noon_count = noon_count;
    }

    public String getCheck_mode() {
        return check_mode;
    }

    public void setCheck_mode(String check_mode) {
        this.check_mode = check_mode;
    }

    public String getIs_empty() {
        return is_empty;
    }

    public void setIs_empty(String is_empty) {
        this.is_empty = is_empty;
    }
}
