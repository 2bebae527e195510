/*
 * Declares a class with no fields or methods of its own.
 */
package com.meltenex.mkdg.bean.event_bean;

public class EventNoticeBean {
}
