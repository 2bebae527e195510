/*
 * Handles a denied permission with a dialog on the current top activity. If the permission calls
 * for a rationale, the dialog explains why and offers a retry through the supplied runnable.
 * Otherwise it sends the user to the permission settings screen.
 */
package com.meltenex.mkdg.utils.permission.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.meltenex.mkdg.utils.permission.SoulPermission;
import com.meltenex.mkdg.utils.permission.bean.Permission;
import com.meltenex.mkdg.utils.permission.callbcak.CheckRequestPermissionListener;

public abstract class CheckPermissionWithRationaleAdapter implements CheckRequestPermissionListener {

    private String rationaleMessage;

    /**
     * Runs when the user taps the grant button in the rationale dialog. It is called without a
     * null check, so it must be non-null whenever that dialog can appear.
     */
    private Runnable retryRunnable;

    public CheckPermissionWithRationaleAdapter(String messgae, Runnable retryRunnable) {
        this.rationaleMessage = messgae;
        this.retryRunnable = retryRunnable;
    }

    @Override
    public void onPermissionDenied(Permission permission) {
        Activity topActivity = SoulPermission.getInstance().getTopActivity();
        // With no activity to host a dialog, the denial is dropped silently.
        if (topActivity == null) {
            return;
        }
        if (permission.shouldRationale()) {
            new AlertDialog.Builder(topActivity)
                    .setTitle("提示")
                    .setMessage(rationaleMessage)
                    .setPositiveButton("授予", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            retryRunnable.run();
                        }
                    })
                    .create()
                    .show();
        } else {
            // No rationale applies here, so the message names the permission twice and asks the
            // user to enable it from the settings screen the button opens.
            String desc=permission.getPermissionNameDesc();
            new AlertDialog.Builder(topActivity)
                    .setTitle("提示")
                    .setMessage(desc+"异常，请前往设置－>权限管理，打开"+desc+"。")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SoulPermission.getInstance().goPermissionSettings();
                        }
                    })
                    .create()
                    .show();
        }
    }
}
