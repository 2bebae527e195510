/*
 * Holds a website's id, template id and image URL, plus three WebsiteStatisticsBean objects named
 * week, month and all. Getters return the fields as stored, so any of the three statistics objects
 * may be null and must be checked before its counters are read.
 */
package com.meltenex.mkdg.bean.result.propagate;

public class WebsiteInfoBean {

    private String id;
    private String template_id;
    private String image_url;
    /**
     * All three periods use the same type, so each period has the same counter fields.
     */
    private WebsiteStatisticsBean week;
    private WebsiteStatisticsBean month;
    private WebsiteStatisticsBean all;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public WebsiteStatisticsBean getWeek() {
        return week;
    }

    public void setWeek(WebsiteStatisticsBean week) {
        this.week = week;
    }

    public WebsiteStatisticsBean getMonth() {
        return month;
    }

    public void setMonth(WebsiteStatisticsBean month) {
        this.month = month;
    }

    public WebsiteStatisticsBean getAll() {
        return all;
    }

    public void setAll(WebsiteStatisticsBean all) {
        this.all = all;
    }
}
