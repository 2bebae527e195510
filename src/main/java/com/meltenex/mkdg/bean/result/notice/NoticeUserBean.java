/*
 * Holds one recipient's id, name and role code as text with paired getters and setters. The role
 * is a string, so compare with "1".equals(getUserRole()); null or other values match no role.
 */
package com.meltenex.mkdg.bean.result.notice;

/**
 * A possible notice recipient.
 */
public class NoticeUserBean {

    private String user_id;
    private String userName;
    private String userRole;//0老师 1家长

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
