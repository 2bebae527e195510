/*
 * Holds the details of one leave request as plain strings plus nested approver beans, with
 * accessors and no other logic. Every list getter (approval_user, mark_user, approval_data,
 * images) turns a null field into a new empty ArrayList, so callers can iterate without a null
 * check. from_user and every String getter return null when nothing was set. Setters store the
 * given reference directly, so a caller that keeps the list it passed in shares that list with the
 * bean.
 */
package com.meltenex.mkdg.bean.result.work;

import java.util.ArrayList;
import java.util.List;

public class LeaveInfoBean {

    /**
     * is_approval : 0--待审批 1--已审批 2--处理人
     */

    private ApproverBean from_user;
    /**
     * Times, duration and the status flags below are kept as raw strings; nothing in this class
     * parses or validates them, so an empty or malformed value passes through unchanged.
     */
    private String start_time;
    private  String process_id;
    private String end_time;
    private String leave_type;
    private String color_status;
    private String approval_time;
    private String approval_text;
    private String status;
    private String leave_content;
    /**
     * duration is stored independently of start_time and end_time and is never computed from them
     * here, so the three can disagree if the values set on the bean disagree.
     */
    private String duration;
    private String compute_type;
    private String revoke_status;
    /**
     * Because is_approval is a String, its codes from the comment above must be compared as text
     * such as "1", not as integers.
     */
    private String is_approval;
    private String is_revoke;
    private List<String> images;

    /**
     * approval_user, mark_user and approval_data are the three approver lists; all start as null
     * until a setter assigns them.
     */
    private List<ApproverBean> approval_user;
    private String mark_user_text;
    private String read_num_text;

    public List<ApproverBean> getApproval_user() {
        // A null field yields a fresh empty list on each call, so adding to that list stores
        // nothing on the bean; call setApproval_user to attach a list. A non-null field is
        // returned as the same instance, so edits to it change the bean.
        return approval_user==null?new ArrayList<>():approval_user;
    }

    public void setApproval_user(List<ApproverBean> approval_user) {
        this.approval_user = approval_user;
    }

    public List<ApproverBean> getMark_user() {
        // Same null-to-empty rule as getApproval_user: adding to the returned empty list is lost
        // unless setMark_user is called.
        return mark_user==null?new ArrayList<>():mark_user;
    }

    public void setMark_user(List<ApproverBean> mark_user) {
        this.mark_user = mark_user;
    }

    /**
     * Declared after its accessors; declaration order does not matter here because the field
     * starts as null and is only changed through setMark_user.
     */
    private List<ApproverBean> mark_user;

    /**
     * Holds ApproverWaitBean entries, a different element type from the ApproverBean lists above.
     */
    private List<ApproverWaitBean> approval_data;

    public List<ApproverWaitBean> getApproval_data() {
        // Returns a new empty ArrayList when approval_data is null; otherwise it returns the
        // stored list itself.
        return approval_data==null?new ArrayList<>():approval_data;
    }

    public void setApproval_data(List<ApproverWaitBean> approval_data) {
        this.approval_data = approval_data;
    }

    public ApproverBean getFrom_user() {
        // Unlike the list getters, this returns null when from_user was never set, so check it
        // before reading the user's fields.
        return from_user;
    }

    public void setFrom_user(ApproverBean from_user) {
        this.from_user = from_user;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCompute_type() {
        return compute_type;
    }

    public void setCompute_type(String compute_type) {
        this.compute_type = compute_type;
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
        // A null images field gives a new empty list on each call, so add entries through
        // setImages rather than through the returned list.
        return images==null?new ArrayList<>():images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
