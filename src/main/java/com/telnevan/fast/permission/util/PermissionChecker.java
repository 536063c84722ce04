package com.telnevan.fast.permission.util;

import android.content.Context;
import android.os.Build;

/**
 * Runtime permissions exist from Android 6.0 on, for apps that target it.
 */
public class PermissionChecker {
    public static boolean isCheckRequired(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
    }
}
