/*
 * Plain data holder for one file record, with every field kept as a String and no validation or
 * conversion; getters and setters keep the underscored field names, so callers such as
 * FileListAdapter use getFile_name and getFile_suffix.
 */
package com.meltenex.mkdg.ui.work.file;

public class FileListBean {

    private String id;
    private String file_name;
    private String file_type_id;
    private String file_desc;
    private String operator_id;
    private String file_url;
    /**
     * Compared by FileListAdapter against lowercase extensions without a dot, such as "pdf" or
     * "docx", to choose the row icon.
     */
    private String file_suffix;
    private String property_id;
    /**
     * Held as text; nothing here parses it into a number, so any unit or format is whatever the
     * record was filled with.
     */
    private String file_size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_type_id() {
        return file_type_id;
    }

    public void setFile_type_id(String file_type_id) {
        this.file_type_id = file_type_id;
    }

    public String getFile_desc() {
        return file_desc;
    }

    public void setFile_desc(String file_desc) {
        this.file_desc = file_desc;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }


    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_suffix() {
        return file_suffix;
    }

    public void setFile_suffix(String file_suffix) {
        this.file_suffix = file_suffix;
    }

    public String getProperty_id() {
        return property_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }


    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }
}
