// Small working replacement for XUtil's FileUtils: file name from a path and existence checks.
package com.xuexiang.xutil.file;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    public static String getFileName(String filePath) {
        if (filePath == null) {
            return "";
        }
        int index = filePath.lastIndexOf('/');
        return index == -1 ? filePath : filePath.substring(index + 1);
    }

    public static boolean isFileExists(String filePath) {
        return filePath != null && isFileExists(new File(filePath));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }
}
