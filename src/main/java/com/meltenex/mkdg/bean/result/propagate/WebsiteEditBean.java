/*
 * Holds the editable state of a website: an id, the index and school description sections, music
 * settings and a template id. When StringUtils.isBlank reports a stored music value blank, the
 * music getters return a default instead: empty text for music_id and music_name, and "1" for
 * is_music. The other getters return their fields unchanged.
 */
package com.meltenex.mkdg.bean.result.propagate;

import com.meltenex.mkdg.utils.str.StringUtils;

public class WebsiteEditBean {

    private String id;
    private WebsiteEditIndexBean index_data;
    private WebsiteEditDescBean school_desc_data;

    private String is_music;
    private String music_id;
    private String music_name;

    public String getMusic_name() {

        if (StringUtils.isBlank(music_name)) {
            return "";
        }
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    /**
     * template_id is declared in among the methods, but it is an ordinary field with a plain
     * getter and setter.
     */
    private String template_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public WebsiteEditIndexBean getIndex_data() {
        return index_data;
    }

    public void setIndex_data(WebsiteEditIndexBean index_data) {
        this.index_data = index_data;
    }

    public WebsiteEditDescBean getSchool_desc_data() {
        return school_desc_data;
    }

    public void setSchool_desc_data(WebsiteEditDescBean school_desc_data) {
        this.school_desc_data = school_desc_data;
    }

    public String getIs_music() {
        if (StringUtils.isBlank(is_music)) {
            // The default is only returned, never written back, so the field stays blank and each
            // call supplies "1" again.
            return "1";
        }
        return is_music;
    }

    public void setIs_music(String is_music) {
        this.is_music = is_music;
    }

    public String getMusic_id() {
        if (StringUtils.isBlank(music_id)) {
            return "";
        }
        return music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }
}
