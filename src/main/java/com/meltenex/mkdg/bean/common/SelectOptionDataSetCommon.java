package com.meltenex.mkdg.bean.common;

public class SelectOptionDataSetCommon {
}
