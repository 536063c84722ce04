// Stands in for Umeng analytics' MobclickAgent (com.umeng.umsdk:analytics), a statistics service
// that can't be had here; the pages and sessions reported to it are not kept.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
