/*
 * Supplies the title text that CommonTabLayout.setTabData turns into one tab.
 */
package com.meltenex.mkdg.widght.fly_tablayout.listener;

/**
 * CommonTabLayout 的标签数据
 */
public interface CustomTabEntity {

    String getTabTitle();
}
