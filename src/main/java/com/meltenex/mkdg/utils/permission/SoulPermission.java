/*
 * Runtime permission helper built on the topmost Activity recorded by ActivityUtils.
 * checkPermissions reads the grant state and rationale flag for each name without prompting.
 * checkAndRequestPermissions starts from that check, requests only the missing names through a
 * headless PermissionFragment added to the top FragmentActivity, and merges the returned results
 * back into the original order before calling the listener once. When nothing is missing the
 * listener is called at once; when no usable FragmentManager exists, the entries not granted are
 * reported as denied without prompting. The single-permission form adapts the group listener by
 * taking element 0.
 */
package com.meltenex.mkdg.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.permission.bean.Permission;
import com.meltenex.mkdg.utils.permission.bean.Permissions;
import com.meltenex.mkdg.utils.permission.callbcak.CheckRequestPermissionListener;
import com.meltenex.mkdg.utils.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查读当前授权状态，申请通过最上层界面里一个不可见的 Fragment 向系统申请
 */
public class SoulPermission {

    private static final String FRAGMENT_TAG = "soul_permission_request";
    /**
     * The fragment checks this code to ignore results for any other request.
     */
    private static final int REQUEST_CODE = 1;

    private static final SoulPermission INSTANCE = new SoulPermission();

    private SoulPermission() {
    }

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    /**
     * 最上层还没关闭的界面（界面在 ActivityUtils 里登记），没有时返回 null
     */
    public Activity getTopActivity() {
        return ActivityUtils.getManager().currentActivity();
    }

    /**
     * 只读当前授权状态，不弹申请框；没有界面可用时都算未授予
     */
    public Permission[] checkPermissions(String... permissions) {
        Activity activity = getTopActivity();
        // One result per input name, in the same order.
        Permission[] result = new Permission[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            String name = permissions[i];
            if (activity == null) {
                // The rationale flag is false because there is no Activity to ask.
                result[i] = new Permission(name, PackageManager.PERMISSION_DENIED, false);
            } else {
                int grant = ContextCompat.checkSelfPermission(activity, name);
                result[i] = new Permission(name, grant,
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, name));
            }
        }
        return result;
    }

    /**
     * 已全部授予时直接回调 onAllPermissionOk；否则只为没授予的弹系统申请框，结果回来后回调
     */
    public void checkAndRequestPermissions(Permissions permissions, final CheckRequestPermissionsListener listener) {
        final Permission[] checked = checkPermissions(permissions.getPermissionsString());
        List<String> missing = new ArrayList<>();
        for (Permission permission : checked) {
            if (!permission.isGranted()) {
                missing.add(permission.permissionName);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(checked);
            return;
        }
        Activity activity = getTopActivity();
        // A host that is not a FragmentActivity cannot take the support fragment, so it is treated
        // like having no host.
        FragmentManager fm = activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
        // After state is saved commitNow would throw, so the request is reported as refused
        // instead.
        if (fm == null || fm.isStateSaved()) {
            // 没有可以弹申请框的界面
            listener.onPermissionDenied(refused(checked));
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mCallback = new PermissionFragment.Callback() {
            @Override
            public void onResult(Permission[] requested) {
                // Starts from the pre-check so already granted entries keep their values, then
                // replaces requested ones by name; e.g. with CAMERA granted and storage missing,
                // only the storage entry comes from the new result.
                Permission[] all = checked.clone();
                for (int i = 0; i < all.length; i++) {
                    for (Permission p : requested) {
                        if (p.permissionName.equals(all[i].permissionName)) {
                            all[i] = p;
                        }
                    }
                }
                Permission[] refused = refused(all);
                if (refused.length == 0) {
                    listener.onAllPermissionOk(all);
                } else {
                    listener.onPermissionDenied(refused);
                }
            }
        };
        // commitNow attaches the fragment synchronously, so the requestPermissions call on the
        // next line has an attached host.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * 单个权限的检查与申请
     */
    public void checkAndRequestPermission(String permission, final CheckRequestPermissionListener listener) {
        checkAndRequestPermissions(Permissions.build(permission), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                // Permissions.build(permission) makes a one-element group, so element 0 is that
                // permission; a denial likewise holds exactly that one entry.
                listener.onPermissionOk(allPermissions[0]);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                listener.onPermissionDenied(refusedPermissions[0]);
            }
        });
    }

    /**
     * 打开本应用的系统设置页（权限在里面开）
     */
    public void goPermissionSettings() {
        Activity activity = getTopActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    private static Permission[] refused(Permission[] permissions) {
        // Keeps the input order; an all-granted input gives an empty array, which the caller uses
        // to choose onAllPermissionOk.
        List<Permission> refused = new ArrayList<>();
        for (Permission permission : permissions) {
            if (!permission.isGranted()) {
                refused.add(permission);
            }
        }
        return refused.toArray(new Permission[0]);
    }

    /**
     * 不可见的 Fragment，代界面接收系统的申请结果，收到后移除自己
     */
    public static class PermissionFragment extends Fragment {

        interface Callback {
            void onResult(Permission[] requested);
        }

        /**
         * Package-private and not kept in saved state, so a fragment the system recreates has it
         * null.
         */
        Callback mCallback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // Built from the names the system returns, which are the missing ones that were
            // requested.
            Permission[] result = new Permission[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                // 申请被打断时 grantResults 为空，算拒绝
                int grant = i < grantResults.length ? grantResults[i] : PackageManager.PERMISSION_DENIED;
                result[i] = new Permission(permissions[i], grant, shouldShowRequestPermissionRationale(permissions[i]));
            }
            Callback callback = mCallback;
            // Cleared before the call so a repeated result cannot be delivered twice.
            mCallback = null;
            if (isAdded()) {
                // Removal allows state loss because the result can arrive around the time the host
                // saves its state.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            // 界面重建后回调已丢失，只移除自己
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }
}
