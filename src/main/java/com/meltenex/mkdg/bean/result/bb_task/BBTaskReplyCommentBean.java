/*
 * Holds one comment on a task reply: who wrote it, its text, the baby id and, when it answers
 * another comment, that comment's id and author. getItemType sorts the comment into a plain
 * comment or an answer from the parent author fields alone, and toString lists every field with
 * its value.
 */
package com.meltenex.mkdg.bean.result.bb_task;

import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.entity.MultiItemEntity;

/**
 * Description 作业回执评论
 */
public class BBTaskReplyCommentBean implements MultiItemEntity {

    private String comment_id;
    private String operator_name;
    private String parent_comment_user_name;
    private String parent_comment_user_id;
    private String comment;
    /**
     * Not consulted by getItemType, so a comment with this id set but blank parent author fields
     * still has item type 0.
     */
    private String parent_comment_id;
    private String operator_id;
    private String baby_id;
    private String is_self;//是否自己


    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getParent_comment_user_name() {
        return parent_comment_user_name;
    }

    public void setParent_comment_user_name(String parent_comment_user_name) {
        this.parent_comment_user_name = parent_comment_user_name;
    }

    public String getParent_comment_user_id() {
        return parent_comment_user_id;
    }

    public void setParent_comment_user_id(String parent_comment_user_id) {
        this.parent_comment_user_id = parent_comment_user_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getParent_comment_id() {
        return parent_comment_id;
    }

    public void setParent_comment_id(String parent_comment_id) {
        this.parent_comment_id = parent_comment_id;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(String baby_id) {
        this.baby_id = baby_id;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    // 有被回复人时为回复类型(1)，否则为普通评论(0)
    @Override
    public int getItemType() {
        // Both parent author fields must pass StringUtils.isNotBlank; with parent_comment_user_id
        // set to "12" but parent_comment_user_name missing or blank, the first test passes, the
        // second fails, and the result is 0.
        if (StringUtils.isNotBlank(parent_comment_user_id) && StringUtils.isNotBlank(parent_comment_user_name)) {
            return 1;
        }
        return 0;
    }

    @Override
    public String toString() {
        // Covers all nine fields in declaration order; a null field prints as null, because Java
        // string concatenation writes null references that way.
        return "BBTaskReplyCommentBean{" +
                "comment_id='" + comment_id + '\'' +
                ", operator_name='" + operator_name + '\'' +
                ", parent_comment_user_name='" + parent_comment_user_name + '\'' +
                ", parent_comment_user_id='" + parent_comment_user_id + '\'' +
                ", comment='" + comment + '\'' +
                ", parent_comment_id='" + parent_comment_id + '\'' +
                ", operator_id='" + operator_id + '\'' +
                ", baby_id='" + baby_id + '\'' +
                ", is_self='" + is_self + '\'' +
                '}';
    }
}
