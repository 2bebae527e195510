/*
 * Callback through which ContactClaAdapter reports the class that was tapped in single-selection
 * mode.
 */
package com.meltenex.mkdg.ui.contact.adapter;

import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;

public interface ContactClaSingListener {

    void selectSingleListener(SchoolClassBean itemData);
}
