/*
 * Mutable holder of string fields plus a list of ApproverBean entries, each reached through a
 * plain getter and setter with no validation, conversion or defaults, so every field stays null
 * until set. Field and accessor names keep the underscore style, so each property name matches its
 * field name exactly.
 */
package com.meltenex.mkdg.bean.result.work.form;

import com.meltenex.mkdg.bean.result.work.ApproverBean;

import java.util.List;

public class ApprovalDataForm {
    private String user_ids;
    private String id;
    private String approval_user_type;
    private String approval_mode;
    private String optional_type;
    /**
     * Kept as a String even though it reads like a count, so any caller needing a number has to
     * parse it and handle a null or non-numeric value itself.
     */
    private String level_num;
    private String pid;
    private String condition_group;
    private String approval_text;
    private String user_text;
    /**
     * The list is stored and returned by reference with no copy, so a change made through the
     * caller's list or through getUser_data shows in both places.
     */
    private List<ApproverBean> user_data;

    public String getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(String user_ids) {
        this.user_ids = user_ids;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApproval_user_type() {
        return approval_user_type;
    }

    public void setApproval_user_type(String approval_user_type) {
        this.approval_user_type = approval_user_type;
    }

    public String getApproval_mode() {
        return approval_mode;
    }

    public void setApproval_mode(String approval_mode) {
        this.approval_mode = approval_mode;
    }

    public String getOptional_type() {
        return optional_type;
    }

    public void setOptional_type(String optional_type) {
        this.optional_type = optional_type;
    }

    public String getLevel_num() {
        return level_num;
    }

    public void setLevel_num(String level_num) {
        this.level_num = level_num;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCondition_group() {
        return condition_group;
    }

    public void setCondition_group(String condition_group) {
        this.condition_group = condition_group;
    }

    public String getApproval_text() {
        return approval_text;
    }

    public void setApproval_text(String approval_text) {
        this.approval_text = approval_text;
    }

    public String getUser_text() {
        return user_text;
    }

    public void setUser_text(String user_text) {
        this.user_text = user_text;
    }

    public List<ApproverBean> getUser_data() {
        return user_data;
    }

    public void setUser_data(List<ApproverBean> user_data) {
        this.user_data = user_data;
    }
}
