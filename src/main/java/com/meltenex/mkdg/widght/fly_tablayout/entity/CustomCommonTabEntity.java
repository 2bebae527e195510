/*
 * Minimal tab entity holding a fixed title. CommonTabLayout.setTabData reads it through
 * getTabTitle.
 */
package com.meltenex.mkdg.widght.fly_tablayout.entity;

import com.meltenex.mkdg.widght.fly_tablayout.listener.CustomTabEntity;

/**
 * 只有标题的标签
 */
public class CustomCommonTabEntity implements CustomTabEntity {

    private final String mTitle;

    public CustomCommonTabEntity(String title) {
        mTitle = title;
    }

    @Override
    public String getTabTitle() {
        return mTitle;
    }
}
