/*
 * Immutable group of permission names: build copies the input and treats null as empty, and the
 * getter returns a fresh copy on each call.
 */
package com.meltenex.mkdg.utils.permission.bean;

/**
 * 一次要申请的一组权限
 */
public class Permissions {

    private final String[] mPermissions;

    private Permissions(String[] permissions) {
        mPermissions = permissions;
    }

    public static Permissions build(String... permissions) {
        return new Permissions(permissions == null ? new String[0] : permissions.clone());
    }

    public String[] getPermissionsString() {
        return mPermissions.clone();
    }
}
