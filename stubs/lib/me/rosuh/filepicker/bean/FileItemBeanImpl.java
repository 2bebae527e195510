// Small working replacement for AndroidFilePicker's FileItemBeanImpl: one file or folder in the picker list.
package me.rosuh.filepicker.bean;

public class FileItemBeanImpl {

    private final String mFileName;
    private final String mFilePath;
    private final boolean mIsDir;
    private boolean mIsChecked;

    public FileItemBeanImpl(String fileName, String filePath, boolean isDir) {
        mFileName = fileName;
        mFilePath = filePath;
        mIsDir = isDir;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public boolean isDir() {
        return mIsDir;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean checked) {
        mIsChecked = checked;
    }
}
