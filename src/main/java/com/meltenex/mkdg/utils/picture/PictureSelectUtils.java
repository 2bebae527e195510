/*
 * Opens the PictureSelector gallery for images or videos after asking for storage, audio and
 * camera permissions together. If any are refused, the entry point warns the user and passes the
 * same four permissions to a private helper that asks again. When that second request is granted,
 * the helper calls the entry point again, which re-checks and opens the gallery. A second refusal
 * is only logged. Context is cast to Activity, so callers must pass an activity.
 */
package com.meltenex.mkdg.utils.picture;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.orhanobut.logger.Logger;
import com.meltenex.mkdg.utils.GlideEngine;
import com.meltenex.mkdg.utils.dialog.smart.toast.SmartToast;
import com.meltenex.mkdg.utils.permission.SoulPermission;
import com.meltenex.mkdg.utils.permission.bean.Permission;
import com.meltenex.mkdg.utils.permission.bean.Permissions;
import com.meltenex.mkdg.utils.permission.callbcak.CheckRequestPermissionsListener;

public class PictureSelectUtils {
    /**
     * maxPicture caps how many images may be picked. requestcode is handed to forResult to match
     * the returned selection.
     */
    public static void selectPicture(final Context context, final int maxPicture, final int requestcode) {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                , new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        // The cast throws ClassCastException when context is not an Activity, such
                        // as an application context.
                        PictureSelector.create((Activity) context)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setMaxSelectNum(maxPicture)
                                .forResult(requestcode);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        Toast.makeText(context, "请开启相关权限", Toast.LENGTH_SHORT).show();
                        // The same four permissions as above are passed, so a grant here satisfies
                        // the re-check in selectPicture.
                        requestPermissionApp(context, maxPicture, requestcode, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA);
                    }
                });
    }


    /**
     * 打开指定权限
     *
     * @param permissions
     */
    private static void requestPermissionApp(final Context context, final int maxPicture, final int requestcode, String... permissions) {
        // Only the permissions go into the request; context, maxPicture and requestcode are
        // carried through for the re-entry into selectPicture.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(permissions)
                , new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        Logger.d("HomeActivity已开启权限");
                        // Re-entering selectPicture repeats the check rather than opening the
                        // gallery directly; with everything now granted it goes on to the gallery.
                        selectPicture(context, maxPicture, requestcode);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        Logger.d("HomeActivity未开启权限-->" + refusedPermissions);
                        // Each refused permission's description is logged, and no further prompt
                        // follows.
                        for (Permission p : refusedPermissions
                        ) {
                            Logger.d("HomeActivity未开启权限-->" + p.getPermissionNameDesc());
                        }
                    }
                });
    }


    public static void selectVideo(Context context, int maxPicture) {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                , new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        // Selection is fixed to one video, and maxPicture is passed to forResult
                        // as the request code, not as a count.
                        PictureSelector.create((Activity) context)
                                .openGallery(SelectMimeType.ofVideo())
                                .setMaxVideoSelectNum(1)
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .forResult(maxPicture);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        SmartToast.warning("请开启选项");
                        // As in the image flow, a refusal leads to one further request for the
                        // same four permissions.
                        requestPermissionselectVideo(context, maxPicture, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA);
                    }
                });
    }


    private static void requestPermissionselectVideo(Context context, int maxPicture, String... permissions) {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(permissions)
                , new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        Logger.d("HomeActivity已开启权限");
                        // A grant here re-runs selectVideo, whose check now passes and opens the
                        // video gallery.
                        selectVideo(context, maxPicture);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        Logger.d("HomeActivity未开启权限-->" + refusedPermissions);
                        for (Permission p : refusedPermissions
                        ) {
                            Logger.d("HomeActivity未开启权限-->" + p.getPermissionNameDesc());
                        }
                    }
                });
    }

}
