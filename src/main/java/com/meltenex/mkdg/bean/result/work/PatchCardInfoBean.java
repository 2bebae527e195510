/*
 * Holds one request record: its id, missing_time, card_time and missing_content, along with the
 * same approval fields as the other work beans. Those fields are approval and revoke flags, status
 * texts, an images list, from_user and three approver lists. The class has only accessors. Each
 * list getter replaces a null field with a new empty ArrayList, while from_user and every String
 * may be null. Setters keep the passed reference, so the bean and the caller share any list they
 * set.
 */
package com.meltenex.mkdg.bean.result.work;

import java.util.ArrayList;
import java.util.List;

public class PatchCardInfoBean {

    /**
     * is_approval : 0--待审批 1--已审批 2--处理人
     */

    private String id;
    /**
     * missing_time and card_time are separate raw strings; nothing here parses, compares or orders
     * them.
     */
    private String missing_time;
    private String approval_text;
    private String status;
    private String approval_time;
    private String missing_content;
    private String card_time;
    private String revoke_status;
    /**
     * is_approval is a String, so its codes from the comment above are matched as text.
     */
    private String is_approval;
    private String process_id;
    private String mark_user_text;
    private String read_num_text;
    private String is_revoke;
    private String color_status;
    private List<String> images;
    /**
     * from_user is the only single-object reference, and its getter returns null when unset.
     */
    private ApproverBean from_user;

    public List<ApproverBean> getApproval_user() {
        // A null field yields a fresh empty list on each call; anything added to that list is not
        // kept, so use setApproval_user.
        return approval_user==null?new ArrayList<>():approval_user;
    }

    public void setApproval_user(List<ApproverBean> approval_user) {
        this.approval_user = approval_user;
    }

    public List<ApproverBean> getMark_user() {
        return mark_user==null?new ArrayList<>():mark_user;
    }

    public void setMark_user(List<ApproverBean> mark_user) {
        this.mark_user = mark_user;
    }

    public List<ApproverWaitBean> getApproval_data() {
        // Returns ApproverWaitBean entries, not ApproverBean, and follows the same null-to-empty
        // rule.
        return approval_data==null?new ArrayList<>():approval_data;
    }

    public void setApproval_data(List<ApproverWaitBean> approval_data) {
        this.approval_data = approval_data;
    }

    /**
     * The three list fields are declared after their accessors; they start as null and change only
     * through their setters.
     */
    private List<ApproverBean>approval_user;
    private List<ApproverBean>mark_user;
    private List<ApproverWaitBean>approval_data;

    public ApproverBean getFrom_user() {
        return from_user;
    }

    public void setFrom_user(ApproverBean from_user) {
        this.from_user = from_user;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMissing_time() {
        return missing_time;
    }

    public void setMissing_time(String missing_time) {
        this.missing_time = missing_time;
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

    public String getApproval_time() {
        return approval_time;
    }

    public void setApproval_time(String approval_time) {
        this.approval_time = approval_time;
    }

    public String getMissing_content() {
        return missing_content;
    }

    public void setMissing_content(String missing_content) {
        this.missing_content = missing_content;
    }

    public String getCard_time() {
        return card_time;
    }

    public void setCard_time(String card_time) {
        this.card_time = card_time;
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
        // When images is non-null, the same instance is returned and edits to it change the bean;
        // when it is null, a new empty list is returned and edits to it are lost.
        return images==null?new ArrayList<>():images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
