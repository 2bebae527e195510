/*
 * Callbacks for an icon tap by position and a more action.
 */
package com.meltenex.mkdg.ui.class_album.listener;

public interface ClassAlbumChildListener {
    void itemIconClick(int position);

    void moreItem();
}
