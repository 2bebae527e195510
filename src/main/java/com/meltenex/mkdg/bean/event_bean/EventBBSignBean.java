package com.meltenex.mkdg.bean.event_bean;

/**
 * Posted after a child is signed in or out, so the sign-in lists reload.
 */
public class EventBBSignBean {
}
