package com.meltenex.mkdg.bean.result.notice;

public class NoticeCommonInfoBean {
}
