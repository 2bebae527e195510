/*
 * Holds one notice row as text fields with paired getters and setters and no parsing. The counts
 * and the audit state stay strings, so sorting or summing them needs conversion first, and any
 * field is null until set.
 */
package com.meltenex.mkdg.bean.result.notice;

/**
 * A notice in the notice lists.
 */
public class NoticeListBean {

    private String id;
    /**
     * Text code; compare with equals, e.g. "3".equals(notice_type), which is false for null.
     */
    private String notice_type;//1普通 2活动 3投票
    private String title;
    private String user_name;
    private String created_at;
    private String audit_state;
    /**
     * readcount and headcount are counts held as text; Integer.parseInt("12") gives 12, while null
     * or empty text throws.
     */
    private String readcount;
    private String headcount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(String audit_state) {
        this.audit_state = audit_state;
    }

    public String getReadcount() {
        return readcount;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public String getHeadcount() {
        return headcount;
    }

    public void setHeadcount(String headcount) {
        this.headcount = headcount;
    }
}
