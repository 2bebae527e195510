/*
 * Describes one school the user can switch to: its id, name, role, a token and a current-school
 * flag. A helper builds a small JSON text from the id and role.
 */
package com.meltenex.mkdg.bean.result.home;

public class SchoolBean {

    private String school_id;//学校id
    private String school_name;//学校名称
    private String role_type;//当前登录角色
    private String rong_token;//RongToken
    private String is_current;//是否为当前登录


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

    public String getIs_current() {
        return is_current;
    }

    public void setIs_current(String is_current) {
        this.is_current = is_current;
    }

    /**
     * Joins the raw values without quotes or escaping and leaves out the name, token and flag:
     * school_id "12" and role_type "2" give {    "school_id":12,    "role_type":2}, and an unset
     * field appears as null.
     */
    public String getSchoolTokenStr() {
        return "{" +
                "    \"school_id\":" + school_id + "," +
                "    \"role_type\":" + role_type +
                "}";
    }
}
