/*
 * Describes one camera as three text fields with paired getters and setters; status is kept as raw
 * text and nothing here turns it into a flag, so callers compare its string value.
 */
package com.meltenex.mkdg.bean.result.monitor;

/**
 * A camera: its channel name, live address and whether it is online.
 */
public class BBMonitorListBean {

    private String channel_name;
    private String url;
    private String status;

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
