/*
 * Starts a direct phone call only once the CALL_PHONE permission has been checked or granted
 * through SoulPermission. The dialing happens in the adapter's onPermissionOk. The rationale
 * message and a Runnable that re-enters makeCall are passed to the adapter for the denied case.
 */
package com.meltenex.mkdg.utils.permission.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meltenex.mkdg.utils.permission.SoulPermission;
import com.meltenex.mkdg.utils.permission.bean.Permission;

/**
 * 需要先申请权限的常用操作
 */
public class UtilsWithPermission {

    private UtilsWithPermission() {
    }

    /**
     * 直接拨打电话；先申请拨号权限，被拒时按情况提示重试或去设置
     */
    public static void makeCall(final Context context, final String phoneNumber) {
        SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.CALL_PHONE,
                new CheckPermissionWithRationaleAdapter("如果你拒绝了权限，你将无法拨打电话，请点击授予权限",
                        new Runnable() {
                            @Override
                            public void run() {
                                // Re-enters makeCall with the same arguments, so the permission
                                // check and request run again from the start.
                                makeCall(context, phoneNumber);
                            }
                        }) {
                    @Override
                    public void onPermissionOk(Permission permission) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                        // startActivity from a Context that is not an Activity needs
                        // FLAG_ACTIVITY_NEW_TASK. An Activity launches into its own task without
                        // it.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                });
    }
}
