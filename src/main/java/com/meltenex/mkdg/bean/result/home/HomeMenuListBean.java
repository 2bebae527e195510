package com.meltenex.mkdg.bean.result.home;

/**
 * A menu entry on the home page; identifying says which screen it opens.
 */
public class HomeMenuListBean {

    private String title;
    private String icon;
    private String identifying;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIdentifying() {
        return identifying;
    }

    public void setIdentifying(String identifying) {
        this.identifying = identifying;
    }
}
