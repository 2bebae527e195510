/*
 * Holds one summary row for a reported hazard: id, title, status, creation time, operator name and
 * image URLs. Everything except the image list is a string held exactly as given; getImage_url
 * turns a null list into an empty one so a caller can iterate straight away.
 */
package com.meltenex.mkdg.bean.result.danger;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 隐患列表
 */
public class DangerBean {

    private String id;
    private String trouble_title;
    private List<String> image_url;
    /**
     * Status is a raw string; nothing in this class checks or maps its values.
     */
    private String trouble_status;
    private String created_at;
    private String operator_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrouble_title() {
        return trouble_title;
    }

    public void setTrouble_title(String trouble_title) {
        this.trouble_title = trouble_title;
    }

    public List<String> getImage_url() {
        // The empty list is created on each call and not saved into image_url, so adding to it
        // leaves the bean unchanged.
        if (image_url == null) {
            return new ArrayList<>();
        }
        return image_url;
    }

    public void setImage_url(List<String> image_url) {
        this.image_url = image_url;
    }

    public String getTrouble_status() {
        return trouble_status;
    }

    public void setTrouble_status(String trouble_status) {
        this.trouble_status = trouble_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }
}
