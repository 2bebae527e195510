package com.meltenex.mkdg.bean.result.class_album;

public class ClassAlbumBean {
}
