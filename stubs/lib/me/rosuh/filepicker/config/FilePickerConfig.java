// Small working replacement for AndroidFilePicker's FilePickerConfig: picker options, then forResult opens FilePickerActivity.
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import me.rosuh.filepicker.FilePickerActivity;

public class FilePickerConfig {

    private final Activity mActivity;
    private int mMaxSelectable = Integer.MAX_VALUE;
    private AbstractFileFilter mFileFilter;

    FilePickerConfig(Activity activity) {
        mActivity = activity;
    }

    public FilePickerConfig maxSelectable(int max) {
        mMaxSelectable = max;
        return this;
    }

    public FilePickerConfig filter(AbstractFileFilter fileFilter) {
        mFileFilter = fileFilter;
        return this;
    }

    /**
     * 打开选择界面，结果在 onActivityResult(requestCode) 中用 FilePickerManager.INSTANCE.obtainData() 取得
     */
    public void forResult(int requestCode) {
        mActivity.startActivityForResult(new Intent(mActivity, FilePickerActivity.class), requestCode);
    }

    public int getMaxSelectable() {
        return mMaxSelectable;
    }

    public AbstractFileFilter getFileFilter() {
        return mFileFilter;
    }
}
