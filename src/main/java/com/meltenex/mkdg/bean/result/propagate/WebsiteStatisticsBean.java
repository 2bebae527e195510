/*
 * Holds five website counters as Strings: browse_number, browse_user, share_number, sign_number
 * and admission_number. No field is converted or defaulted, so a caller that adds or compares them
 * must parse each value and handle null or non-numeric text itself.
 */
package com.meltenex.mkdg.bean.result.propagate;

public class WebsiteStatisticsBean {

    /**
     * Because the counts are text, comparing them as strings puts "10" before "9".
     */
    private String browse_number;
    private String browse_user;
    private String share_number;
    private String sign_number;
    private String admission_number;

    public String getBrowse_number() {
        return browse_number;
    }

    public void setBrowse_number(String browse_number) {
        this.browse_number = browse_number;
    }

    public String getBrowse_user() {
        return browse_user;
    }

    public void setBrowse_user(String browse_user) {
        this.browse_user = browse_user;
    }

    public String getShare_number() {
        return share_number;
    }

    public void setShare_number(String share_number) {
        this.share_number = share_number;
    }

    public String getSign_number() {
        return sign_number;
    }

    public void setSign_number(String sign_number) {
        this.sign_number = sign_number;
    }

    public String getAdmission_number() {
        return admission_number;
    }

    public void setAdmission_number(String admission_number) {
        this.admission_number = admission_number;
    }
}
