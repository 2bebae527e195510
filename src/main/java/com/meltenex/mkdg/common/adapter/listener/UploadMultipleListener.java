/*
 * Callbacks an upload list adapter fires for add, tap and delete.
 */
package com.meltenex.mkdg.common.adapter.listener;

public interface UploadMultipleListener {
    //上传
    void addItem();

    void itemClick(int pos);

    //删除点击
    void itemDel(int pos);
}
