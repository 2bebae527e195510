package com.meltenex.mkdg.utils.permission.callbcak;

import com.meltenex.mkdg.utils.permission.bean.Permission;

/**
 * 一组权限的检查/申请结果
 */
public interface CheckRequestPermissionsListener {

    /**
     * 全部已授予，allPermissions 为这组的全部权限
     */
    void onAllPermissionOk(Permission[] allPermissions);

    /**
     * 至少一个被拒，refusedPermissions 只含被拒的
     */
    void onPermissionDenied(Permission[] refusedPermissions);
}
