/*
 * Holds a monitor result: a status, an AccessToken and appKey pair, today_viewing_time and
 * live_end_time strings, a list of time strings and a list of BBMonitorListBean rows. The two list
 * getters never return null and give an empty list instead, while every String getter returns its
 * field as stored.
 */
package com.meltenex.mkdg.bean.result.monitor;

import java.util.ArrayList;
import java.util.List;

public class BBMonitorBean {

    private String status;
    /**
     * Even with the capital first letter, JavaBeans introspection derives the property name
     * accessToken from getAccessToken, so tools that bind by property name do not see the field's
     * spelling.
     */
    private String AccessToken;
    private String appKey;
    private String today_viewing_time;
    private String live_end_time;
    private List<String> time_list;
    private List<BBMonitorListBean> list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToday_viewing_time() {
        return today_viewing_time;
    }

    public void setToday_viewing_time(String today_viewing_time) {
        this.today_viewing_time = today_viewing_time;
    }

    public String getLive_end_time() {
        return live_end_time;
    }

    public void setLive_end_time(String live_end_time) {
        this.live_end_time = live_end_time;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public List<String> getTime_list() {
        // The empty list is made fresh on each call and never stored, so anything added to it
        // while time_list is null is lost; the same holds for getList.
        return time_list == null ? new ArrayList<>() : time_list;
    }

    public void setTime_list(List<String> time_list) {
        this.time_list = time_list;
    }

    public List<BBMonitorListBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<BBMonitorListBean> list) {
        this.list = list;
    }
}
