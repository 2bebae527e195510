/*
 * Holds a school id and a role code as two text fields with paired getters and setters; both are
 * null until set and nothing checks them.
 */
package com.meltenex.mkdg.bean.result.user;

/**
 * The school and role the user acts in.
 */
public class LoginSchoolTokenBean {

    private String school_id;
    private String role_type;

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }
}
