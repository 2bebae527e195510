/*
 * Holds a single pick-up person record as text fields with paired getters and setters, with
 * nothing parsed or checked. Unlike SendStuBean it names the child and has no status field, so it
 * cannot say whether a notice may be sent again.
 */
package com.meltenex.mkdg.bean.result.me;

/**
 * One pick-up person record.
 */
public class SendStuInfoBean {

    private String id;
    private String title;
    private String nick_name;
    private String baby_name;
    private String image_url;
    private String created_at;
    /**
     * Same codes as the list bean's deliver_status; the value is text, so a check such as
     * "1".equals(deliver_status) is false for null and for any code outside 1 to 3.
     */
    private String deliver_status;//1待确认 2已同意 3已拒绝

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getBaby_name() {
        return baby_name;
    }

    public void setBaby_name(String baby_name) {
        this.baby_name = baby_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDeliver_status() {
        return deliver_status;
    }

    public void setDeliver_status(String deliver_status) {
        this.deliver_status = deliver_status;
    }
}
