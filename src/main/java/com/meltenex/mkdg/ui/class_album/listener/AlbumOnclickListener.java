/*
 * Callbacks an album list raises for image, video and more-entry taps.
 */
package com.meltenex.mkdg.ui.class_album.listener;

import java.util.List;

public interface AlbumOnclickListener {
    void photoOnClick(int position, List<String> albumImgs);

    void videoOnClick(String url, String videoId);

    void moreItem(int position);
}
