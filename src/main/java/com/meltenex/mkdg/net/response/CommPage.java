/*
 * Wraps one page of items as a list, which stays null until it is set.
 */
package com.meltenex.mkdg.net.response;

import java.util.List;

/**
 * 分页列表
 */
public class CommPage<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
