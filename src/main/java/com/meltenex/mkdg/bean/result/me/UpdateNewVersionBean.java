/*
 * Wraps a reply in a status code and a nested DataBean that describes one version; both levels are
 * plain fields with getters and setters. Only version_code is numeric, so it can be compared with
 * an int directly, while the force flag and the reply code are text and need equals.
 */
package com.meltenex.mkdg.bean.result.me;

/**
 * The raw version reply as read by the update checker; code "200" means data holds a version.
 */
public class UpdateNewVersionBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns null until set; nothing here ties its presence to the value of code.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String version;
        /**
         * A primitive int, so it reads 0 until set rather than null.
         */
        private int version_code;
        private String is_force;//2强制更新
        private String explain;//更新说明
        private String url;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public String getIs_force() {
            return is_force;
        }

        public void setIs_force(String is_force) {
            this.is_force = is_force;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
