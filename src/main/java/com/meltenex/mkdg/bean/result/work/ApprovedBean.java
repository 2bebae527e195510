/*
 * Describes one row of an approval flow and reports its row kind through
 * MultiItemEntity.getItemType. The kind comes from layout_type alone: getItemType maps the text
 * codes "1", "2" and "3" to the same ints, and every other value, null included, to 0. The other
 * fields are plain text with paired getters and setters, and beanList holds the ApproverBean
 * entries for the row.
 */
package com.meltenex.mkdg.bean.result.work;

import com.meltenex.mkdg.widght.brvah.entity.MultiItemEntity;

import java.util.List;

/**
 * A row of an application's approval flow, built on the device from the application.
 */
public class ApprovedBean implements MultiItemEntity {

    private String layout_type;//0发起人 1审批人 2待审核人 3抄送人
    private String title;
    private String subtitle;
    private String nickname;
    private String photo;
    private String time;
    private String approval_status;
    private String refuse_content;
    private List<ApproverBean> beanList;

    public String getLayout_type() {
        return layout_type;
    }

    public void setLayout_type(String layout_type) {
        this.layout_type = layout_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getApproval_status() {
        return approval_status;
    }

    public void setApproval_status(String approval_status) {
        this.approval_status = approval_status;
    }

    public String getRefuse_content() {
        return refuse_content;
    }

    public void setRefuse_content(String refuse_content) {
        this.refuse_content = refuse_content;
    }

    /**
     * Returns null until set, with no lazy empty list here, so check before iterating.
     */
    public List<ApproverBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<ApproverBean> beanList) {
        this.beanList = beanList;
    }

    @Override
    public int getItemType() {
        // layout_type is always set by the builder; anything else falls back to the applicant row.
        if ("1".equals(layout_type)) {
            // Each branch puts the constant first, so a null layout_type passes every test without
            // throwing.
            return 1;
        } else if ("2".equals(layout_type)) {
            return 2;
        } else if ("3".equals(layout_type)) {
            return 3;
        }
        // Reached for "0", null or any other text, e.g. "4" gives 0, so a new kind needs its own
        // branch above or it is treated as kind 0.
        return 0;
    }
}
