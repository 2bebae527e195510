/*
 * Pairs the account protection flag, kept as a string, with the devices that have logged in.
 */
package com.meltenex.mkdg.bean.result.me;

import java.util.ArrayList;
import java.util.List;

/**
 * Account protection switch and the devices that have logged in.
 */
public class AccountProtectBean {

    private String protect_status;//1已开启
    private List<LoginDeviceBean> list;

    public String getProtect_status() {
        return protect_status;
    }

    public void setProtect_status(String protect_status) {
        this.protect_status = protect_status;
    }

    /**
     * Never returns null: an absent device list becomes a stored empty list, so an empty list and
     * a missing one look the same to callers.
     */
    public List<LoginDeviceBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<LoginDeviceBean> list) {
        this.list = list;
    }
}
