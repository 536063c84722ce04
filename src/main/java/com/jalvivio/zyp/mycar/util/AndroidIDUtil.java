/*
 * Reads the ANDROID_ID value from the system secure settings through the context's content
 * resolver on each call.
 */
package com.jalvivio.zyp.mycar.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识
 */
public class AndroidIDUtil {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
