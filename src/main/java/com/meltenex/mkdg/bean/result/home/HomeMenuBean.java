/*
 * Holds two lists of menu entries, index and other, whose getters never return null.
 */
package com.meltenex.mkdg.bean.result.home;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuBean {

    private List<HomeMenuListBean> indexMenu;
    private List<HomeMenuListBean> otherMenu;

    public List<HomeMenuListBean> getIndexMenu() {
        // A missing list yields a new empty list that is not stored, so items added to the result
        // are dropped.
        if (indexMenu == null)
            return new ArrayList<>();
        return indexMenu;
    }

    public void setIndexMenu(List<HomeMenuListBean> indexMenu) {
        this.indexMenu = indexMenu;
    }

    public List<HomeMenuListBean> getOtherMenu() {
        if (otherMenu == null)
            return new ArrayList<>();
        return otherMenu;
    }

    public void setOtherMenu(List<HomeMenuListBean> otherMenu) {
        this.otherMenu = otherMenu;
    }
}
