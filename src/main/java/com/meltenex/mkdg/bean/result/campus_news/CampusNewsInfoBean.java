/*
 * Holds an article's stored content for the edit screen: title, body, cover, link, optional
 * background music and background picture, and category. Each option pairs a flag with an id, and
 * music and category also carry a display name. The editor can thus show the current choice and
 * keep its id.
 */
package com.meltenex.mkdg.bean.result.campus_news;

/**
 * An article as stored, for editing it again.
 */
public class CampusNewsInfoBean {

    private String title;
    private String content;
    private String image_url;
    private String link_url;
    private String is_music;//2有背景音乐
    /**
     * music_id and music_name apply only when is_music is "2"; otherwise they may be null.
     */
    private String music_id;
    private String music_name;
    private String is_back_image;//2有背景图
    /**
     * Only an id is kept for the background picture, with no name or URL beside it.
     */
    private String back_image_id;
    /**
     * category_id and category_title come as a pair, the id and the label for the same category.
     */
    private String category_id;
    private String category_title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getIs_music() {
        return is_music;
    }

    public void setIs_music(String is_music) {
        this.is_music = is_music;
    }

    public String getMusic_id() {
        return music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getIs_back_image() {
        return is_back_image;
    }

    public void setIs_back_image(String is_back_image) {
        this.is_back_image = is_back_image;
    }

    public String getBack_image_id() {
        return back_image_id;
    }

    public void setBack_image_id(String back_image_id) {
        this.back_image_id = back_image_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_title() {
        return category_title;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }
}
