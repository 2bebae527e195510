/*
 * Single-permission result callback; SoulPermission adapts it from the group listener by using
 * element 0.
 */
package com.meltenex.mkdg.utils.permission.callbcak;

import com.meltenex.mkdg.utils.permission.bean.Permission;

/**
 * 单个权限的检查/申请结果
 */
public interface CheckRequestPermissionListener {

    void onPermissionOk(Permission permission);

    void onPermissionDenied(Permission permission);
}
