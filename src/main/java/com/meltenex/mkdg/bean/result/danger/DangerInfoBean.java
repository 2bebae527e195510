/*
 * Holds the full record of one hazard: the same fields as DangerBean plus trouble_content for the
 * body text. Values are stored as the setters receive them; only getImage_url adds behaviour,
 * returning an empty list in place of null.
 */
package com.meltenex.mkdg.bean.result.danger;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 隐患详情
 */
public class DangerInfoBean {

    private String id;
    private String trouble_title;
    /**
     * The only field absent from DangerBean; it stays null when never set, since no default is
     * applied.
     */
    private String trouble_content;
    private String trouble_status;
    private String created_at;
    private String operator_name;
    private List<String> image_url;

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

    public String getTrouble_content() {
        return trouble_content;
    }

    public void setTrouble_content(String trouble_content) {
        this.trouble_content = trouble_content;
    }

    public String getTrouble_status() {
        return trouble_status;
    }

    public void setTrouble_status(String trouble_status) {
        this.trouble_status = trouble_status;
    }

    public List<String> getImage_url() {
        // A null field yields a new empty list each time, and that list is not stored, so callers
        // pass changes back through setImage_url.
        if (image_url == null) {
            return new ArrayList<>();
        }
        return image_url;
    }

    public void setImage_url(List<String> image_url) {
        this.image_url = image_url;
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
