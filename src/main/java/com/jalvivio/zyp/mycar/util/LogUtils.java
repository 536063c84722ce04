/*
 * Wraps android.util.Log behind a single switch. Single-argument calls use a fixed tag, while
 * tagged calls put jiemo_ before the given tag or class name.
 */
package com.jalvivio.zyp.mycar.util;

import android.util.Log;

import com.jalvivio.zyp.mycar.Flags;

public class LogUtils {

    private static final String TAG = "MyCarLog>>>";
    /**
     * Every method checks this flag. When Flags.enabled is false, nothing is logged.
     */
    public static final boolean isDebug = Flags.enabled;

    /**
     * 用于log信息，输出的log带有MyCarLog前缀，用于过滤
     *
     * @param msg
     */
    public static void d(String msg) {
        if (isDebug) {
            // Appending "" turns a null message into the text "null".
            Log.d(TAG, msg+"");
        }
    }
    /**
     * Accepts any object and logs its string form.
     */
    public static void e(Object msg) {
        if (isDebug) {
            Log.e(TAG, msg+"");
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d("jiemo_"+tag, msg);
        }
    }
    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e("jiemo_"+tag, msg+"");
        }
    }
    public static void e(Class c, String msg) {
        if (isDebug) {
            // The tag comes from the class's simple name; for example, GetLocation gives
            // jiemo_GetLocation.
            Log.e("jiemo_"+c.getSimpleName(), msg+"");
        }
    }

}
