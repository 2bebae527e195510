package com.meltenex.mkdg.bean.result.bb_video;

/**
 * Description 宝贝视频列表
 */
public class BBVideoListBean {

}
