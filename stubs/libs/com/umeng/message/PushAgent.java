// Stands in for Umeng push's PushAgent (com.umeng.umsdk:push). The served AAR's classes fail bytecode
// verification under Robolectric, and its push service can't be had here. Registration hands out a
// device token made on this install, and the token and the alias are kept in the app's own
// preferences file "umeng_push", as the push SDK keeps its state; no message is ever pushed.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private Context context;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    /** The push statistics' app-start count; no statistics are kept here. */
    public void onAppStart() {
    }

    /** Registers this install: the first call makes its device token, later calls hand back the same. */
    public void register(IUmengRegisterCallback callback) {
        String token = getRegistrationId();
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString("deviceToken", token).commit();
        }
        callback.onSuccess(token);
    }

    private String getRegistrationId() {
        return prefs().getString("deviceToken", "");
    }

    /** Binds the alias of this type to the device; refused before registration or for a blank alias. */
    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        if (TextUtils.isEmpty(getRegistrationId()) || TextUtils.isEmpty(alias)) {
            callback.onMessage(false, "alias not set");
            return;
        }
        prefs().edit().putString("alias:" + type, alias).commit();
        callback.onMessage(true, "");
    }
}
