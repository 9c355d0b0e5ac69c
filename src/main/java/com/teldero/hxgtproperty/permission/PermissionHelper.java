/*
 * Checks and requests Android runtime permissions. A caller first asks checkPermissions whether
 * every permission it needs is already granted. If not, it calls requestPermissions. When the
 * activity later receives the answer for PERMISSION_REQUEST_CODE, it passes the returned arrays to
 * checkRequestResult. On devices below Android 6.0 (API 23), checkPermissions reports success
 * without asking the system, because those versions grant permissions at install time.
 */
package com.teldero.hxgtproperty.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {
    /**
     * Sent with every request made here; the activity's result callback compares against this code
     * to pick out these results.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;


    /**
     * 是否需要检测权限。6.0以下的版本不需要
     */
    public static boolean needCheckPermission() {
        // Reads the API level of the running device; checkPermissions uses this overload, not the
        // one taking a Context.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 是否需要检测权限。6.0以下的版本不需要
     */
    public static boolean needCheckPermission(Context context) {
        // Reads the app's declared targetSdkVersion instead, so an app targeting 22 gets false
        // even on a device running 23 or higher.
        return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
    }

    /**
     * 一次性是否已经被授权了一组权限
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        // 在6.0以下,默认已经被授权了
        if (!needCheckPermission() || permissions == null || permissions.length == 0)
            return true;

        // Returns false at the first permission not granted; e.g. for CAMERA and RECORD_AUDIO with
        // only CAMERA granted, the loop stops on the second. A null or empty array has already
        // returned true above.
        for (String permission : permissions) {
            boolean result =
                    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if (!result)
                return false;
        }
        return true;
    }

    /**
     * 解析请求权限的结果：所有的权限是否已经被勾选。
     */
    public static boolean checkRequestResult(String[] permissions, int[] grantResults) {
        // Walks permissions.length entries and expects grantResults to be index-aligned with at
        // least that many; an empty permissions array gives true.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * 请求授权
     * @param activity 上下文
     * @param permissions 请求的权限列表
     */
    public static void requestPermissions(Activity activity, String... permissions) {
        // Returns at once; the user's answer arrives later in the activity's permission-result
        // callback, carrying PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
    }
}
