package com.meltenex.mkdg.bean.result.user;

public class MeUserInfoBean {
}
