package com.meltenex.mkdg.bean.result.me;

public class UpdateNewVersionBean {
}
