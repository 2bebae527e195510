package com.meltenex.mkdg.bean.result.propagate;

public class WebsiteEditDescBean {
}
