/*
 * Holds one notice record: ids for the row, the notice and the user, the user name, notice type,
 * creation time, publisher display text, audit state, send type, two user data strings, head and
 * read counts, and the notice content in data. Every getter returns its field unchanged with no
 * default, so any field that was never set reads as null.
 */
package com.meltenex.mkdg.bean.result.notice;

public class NoticeCommonGroupInfoBean {

    private String id;
    private String notice_id;
    private String user_id;
    private String user_name;
    private String notice_type;
    private String created_at;
    private String publisher_display;
    private String audit_state;
    private String user_baby_data;
    private String user_data;
    /**
     * headcount and readcount are Strings, so comparing or adding them needs parsing first, and
     * the caller must handle a null or non-numeric value.
     */
    private String headcount;
    private String readcount;
    /**
     * The nested NoticeCommonInfoBean is held by reference, and getData hands back that same
     * object, so changes made through the returned object show up in this bean.
     */
    private NoticeCommonInfoBean data;
    /**
     * send_type is declared after data, but its accessors come first in the class; the order of
     * declarations has no effect on how the bean behaves.
     */
    private String send_type;

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPublisher_display() {
        return publisher_display;
    }

    public void setPublisher_display(String publisher_display) {
        this.publisher_display = publisher_display;
    }

    public String getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(String audit_state) {
        this.audit_state = audit_state;
    }

    public String getUser_baby_data() {
        return user_baby_data;
    }

    public void setUser_baby_data(String user_baby_data) {
        this.user_baby_data = user_baby_data;
    }

    public String getUser_data() {
        return user_data;
    }

    public void setUser_data(String user_data) {
        this.user_data = user_data;
    }

    public String getHeadcount() {
        return headcount;
    }

    public void setHeadcount(String headcount) {
        this.headcount = headcount;
    }

    public String getReadcount() {
        return readcount;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public NoticeCommonInfoBean getData() {
        return data;
    }

    public void setData(NoticeCommonInfoBean data) {
        this.data = data;
    }
}
