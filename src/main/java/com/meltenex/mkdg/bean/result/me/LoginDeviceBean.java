/*
 * Holds one logged-in device: an id, plus the device's name and maker for display. All three are
 * unchecked strings, so a missing name or maker reads as null.
 */
package com.meltenex.mkdg.bean.result.me;

/**
 * A device that has logged in to the account.
 */
public class LoginDeviceBean {

    private String id;
    private String device_name;
    private String device_vendor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_vendor() {
        return device_vendor;
    }

    public void setDevice_vendor(String device_vendor) {
        this.device_vendor = device_vendor;
    }
}
