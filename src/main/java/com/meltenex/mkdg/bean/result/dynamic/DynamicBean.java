/*
 * Holds one post in the moments feed and the state needed to draw it and act on it. getItemType
 * picks the text, picture or video layout from the type string. The like and comment lists, like
 * the images list, are created empty on first read, so adapters can bind them directly. The flags
 * is_self, is_like and comment_status are strings matched by value, while showCommonMore is the
 * one boolean and stays false until its setter is called.
 */
package com.meltenex.mkdg.bean.result.dynamic;

import com.meltenex.mkdg.widght.brvah.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A post in the moments feed, with its likes and comments.
 */
public class DynamicBean implements MultiItemEntity {

    private String id;
    private String operator_name;
    private String photo;
    private String content;
    private String created_at;
    private String updated_at;
    private String type;//1文字 2图片 3视频
    private List<String> images;
    private String video_url;
    private String video_image;
    private String is_self;//2自己发布
    private String is_like;//2已点赞
    private String comment_status;//2可评论
    private List<DynamicLikeBean> like_list;
    private List<DynamicCommentBean> comment_list;
    private boolean showCommonMore;//是否显示更多评论

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Each list getter here follows the same rule: a null field is replaced by a new stored list,
     * so the getter never returns null and changes made through the returned list persist on the
     * bean.
     */
    public List<String> getImages() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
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

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getComment_status() {
        return comment_status;
    }

    public void setComment_status(String comment_status) {
        this.comment_status = comment_status;
    }

    /**
     * The returned list is the stored instance, not a copy, so adding or removing a like through
     * it changes this post directly.
     */
    public List<DynamicLikeBean> getLike_list() {
        if (like_list == null) {
            like_list = new ArrayList<>();
        }
        return like_list;
    }

    public void setLike_list(List<DynamicLikeBean> like_list) {
        this.like_list = like_list;
    }

    /**
     * After setComment_list(null), the next read yields a fresh empty list rather than null.
     */
    public List<DynamicCommentBean> getComment_list() {
        if (comment_list == null) {
            comment_list = new ArrayList<>();
        }
        return comment_list;
    }

    public void setComment_list(List<DynamicCommentBean> comment_list) {
        this.comment_list = comment_list;
    }

    public boolean isShowCommonMore() {
        return showCommonMore;
    }

    public void setShowCommonMore(boolean showCommonMore) {
        this.showCommonMore = showCommonMore;
    }

    // 按动态类型映射列表条目类型：0文字 1图片 2视频
    @Override
    public int getItemType() {
        // Example: type "2" yields 1 and "3" yields 2, while "1", null or any other value yields
        // 0, so an unrecognised post still gets the text layout.
        if ("2".equals(type)) {
            return 1;
        } else if ("3".equals(type)) {
            return 2;
        }
        return 0;
    }
}
