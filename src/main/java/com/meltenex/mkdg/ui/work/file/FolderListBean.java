package com.meltenex.mkdg.ui.work.file;

public class FolderListBean {
}
