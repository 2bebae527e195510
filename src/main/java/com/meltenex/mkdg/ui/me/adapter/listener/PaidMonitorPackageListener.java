/*
 * Callback that hands the chosen package bean to its implementer.
 */
package com.meltenex.mkdg.ui.me.adapter.listener;

import com.meltenex.mkdg.bean.result.me.PaidMonitorPackageBean;

public interface PaidMonitorPackageListener {
    void selectItme(PaidMonitorPackageBean item);
}
