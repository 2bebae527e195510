package com.meltenex.mkdg.bean.result.monitor;

public class BBMonitorListBean {
}
