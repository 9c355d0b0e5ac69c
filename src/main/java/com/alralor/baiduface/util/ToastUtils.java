/*
 * Shows a short toast built from a string resource id.
 */
package com.alralor.baiduface.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showImageToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
