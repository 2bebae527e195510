package com.meltenex.mkdg.bean.result.work;

public class WorkDurationBean {
}
