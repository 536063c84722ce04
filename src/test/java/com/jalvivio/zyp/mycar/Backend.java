package com.jalvivio.zyp.mycar;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.retrofit.ApiService;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.RetrofitClient;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import java.util.concurrent.Callable;

import mycar.server.BackendServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for the tests: started once, with the app's base-URL setting pointed at it.
 */
public final class Backend {
    private static BackendServer server;
    private static Object app;

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("mycar.baseUrl", server.baseUrl());
        clicksReady();
        if (app != RuntimeEnvironment.getApplication()) {
            // Each test is a fresh start of the app: the screens of earlier tests, never
            // destroyed, no longer hear its events.
            app = RuntimeEnvironment.getApplication();
            try {
                java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Registers a user of its own with the server's SMS code and register calls. */
    public static void newUser(String phone, String password) {
        get();
        ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);
        api.getSmsCode(phone, 3).blockingFirst();
        HashMap<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("pwd", password);
        body.put("sms", get().smsCode(phone, 3));
        api.getRegisterBean(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(body).toString())).blockingFirst();
    }

    /** A new user with a fresh phone and the password 123456, registered and logged in. */
    public static LoginBean newUser() {
        String phone = String.format("136%08d", new java.util.Random().nextInt(100000000));
        newUser(phone, "123456");
        return login(phone, "123456");
    }

    /**
     * Logs the user in with the backend and keeps the login as LoginActivity does: the bean cached
     * under loginUrl plus the phone, and the phone saved as the username.
     */
    public static LoginBean login(String phone, String password) {
        get();
        HashMap<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("pwd", password);
        body.put("phoneMark", "test");
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(body).toString());
        LoginBean bean = RetrofitClient.getRetrofit().create(ApiService.class).getLoginBean(request).blockingFirst();
        Context context = App.getmContext();
        FileCache.getInstance(context).putWithExpiry(ApiUrls.loginUrl + phone, new Gson().toJson(bean), AppConfig.maxValue);
        SharedPreferencesUtil.putUSER_MESSAGE(context, phone, password);
        return bean;
    }

    /**
     * Runs the main looper until the condition holds: requests run on background threads and
     * deliver their results on the main thread.
     */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fail("timed out");
    }

    /**
     * Lets views bound by ButterKnife take a tap again. Its listeners share one static switch that a
     * tap turns off until the main looper runs; a test that ends before then leaves it off for the
     * tests that run after it in the same JVM.
     */
    public static void clicksReady() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
