/*
 * Holds a track's id, name and address as three text fields with paired getters and setters; none
 * is checked, so music_url is whatever was set, null included.
 */
package com.meltenex.mkdg.bean.result.propagate;

/**
 * A background music track.
 */
public class BgMusicBean {

    private String id;
    private String name;
    private String music_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }
}
