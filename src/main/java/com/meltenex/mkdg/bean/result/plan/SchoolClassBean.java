package com.meltenex.mkdg.bean.result.plan;

public class SchoolClassBean {
}
