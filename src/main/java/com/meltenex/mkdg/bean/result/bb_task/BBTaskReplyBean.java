/*
 * Holds one reply to a task: text, video, music and image attachments, the posting operator, and
 * the comments left on it, each set and read through plain accessors. The two list getters hand
 * back an empty list in place of null, so callers can iterate without null checks. getItemType
 * maps the reply_type string onto an integer from 0 to 3, the value MultiItemEntity asks for.
 */
package com.meltenex.mkdg.bean.result.bb_task;

import com.meltenex.mkdg.widght.brvah.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 作业回执bean
 */
public class BBTaskReplyBean implements MultiItemEntity {

    private String id;
    private String task_id;
    private String reply_content;
    private String reply_video_url;
    private String reply_music_url;
    /**
     * Read only by getItemType, which compares it with "2", "3" and "4"; any other value,
     * including null, counts as item type 0.
     */
    private String reply_type;
    /**
     * Kept as the raw string; no parsing or formatting happens in this class.
     */
    private String created_at;
    private String reply_operator_id;
    private String reply_operator_name;
    private String reply_operator_photo;
    private String student_id;
    /**
     * May stay null until set; getReply_images hides that from callers, but code reading the field
     * directly inside this class still sees null.
     */
    private List<String> reply_images;
    private List<BBTaskReplyCommentBean> comment_list;
    private String is_self;//是否自己
    private String reply_video_image;
    private String vod_video_id;

    public String getVod_video_id() {
        return vod_video_id;
    }

    public void setVod_video_id(String vod_video_id) {
        this.vod_video_id = vod_video_id;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public String getReply_video_image() {
        return reply_video_image;
    }

    public void setReply_video_image(String reply_video_image) {
        this.reply_video_image = reply_video_image;
    }


    public List<BBTaskReplyCommentBean> getComment_list() {
        // For a null field, a fresh empty list is made on every call and never saved, so adding
        // comments to it changes nothing; use setComment_list to attach a list.
        if (comment_list == null) {
            return new ArrayList<>();
        }
        return comment_list;
    }

    public void setComment_list(List<BBTaskReplyCommentBean> comment_list) {
        this.comment_list = comment_list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getReply_video_url() {
        return reply_video_url;
    }

    public void setReply_video_url(String reply_video_url) {
        this.reply_video_url = reply_video_url;
    }

    public String getReply_music_url() {
        return reply_music_url;
    }

    public void setReply_music_url(String reply_music_url) {
        this.reply_music_url = reply_music_url;
    }

    public String getReply_type() {
        return reply_type;
    }

    public void setReply_type(String reply_type) {
        this.reply_type = reply_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getReply_operator_id() {
        return reply_operator_id;
    }

    public void setReply_operator_id(String reply_operator_id) {
        this.reply_operator_id = reply_operator_id;
    }

    public String getReply_operator_name() {
        return reply_operator_name;
    }

    public void setReply_operator_name(String reply_operator_name) {
        this.reply_operator_name = reply_operator_name;
    }

    public String getReply_operator_photo() {
        return reply_operator_photo;
    }

    public void setReply_operator_photo(String reply_operator_photo) {
        this.reply_operator_photo = reply_operator_photo;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public List<String> getReply_images() {
        // Same null handling as getComment_list: the empty list returned is new on each call and
        // is not kept.
        if (reply_images == null) {
            return new ArrayList<>();
        }
        return reply_images;
    }

    public void setReply_images(List<String> reply_images) {
        this.reply_images = reply_images;
    }

    // 按回执类型映射列表条目类型
    @Override
    public int getItemType() {
        // The literal comes first in each comparison, so a null reply_type skips every branch
        // without an exception; for example "3" gives 2, "4" gives 3, and "1" or null gives 0.
        if ("4".equals(getReply_type())) {
            return 3;
        } else if ("3".equals(getReply_type())) {
            return 2;
        } else if ("2".equals(getReply_type())) {
            return 1;
        }
        return 0;
    }
}
