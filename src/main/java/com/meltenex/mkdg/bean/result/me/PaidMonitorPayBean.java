/*
 * Holds the parent list and the package list for a paid monitoring purchase; each getter returns
 * an empty list instead of null.
 */
package com.meltenex.mkdg.bean.result.me;

import java.util.ArrayList;
import java.util.List;

public class PaidMonitorPayBean {

    private List<PaidMonitorParentBean> parent_list;
    private List<PaidMonitorPackageBean> package_list;


    public List<PaidMonitorParentBean> getParent_list() {
        // The fallback list is new and unstored, so items added to it are lost; assign lists with
        // the setters.
        if (parent_list == null)
            return new ArrayList<>();
        return parent_list;
    }

    public void setParent_list(List<PaidMonitorParentBean> parent_list) {
        this.parent_list = parent_list;
    }

    public List<PaidMonitorPackageBean> getPackage_list() {
        if (package_list == null)
            return new ArrayList<>();
        return package_list;
    }

    public void setPackage_list(List<PaidMonitorPackageBean> package_list) {
        this.package_list = package_list;
    }
}
