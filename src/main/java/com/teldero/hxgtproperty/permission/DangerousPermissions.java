package com.teldero.hxgtproperty.permission;

import android.Manifest;

/**
 * Groups of dangerous permissions, passed as the varargs of PermissionHelper.
 */
public class DangerousPermissions {

    /**
     * Reading and writing external storage (pictures to upload, the downloaded apk).
     */
    public static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
}
