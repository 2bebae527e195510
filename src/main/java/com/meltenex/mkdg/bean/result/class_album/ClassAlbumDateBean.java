/*
 * Groups a day's album items under the date string they were added.
 */
package com.meltenex.mkdg.bean.result.class_album;

import java.util.ArrayList;
import java.util.List;

/**
 * One day's album entry with its pictures or videos.
 */
public class ClassAlbumDateBean {

    private String add_date;
    private List<ClassAlbumBean> list;

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public List<ClassAlbumBean> getList() {
        // A missing list becomes an empty one that is kept, so a day with no items iterates as
        // empty instead of throwing.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ClassAlbumBean> list) {
        this.list = list;
    }
}
