/*
 * Holds the fields of a stored notice as text behind paired getters and setters, with the vote
 * options as a list of strings. Flags such as is_back_image and is_music are strings, and the
 * values that go with them (back_image_id, music_id, music_name) are separate fields, so nothing
 * here keeps a flag and its values in step. Only the vote option list is guarded against null;
 * every other field reads null until set.
 */
package com.meltenex.mkdg.bean.result.notice;

import java.util.ArrayList;
import java.util.List;

/**
 * A notice as stored, for editing it again; the sign-up and vote fields are set only for those kinds.
 */
public class NoticeCommonInfoBean {

    private String title;
    private String content;
    private String image_url;
    /**
     * Test with "1".equals(is_back_image), which is false for null; back_image_id is kept whatever
     * this holds.
     */
    private String is_back_image;//1有背景图
    private String back_image_id;
    /**
     * Same pattern as the background flag: a text code, with music_id and music_name stored
     * independently of it.
     */
    private String is_music;//1有背景音乐
    private String music_id;
    private String music_name;
    /**
     * Start and end times are kept as given; nothing here parses them or checks that the start
     * comes before the end.
     */
    private String start_time;
    private String end_time;
    private String contact_name;
    private String contact_phone;
    /**
     * A count held as text; parse it before comparing, e.g. Integer.parseInt("30") gives 30, while
     * null or empty text throws NumberFormatException.
     */
    private String sign_number;//报名人数上限
    private String vote_type;//投票类型 1或2
    private List<String> vote_data;//投票选项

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

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getSign_number() {
        return sign_number;
    }

    public void setSign_number(String sign_number) {
        this.sign_number = sign_number;
    }

    public String getVote_type() {
        return vote_type;
    }

    public void setVote_type(String vote_type) {
        this.vote_type = vote_type;
    }

    /**
     * Never returns null: an unset list becomes a new empty ArrayList stored in the field, so
     * options added through the result are kept.
     */
    public List<String> getVote_data() {
        if (vote_data == null) {
            vote_data = new ArrayList<>();
        }
        return vote_data;
    }

    public void setVote_data(List<String> vote_data) {
        this.vote_data = vote_data;
    }
}
