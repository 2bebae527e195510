/*
 * Holds one attendance record as two strings, a card time and an image URL, each with a plain
 * getter and setter.
 */
package com.meltenex.mkdg.bean.result.bb_attend;

public class BBAttendRecordBean {

    /**
     * card_time : 2017-04-17 13:40
     * image_url : http://img.example/zzzz.png
     */

    private String card_time;
    private String image_url;

    /**
     * Returns the time text unparsed, in whatever format it was set, or null if never set.
     */
    public String getCard_time() {
        return card_time;
    }

    public void setCard_time(String card_time) {
        this.card_time = card_time;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
