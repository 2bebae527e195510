// Small working replacement for AdvancedLuban (me.shaohui.advancedluban): downscales images to the max width/height and lowers JPEG quality until under the max size, writing into the cache dir.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Luban {

    public static final int CUSTOM_GEAR = 0;

    private static final String CACHE_DIR = "luban";

    private final File mCacheDir;
    private final List<File> mFiles;
    /**
     * 单位 KB，0 表示不限
     */
    private int mMaxSize;
    private int mMaxWidth;
    private int mMaxHeight;

    private Luban(File cacheDir, List<File> files) {
        mCacheDir = cacheDir;
        mFiles = files;
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(new File(context.getCacheDir(), CACHE_DIR), new ArrayList<>(files));
    }

    public Luban setMaxSize(int maxSizeKb) {
        mMaxSize = maxSizeKb;
        return this;
    }

    public Luban setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        return this;
    }

    public Luban setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        return this;
    }

    /**
     * 不分档位，总是按 maxWidth/maxHeight/maxSize 压缩
     */
    public Luban putGear(int gear) {
        // The gear is dropped, so every value compresses by these limits; in AdvancedLuban the
        // gear picks the compression mode, and maxWidth, maxHeight and maxSize apply to
        // CUSTOM_GEAR.
        return this;
    }

    /**
     * 在子线程压缩，在主线程发出结果列表（顺序与传入文件相同）
     */
    public Observable<List<File>> asListObservable() {
        return Observable.fromCallable(new Callable<List<File>>() {
            @Override
            public List<File> call() throws Exception {
                List<File> result = new ArrayList<>();
                for (File file : mFiles) {
                    result.add(compressOne(file));
                }
                return result;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private File compressOne(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("无法读取图片: " + file.getAbsolutePath());
        }

        // 先按 2 的幂采样，再精确缩放到限定宽高内
        int sample = 1;
        while ((mMaxWidth > 0 && width / (sample * 2) >= mMaxWidth)
                || (mMaxHeight > 0 && height / (sample * 2) >= mMaxHeight)) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("无法解码图片: " + file.getAbsolutePath());
        }
        float scale = 1f;
        if (mMaxWidth > 0 && bitmap.getWidth() > mMaxWidth) {
            scale = Math.min(scale, mMaxWidth / (float) bitmap.getWidth());
        }
        if (mMaxHeight > 0 && bitmap.getHeight() > mMaxHeight) {
            scale = Math.min(scale, mMaxHeight / (float) bitmap.getHeight());
        }
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        // 降低质量直到小于 maxSize
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        while (mMaxSize > 0 && stream.size() / 1024 > mMaxSize && quality > 10) {
            quality -= 10;
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        bitmap.recycle();

        if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
            throw new IOException("无法创建缓存目录: " + mCacheDir);
        }
        File out = new File(mCacheDir, System.currentTimeMillis() + "_" + (int) (Math.random() * 100000) + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            stream.writeTo(fos);
        } finally {
            fos.close();
        }
        return out;
    }
}
