/*
 * Holds one health-check result: the temperature and its type, per-area observations with image
 * fields for hand, mouth and eye, and two time fields. Most getters return stored values
 * unchanged, or null when unset. The two time getters instead turn a blank value into an empty
 * string, and the join time getter also adds a label for display.
 */
package com.meltenex.mkdg.bean.result.exam;

import com.meltenex.mkdg.utils.str.StringUtils;

public class BBExamDataBean {

    /**
     * 检测数据
     */
    private String temperature;//体温
    /**
     * Stored as the text "0" or "1"; no mapping to a display name happens here.
     */
    private String temperature_type;//体温类型：0口温 1腋温
    private String hand;//手部
    /**
     * Each image field pairs with the observation above it and is returned as given, with no null
     * fallback.
     */
    private String hand_image;
    private String oral;//口腔
    private String oral_image;
    private String red_eye;//红眼病
    private String red_eye_image;
    private String nail;//指甲
    private String cheeks;//脸颊
    private String spirit;//精神
    private String tosse;//咳嗽
    private String trauma;//外伤
    private String other;//其他

    /**
     * Both time fields are stored raw, but their getters differ in whether they add a label, so
     * show either getter's output as it is.
     */
    private String morning_time;//检测时间
    private String join_time;


    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getTemperature_type() {
        return temperature_type;
    }

    public void setTemperature_type(String temperature_type) {
        this.temperature_type = temperature_type;
    }

    public String getHand() {
        return hand;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }

    public String getHand_image() {
        return hand_image;
    }

    public void setHand_image(String hand_image) {
        this.hand_image = hand_image;
    }

    public String getOral() {
        return oral;
    }

    public void setOral(String oral) {
        this.oral = oral;
    }

    public String getOral_image() {
        return oral_image;
    }

    public void setOral_image(String oral_image) {
        this.oral_image = oral_image;
    }

    public String getRed_eye() {
        return red_eye;
    }

    public void setRed_eye(String red_eye) {
        this.red_eye = red_eye;
    }

    public String getRed_eye_image() {
        return red_eye_image;
    }

    public void setRed_eye_image(String red_eye_image) {
        this.red_eye_image = red_eye_image;
    }

    public String getNail() {
        return nail;
    }

    public void setNail(String nail) {
        this.nail = nail;
    }

    public String getCheeks() {
        return cheeks;
    }

    public void setCheeks(String cheeks) {
        this.cheeks = cheeks;
    }

    public String getSpirit() {
        return spirit;
    }

    public void setSpirit(String spirit) {
        this.spirit = spirit;
    }

    public String getTosse() {
        return tosse;
    }

    public void setTosse(String tosse) {
        this.tosse = tosse;
    }

    public String getTrauma() {
        return trauma;
    }

    public void setTrauma(String trauma) {
        this.trauma = trauma;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getMorning_time() {
        // A value that StringUtils.isNotBlank rejects reads back as an empty string, so callers
        // get text instead of the raw value.
        if (StringUtils.isNotBlank(morning_time))
            return morning_time;
        return "";
    }

    public void setMorning_time(String morning_time) {
        this.morning_time = morning_time;
    }

    public String getJoin_time() {
        // The label is added on read, not stored: setting "08:30" returns "检测时间: 08:30", while a
        // value isNotBlank rejects returns "" with no label, so an empty time shows nothing.
        if (StringUtils.isNotBlank(join_time))
            return "检测时间: " + join_time;
        return "";
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }
}
