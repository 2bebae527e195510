/*
 * Holds one leave request with its approval details: the requester, the leave content and time
 * span, approval status text, and people lists for the sender, approvers, informed users and
 * approval steps. Every scalar is a string, stored and returned as given. The four list getters,
 * for images, approvers, informed users and approval data, return a fresh empty ArrayList when
 * their field is null, so callers can iterate without a null check. from_user and the string
 * getters have no such fallback and may return null.
 */
package com.meltenex.mkdg.bean.result.bb_attend;

import com.meltenex.mkdg.bean.result.work.ApproverBean;
import com.meltenex.mkdg.bean.result.work.ApproverWaitBean;

import java.util.ArrayList;
import java.util.List;

public class BBLeaveInfoBean {

    private String leave_type;
    private String approval_time;
    private String approval_text;
    private String leave_content;
    private String revoke_status;
    private String baby_id;
    private String user_id;
    private String baby_nick_name;
    private String class_name;
    private String process_id;
    /**
     * Kept as a string; no allowed values are checked here.
     */
    private String is_approval;
    private String mark_user_text;
    private String read_num_text;
    private String is_revoke;
    private String color_status;//	审批结果颜色
    private List<String> images;//相关图片

    private ApproverBean from_user;//		发单人
    private List<ApproverBean> approval_user;//		审批人
    private List<ApproverBean> mark_user;//		知会人

    /**
     * Uses ApproverWaitBean rather than ApproverBean, so it is filled and read separately from the
     * approver lists above.
     */
    private List<ApproverWaitBean> approval_data;
    private String status;



    /**
     * Both times are plain strings; nothing here parses them or enforces that start comes before
     * end.
     */
    private String start_time;//	string	开始时间
    private String end_time;//	string	结束时间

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

    public String getLeave_type() {
        return leave_type;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

    public String getApproval_time() {
        return approval_time;
    }

    public void setApproval_time(String approval_time) {
        this.approval_time = approval_time;
    }

    public String getApproval_text() {
        return approval_text;
    }

    public void setApproval_text(String approval_text) {
        this.approval_text = approval_text;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLeave_content() {
        return leave_content;
    }

    public void setLeave_content(String leave_content) {
        this.leave_content = leave_content;
    }

    public String getRevoke_status() {
        return revoke_status;
    }

    public void setRevoke_status(String revoke_status) {
        this.revoke_status = revoke_status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(String baby_id) {
        this.baby_id = baby_id;
    }

    public String getBaby_nick_name() {
        return baby_nick_name;
    }

    public void setBaby_nick_name(String baby_nick_name) {
        this.baby_nick_name = baby_nick_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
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

    /**
     * When images is null the result is a new empty list that is not stored, so adding to it is
     * lost. For example, with images unset, getImages().add(x) still leaves images null; use
     * setImages to keep entries.
     */
    public List<String> getImages() {
        return images == null?new ArrayList<>():images;
    }

    /**
     * Storing null is allowed; the getter then falls back to an empty list.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * No null fallback here, unlike the list getters: returns null until setFrom_user is called.
     */
    public ApproverBean getFrom_user() {
        return from_user;
    }

    public void setFrom_user(ApproverBean from_user) {
        this.from_user = from_user;
    }

    /**
     * Returns the stored list itself when set, so changes made through it show up in this bean;
     * only the null case yields a detached empty list.
     */
    public List<ApproverBean> getApproval_user() {
        return approval_user == null?new ArrayList<>():approval_user;
    }

    public void setApproval_user(List<ApproverBean> approval_user) {
        this.approval_user = approval_user;
    }

    /**
     * Same fallback as getApproval_user: the stored list when set, otherwise a new empty list that
     * is not kept.
     */
    public List<ApproverBean> getMark_user() {
        return mark_user == null?new ArrayList<>():mark_user;
    }

    public void setMark_user(List<ApproverBean> mark_user) {
        this.mark_user = mark_user;
    }

    /**
     * Same fallback as the other list getters; edits to the empty list returned for null are not
     * stored.
     */
    public List<ApproverWaitBean> getApproval_data() {
        return approval_data == null?new ArrayList<>():approval_data;
    }

    public void setApproval_data(List<ApproverWaitBean> approval_data) {
        this.approval_data = approval_data;
    }
}
