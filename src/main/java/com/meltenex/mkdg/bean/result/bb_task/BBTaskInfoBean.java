/*
 * Holds a task's full detail: poster, time, a count, kind code, text, media URLs, picture list,
 * ownership flag, role, and two lists of replies and comments. Every list getter replaces a
 * missing list with an empty one that it then keeps. A detail screen can therefore iterate images,
 * replies and comments without null checks.
 */
package com.meltenex.mkdg.bean.result.bb_task;

import java.util.ArrayList;
import java.util.List;

/**
 * A task's detail with its replies and the comments on them.
 */
public class BBTaskInfoBean {

    private String photo;
    private String operator_name;
    private String created_at;
    /**
     * A count kept as a string, so it must be parsed before any arithmetic.
     */
    private String reply_count;//未完成人数
    private String task_type;//1文字 2图片 3视频 4语音
    private String content;
    /**
     * Which of music_url, video_url, video_image and images applies depends on task_type; the bean
     * itself neither checks nor clears the others.
     */
    private String music_url;
    private String video_url;
    private String video_image;
    private List<String> images;
    private String is_self;//2自己发布
    private String role_type;
    private List<BBTaskReplyBean> reply;
    private List<BBTaskReplyCommentBean> comment_list;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public List<String> getImages() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public List<BBTaskReplyBean> getReply() {
        // Same lazy-empty rule as images: the new list is stored, so a caller that adds to it
        // changes this bean.
        if (reply == null) {
            reply = new ArrayList<>();
        }
        return reply;
    }

    public void setReply(List<BBTaskReplyBean> reply) {
        this.reply = reply;
    }

    public List<BBTaskReplyCommentBean> getComment_list() {
        // Comments are kept in their own flat list beside reply in this bean.
        if (comment_list == null) {
            comment_list = new ArrayList<>();
        }
        return comment_list;
    }

    public void setComment_list(List<BBTaskReplyCommentBean> comment_list) {
        this.comment_list = comment_list;
    }
}
