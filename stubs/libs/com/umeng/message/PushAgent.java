/*
 * Stands in for Umeng push's PushAgent (com.umeng.umsdk:push). The served AAR's classes fail bytecode
 * verification under Robolectric, and its push service can't be had here; this only records the calls.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private int appStarts;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Counts app starts, as the push statistics would. */
    public void onAppStart() {
        appStarts++;
    }
}
