/*
 * Holds one string app key, read and written through a plain getter and setter.
 */
package com.meltenex.mkdg.bean;

public class HomeRongBean {

    /**
     * {"app_key":"YOUR_APP_KEY"}
     */
    private String app_key;

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }
}
