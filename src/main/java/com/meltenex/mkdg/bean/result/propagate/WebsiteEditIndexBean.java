/*
 * Holds the front-page fields as five text values with paired getters and setters, with no
 * validation. The phone number and address are stored exactly as set, with no format check, and
 * each field stays null until set.
 */
package com.meltenex.mkdg.bean.result.propagate;

/**
 * The front page of the mini-site.
 */
public class WebsiteEditIndexBean {

    private String school_name;
    private String intro_short;
    private String address;
    private String work_phone;
    /**
     * A single image address, whereas the description page holds a list of them.
     */
    private String image_url;

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getIntro_short() {
        return intro_short;
    }

    public void setIntro_short(String intro_short) {
        this.intro_short = intro_short;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWork_phone() {
        return work_phone;
    }

    public void setWork_phone(String work_phone) {
        this.work_phone = work_phone;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
