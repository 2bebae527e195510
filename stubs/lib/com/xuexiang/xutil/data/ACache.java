// Small working replacement for XUtil's ACache: a file cache in the app's cache dir (only get() and clear() are used).
package com.xuexiang.xutil.data;

import com.xuexiang.xutil.XUtil;

import java.io.File;

public final class ACache {

    private static ACache sDefault;

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static synchronized ACache get() {
        if (sDefault == null) {
            sDefault = new ACache(new File(XUtil.getContext().getCacheDir(), "ACache"));
        }
        return sDefault;
    }

    /**
     * 清除所有缓存文件
     */
    public void clear() {
        File[] files = mCacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
