package com.meltenex.mkdg.bean.event_bean;

public class EventBBSignBean {
}
