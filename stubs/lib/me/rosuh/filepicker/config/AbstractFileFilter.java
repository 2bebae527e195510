// Small working replacement for AndroidFilePicker's AbstractFileFilter: the caller decides which items of a folder are listed.
package me.rosuh.filepicker.config;

import java.util.ArrayList;

import me.rosuh.filepicker.bean.FileItemBeanImpl;

public abstract class AbstractFileFilter {

    public abstract ArrayList<FileItemBeanImpl> doFilter(ArrayList<FileItemBeanImpl> listData);
}
