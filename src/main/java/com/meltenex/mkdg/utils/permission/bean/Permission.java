/*
 * Immutable result for one permission name: its grant code and whether the system would still show
 * a rationale. isGranted compares against PERMISSION_GRANTED, and getPermissionNameDesc maps known
 * permissions to a Chinese label for display.
 */
package com.meltenex.mkdg.utils.permission.bean;

import android.Manifest;
import android.content.pm.PackageManager;

/**
 * 一个权限的检查/申请结果
 */
public class Permission {

    public final String permissionName;
    /** PackageManager.PERMISSION_GRANTED 或 PERMISSION_DENIED */
    public final int grantResult;
    /** 被拒后系统是否还会弹申请框（没勾"不再询问"） */
    public final boolean shouldRationale;

    public Permission(String permissionName, int grantResult, boolean shouldRationale) {
        this.permissionName = permissionName;
        this.grantResult = grantResult;
        this.shouldRationale = shouldRationale;
    }

    public boolean isGranted() {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }

    public boolean shouldRationale() {
        return shouldRationale;
    }

    /**
     * 给用户看的权限名称，如 "存储权限"
     */
    public String getPermissionNameDesc() {
        // Related permissions share one label, e.g. fine and coarse location both give 定位权限; any
        // other name is returned unchanged.
        switch (permissionName) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储权限";
            case Manifest.permission.CAMERA:
                return "相机权限";
            case Manifest.permission.RECORD_AUDIO:
                return "录音权限";
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
                return "电话权限";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位权限";
            case Manifest.permission.ACCESS_WIFI_STATE:
                return "WLAN权限";
            default:
                return permissionName;
        }
    }

    @Override
    public String toString() {
        // For example "android.permission.CAMERA denied, shouldRationale true".
        return permissionName + (isGranted() ? " granted" : " denied") + ", shouldRationale " + shouldRationale;
    }
}
