/*
 * Holds one post awaiting approval and tells the multi-type list which layout to use for it.
 * getItemType turns the post's type string into a view type. The images list, created empty on
 * first read, feeds the picture layout, while video_image supplies the cover for the video layout.
 */
package com.meltenex.mkdg.bean.result.dynamic;

import com.meltenex.mkdg.widght.brvah.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A post waiting for approval.
 */
public class DynamicApprovalBean implements MultiItemEntity {

    private String id;
    private String operator_name;
    private String photo;
    private String content;
    private String updated_at;
    private String type;//1文字 2图片 3视频
    private List<String> images;
    private String video_image;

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
     * Never returns null: a missing list is replaced by a new empty one that is stored, so
     * additions through the returned list stay on the bean.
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

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    // 按动态类型映射列表条目类型：0文字 1图片 2视频
    @Override
    public int getItemType() {
        // Comparing from the literal keeps a null type from throwing; null falls through to 0, as
        // does any unknown value such as "1" or "4".
        if ("2".equals(type)) {
            return 1;
        } else if ("3".equals(type)) {
            return 2;
        }
        return 0;
    }
}
