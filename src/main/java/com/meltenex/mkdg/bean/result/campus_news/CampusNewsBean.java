/*
 * Holds one article for the news lists: id, title, author, time, click count, cover, kind code,
 * link, review state and an ownership flag. Every field is a string exactly as received, with no
 * parsing or defaults.
 */
package com.meltenex.mkdg.bean.result.campus_news;

/**
 * One article in the campus news lists.
 */
public class CampusNewsBean {

    private String id;
    private String title;
    private String user_name;
    private String created_at;
    private String clicks;//点击次数
    private String image_url;
    private String news_type;//1文章 2链接
    /**
     * Relevant for the link kind ("2" per the note above); for an article it may be null.
     */
    private String link_url;
    /**
     * The review state codes are not interpreted here; callers compare the raw string.
     */
    private String audit_state;//审核状态
    /**
     * Stored as received; nothing in this bean interprets it.
     */
    private String is_self;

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

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getNews_type() {
        return news_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(String audit_state) {
        this.audit_state = audit_state;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }
}
