/*
 * Holds the login reply's code, the user's profile fields and two tokens as text with paired
 * getters and setters. Besides plain access, getSchoolTokenStr formats school_id and role_type
 * into a small JSON object by string concatenation, so it reads the fields as they are at call
 * time and needs no earlier step. Every field is null until set.
 */
package com.meltenex.mkdg.bean.result.user;

/**
 * The logged-in user; code "1" means the login succeeded.
 */
public class LoginUserBean {

    /**
     * Text code; "1".equals(code) is the check and is false for null.
     */
    private String code;
    private String user_id;
    private String nick_name;
    private String photo_url;
    private String mobile_phone;
    private String school_id;
    private String school_name;
    private String role_type;
    private String rong_token;
    private String access_token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public String getRong_token() {
        return rong_token;
    }

    public void setRong_token(String rong_token) {
        this.rong_token = rong_token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * The school token as JSON text, e.g. school_id 12 and role_type 2 give
     * {"school_id":12,"role_type":2}. Both values go in unquoted.
     */
    public String getSchoolTokenStr() {
        // Each piece is appended without quoting or escaping, with four spaces before each key, so
        // school_id 12 and role_type 2 give {    "school_id":12,    "role_type":2}. A null field
        // is written as the word null, e.g. "role_type":null.
        return "{" +
                "    \"school_id\":" + school_id + "," +
                "    \"role_type\":" + role_type +
                "}";
    }
}
