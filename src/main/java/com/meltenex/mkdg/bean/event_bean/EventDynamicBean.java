package com.meltenex.mkdg.bean.event_bean;

/**
 * Posted after a post is added, approved, deleted or commented on, so the feeds reload.
 */
public class EventDynamicBean {
}
