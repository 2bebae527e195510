package com.meltenex.mkdg.bean.result.user;

public class LoginSchoolTokenBean {
}
