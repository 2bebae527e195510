/*
 * Holds one travel request record with its times, transport fields, cause and description, and the
 * cities involved. It also carries approval and revoke flags, status and colour texts, an images
 * list, from_user and three approver lists. The class only stores values; it derives nothing. Each
 * list getter replaces a null field with a new empty ArrayList, while from_user and the String
 * getters may return null. Setters store the given references without copying.
 */
package com.meltenex.mkdg.bean.result.work;

import java.util.ArrayList;
import java.util.List;

public class TravelInfoBean {

    /**
     * is_approval : 0--待审批 1--已审批 2--处理人
     */

    private String id;
    /**
     * approval_status is a separate field from status and is_approval, and the class never relates
     * them, so each must be read on its own.
     */
    private String approval_status;
    /**
     * start_time, end_time and duration are independent strings; duration is not calculated from
     * the two times here.
     */
    private String start_time;
    private String end_time;
    /**
     * traffic_status and traffic_name are stored separately, and neither is looked up from the
     * other.
     */
    private String traffic_status;
    private String traffic_name;
    private String duration;
    private String approval_text;
    private String approval_time;
    /**
     * evection_cause and evection_desc are two free strings kept as set, with no length or content
     * checks.
     */
    private String evection_cause;
    private String evection_desc;
    private String status;
    /**
     * in_city and out_city are plain strings, and no check ties either one to the other.
     */
    private String in_city;
    private String out_city;
    private String revoke_status;
    /**
     * is_approval codes, as listed in the comment above, are compared as text because the field is
     * a String.
     */
    private String is_approval;
    private String process_id;
    private String mark_user_text;
    private String read_num_text;
    private String is_revoke;
    private String color_status;
    /**
     * images and the three approver lists start as null and stay null until their setters run.
     * Their getters hide that null by returning a new empty list.
     */
    private List<String> images;
    /**
     * from_user is the only non-list object reference, and it is returned as null when unset.
     */
    private ApproverBean from_user;
    private List<ApproverBean>approval_user;
    private List<ApproverBean>mark_user;
    /**
     * approval_data holds ApproverWaitBean entries, unlike the ApproverBean elements of
     * approval_user and mark_user.
     */
    private List<ApproverWaitBean>approval_data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApproval_status() {
        return approval_status;
    }

    public void setApproval_status(String approval_status) {
        this.approval_status = approval_status;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTraffic_status() {
        return traffic_status;
    }

    public void setTraffic_status(String traffic_status) {
        this.traffic_status = traffic_status;
    }

    public String getTraffic_name() {
        return traffic_name;
    }

    public void setTraffic_name(String traffic_name) {
        this.traffic_name = traffic_name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getApproval_text() {
        return approval_text;
    }

    public void setApproval_text(String approval_text) {
        this.approval_text = approval_text;
    }

    public String getApproval_time() {
        return approval_time;
    }

    public void setApproval_time(String approval_time) {
        this.approval_time = approval_time;
    }

    public String getEvection_cause() {
        return evection_cause;
    }

    public void setEvection_cause(String evection_cause) {
        this.evection_cause = evection_cause;
    }

    public String getEvection_desc() {
        return evection_desc;
    }

    public void setEvection_desc(String evection_desc) {
        this.evection_desc = evection_desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIn_city() {
        return in_city;
    }

    public void setIn_city(String in_city) {
        this.in_city = in_city;
    }

    public String getOut_city() {
        return out_city;
    }

    public void setOut_city(String out_city) {
        this.out_city = out_city;
    }

    public String getRevoke_status() {
        return revoke_status;
    }

    public void setRevoke_status(String revoke_status) {
        this.revoke_status = revoke_status;
    }

    public String getIs_approval() {
        return is_approval;
    }

    public void setIs_approval(String is_approval) {
        this.is_approval = is_approval;
    }

    public String getProcess_id() {
        return process_id;
    }

    public void setProcess_id(String process_id) {
        this.process_id = process_id;
    }

    public String getMark_user_text() {
        return mark_user_text;
    }

    public void setMark_user_text(String mark_user_text) {
        this.mark_user_text = mark_user_text;
    }

    public String getRead_num_text() {
        return read_num_text;
    }

    public void setRead_num_text(String read_num_text) {
        this.read_num_text = read_num_text;
    }

    public String getIs_revoke() {
        return is_revoke;
    }

    public void setIs_revoke(String is_revoke) {
        this.is_revoke = is_revoke;
    }

    public String getColor_status() {
        return color_status;
    }

    public void setColor_status(String color_status) {
        this.color_status = color_status;
    }

    public List<String> getImages() {
        // A null images field yields a new empty list on each call, so items added to it are
        // dropped; attach images with setImages.
        return images==null?new ArrayList<>():images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public ApproverBean getFrom_user() {
        // Returns null when no from_user was set, so guard before dereferencing.
        return from_user;
    }

    public void setFrom_user(ApproverBean from_user) {
        this.from_user = from_user;
    }

    public List<ApproverBean> getApproval_user() {
        // Returns the stored list when one was set, so edits reach the bean; returns a fresh empty
        // list when the field is null.
        return approval_user==null?new ArrayList<>():approval_user;
    }

    public void setApproval_user(List<ApproverBean> approval_user) {
        this.approval_user = approval_user;
    }

    public List<ApproverBean> getMark_user() {
        // Same rule: a fresh empty list for a null field, and the shared stored instance
        // otherwise.
        return mark_user==null?new ArrayList<>():mark_user;
    }

    public void setMark_user(List<ApproverBean> mark_user) {
        this.mark_user = mark_user;
    }

    public List<ApproverWaitBean> getApproval_data() {
        // Follows the same null-to-empty rule as the other list getters.
        return approval_data==null?new ArrayList<>():approval_data;
    }

    public void setApproval_data(List<ApproverWaitBean> approval_data) {
        this.approval_data = approval_data;
    }
}
