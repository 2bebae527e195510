/*
 * Holds one camera viewing payment in the record list: an id, a trade number, the time paid, the
 * amount and the class it was for. All fields are strings, so amounts must be parsed before
 * summing, because "30.00" + "60.00" on strings joins the text instead of adding.
 */
package com.meltenex.mkdg.bean.result.me;

/**
 * A camera viewing payment in the record list.
 */
public class PaidMonitorRecordBean {

    private String id;
    private String out_trade_no;
    private String pay_time;
    private String pay_amount;
    private String class_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
