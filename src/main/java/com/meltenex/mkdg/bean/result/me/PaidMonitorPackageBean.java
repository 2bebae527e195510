/*
 * Holds one paid camera viewing package: its id, length in months and price, all as strings. A
 * month value of "3" must be parsed to 3 before any date or price arithmetic.
 */
package com.meltenex.mkdg.bean.result.me;

/**
 * A paid camera viewing package.
 */
public class PaidMonitorPackageBean {

    private String id;
    private String month;
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
