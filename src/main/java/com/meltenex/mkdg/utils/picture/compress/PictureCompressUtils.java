/*
 * Compresses existing image files with Luban and reports the outcome to a PictureCompressListener.
 * Paths without an existing file are dropped. An empty remainder fails at once, and the rest are
 * compressed as one list observable whose result or error goes to the listener.
 */
package com.meltenex.mkdg.utils.picture.compress;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.file.FileUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;

public class PictureCompressUtils {

    public static void compressPicture(Context context,List<String> imgList,final PictureCompressListener compressListener) {

        List<File> fileList=new ArrayList<>();

        for(String path:imgList){
            File file=new File(path);
            if(FileUtils.isFileExists(file)){
                fileList.add(file);
            }
        }
        // If no path exists, failure is reported synchronously and Luban never starts.
        if(fileList.size()==0){
            compressListener.failCompress("未找到图片");
            return;
        }
        // No subscribeOn or observeOn is set, so the listener runs on whatever thread the
        // observable emits on.
        Luban.compress(context, fileList)
                .setMaxSize(2000)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .putGear(Luban.CUSTOM_GEAR)
                .asListObservable()
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> list) throws Exception {
                        Logger.d("图片压缩成功->" + list.size());
                        // An empty result counts as failure, so successCompress only receives a
                        // non-empty list.
                        if (list.size() > 0) {
                            compressListener.successCompress(list);
                        }else {
                            compressListener.failCompress("图片压缩失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("图片压缩失败->" + throwable);
                        compressListener.failCompress("图片压缩失败");

                    }
                });
    }


}
