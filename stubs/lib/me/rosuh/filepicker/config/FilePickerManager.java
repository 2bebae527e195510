// Small working replacement for AndroidFilePicker's FilePickerManager: starts a pick and keeps the chosen paths for obtainData().
package me.rosuh.filepicker.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class FilePickerManager {

    public static final FilePickerManager INSTANCE = new FilePickerManager();

    private FilePickerConfig mConfig;
    private List<String> mData = new ArrayList<>();

    private FilePickerManager() {
    }

    public FilePickerConfig from(Activity activity) {
        mConfig = new FilePickerConfig(activity);
        mData = new ArrayList<>();
        return mConfig;
    }

    /**
     * 最近一次选择的文件路径
     */
    public List<String> obtainData() {
        return mData;
    }

    public void saveData(List<String> paths) {
        mData = new ArrayList<>(paths);
    }

    public FilePickerConfig getConfig() {
        return mConfig;
    }
}
