/*
 * Holds one folder's id and type name as strings, with plain getters and setters and no other
 * logic.
 */
package com.meltenex.mkdg.ui.work.file;

/**
 * A folder of the school file cabinet.
 */
public class FolderListBean {

    /**
     * Both fields are null until set.
     */
    private String id;
    private String file_type_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFile_type_name() {
        return file_type_name;
    }

    public void setFile_type_name(String file_type_name) {
        this.file_type_name = file_type_name;
    }
}
