/*
 * Reports compression results: files on success, message on failure.
 */
package com.meltenex.mkdg.utils.picture.compress;

import java.io.File;
import java.util.List;

public interface PictureCompressListener {

    //图片压缩成功
    void successCompress(List<File> files);

    //图片压缩失败
    void failCompress(String message);
}
