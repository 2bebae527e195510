/*
 * Holds one application row as text fields with paired getters and setters. Nothing is parsed, so
 * the times stay strings and the type, color and unread values are codes to compare with equals.
 * Nothing here checks which time fields are filled: start_time and end_time sit beside card_time,
 * and any of them may be null.
 */
package com.meltenex.mkdg.bean.result.work;

/**
 * An application in the approval lists.
 */
public class ApprovalBean {

    private String id;
    /**
     * Text code, so "5".equals(approval_type) is the test; it is false for null or an unknown
     * value.
     */
    private String approval_type;//1请假 2外出 3出差 4补卡 5幼儿请假
    private String title;
    private String nickname;
    private String photo;
    private String add_time;
    private String start_time;
    private String end_time;
    private String card_time;
    /**
     * Display text for the status, held apart from the color code; nothing here keeps the two in
     * step.
     */
    private String status_text;
    /**
     * Held as text, so a string switch or equals matches "1" to "4"; null matches neither, and a
     * switch on null throws NullPointerException.
     */
    private String color_status;//状态颜色 1~4
    /**
     * Test with "2".equals(is_unread), which does not match null.
     */
    private String is_unread;//2未读

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApproval_type() {
        return approval_type;
    }

    public void setApproval_type(String approval_type) {
        this.approval_type = approval_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCard_time() {
        return card_time;
    }

    public void setCard_time(String card_time) {
        this.card_time = card_time;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getColor_status() {
        return color_status;
    }

    public void setColor_status(String color_status) {
        this.color_status = color_status;
    }

    public String getIs_unread() {
        return is_unread;
    }

    public void setIs_unread(String is_unread) {
        this.is_unread = is_unread;
    }
}
