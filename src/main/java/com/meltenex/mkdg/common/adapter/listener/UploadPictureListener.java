/*
 * Callbacks for adding a picture, viewing it large, and deleting it.
 */
package com.meltenex.mkdg.common.adapter.listener;

public interface UploadPictureListener {
    void addItem();

    //查看大图
    void bigItem(int pos);

    //删除点击
    void delItem(int pos);
}
