/*
 * Holds one task in a class task list: poster name and photo, text, creation time, task kind code,
 * two picture lists, video cover and video id. getItemType turns the kind code into a row type for
 * a multi-type list adapter. Both picture-list getters create empty lists on demand, so rows can
 * iterate them without null checks.
 */
package com.meltenex.mkdg.bean.result.bb_task;

import com.meltenex.mkdg.widght.brvah.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One task in a class's task list.
 */
public class BBTaskBean implements MultiItemEntity {

    private String id;
    private String operator_name;
    private String teacher_photo;
    private String content;
    private String created_at;
    private String task_type;//1文字 2图片 3视频 4语音
    private List<String> task_photo;
    private List<String> images;
    private String video_image;
    private String vod_video_id;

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

    public String getTeacher_photo() {
        return teacher_photo;
    }

    public void setTeacher_photo(String teacher_photo) {
        this.teacher_photo = teacher_photo;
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

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public List<String> getTask_photo() {
        // Replaces a null list with an empty one and keeps it, so later reads return the same list
        // object.
        if (task_photo == null) {
            task_photo = new ArrayList<>();
        }
        return task_photo;
    }

    public void setTask_photo(List<String> task_photo) {
        this.task_photo = task_photo;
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

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public String getVod_video_id() {
        return vod_video_id;
    }

    public void setVod_video_id(String vod_video_id) {
        this.vod_video_id = vod_video_id;
    }

    // 按任务类型映射列表条目类型：0文字 1图片 2语音 3视频
    @Override
    public int getItemType() {
        // Each code is compared with the literal first, so a null task_type falls through to 0
        // instead of throwing. For example, "4" (voice) gives row type 2 and "3" (video) gives 3,
        // so the row order differs from the code order. Any other code, such as "1" or "5", shows
        // as a text row.
        if ("2".equals(task_type)) {
            return 1;
        } else if ("4".equals(task_type)) {
            return 2;
        } else if ("3".equals(task_type)) {
            return 3;
        }
        return 0;
    }
}
