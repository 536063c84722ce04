/*
 * Reads and writes app settings in three SharedPreferences files: "welcomePage" for generic
 * strings and booleans, USER_MESSAGE for login fields and a bank flag, and USER_INFO for whole
 * Serializable objects. Each call opens its file by name in mode 0 (private) and writes
 * synchronously with commit, so data is on disk when a put method returns. Objects are stored as
 * Base64 text of Java serialization output, and getBean reverses that.
 */
package com.jalvivio.zyp.mycar.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SharedPreferencesUtil {
    private static final String spFileName = "welcomePage";
    public static final String FIRST_OPEN = "first_open";
    public static final String USER_MESSAGE = "USER_MESSAGE";
    public static final String USER_INFO = "USER_INFO";

    //存储字符串
    public static String getPString(Context cxt, String key) {

        SharedPreferences sp = cxt.getSharedPreferences(spFileName,
                0);
        // Missing keys give "" rather than null.
        return sp.getString(key, "");
    }

    public static void putPString(Context cxt, String key, String value) {
        SharedPreferences sp = cxt.getSharedPreferences(spFileName,
                0);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        // commit blocks until the write finishes and returns a success flag, which is ignored
        // here.
        edit.commit();
    }

    //存储布尔值
    public static Boolean getBoolean(Context cxt, String key, Boolean value) {
        SharedPreferences sp = cxt.getSharedPreferences(spFileName,
                0);
        // The caller's value comes back when the key is absent.
        return sp.getBoolean(key, value);
    }

    public static void putBoolean(Context cxt, String key, Boolean value) {
        SharedPreferences sp = cxt.getSharedPreferences(spFileName,
                0);
        SharedPreferences.Editor edit = sp.edit();
        // The Boolean is unboxed for the editor, so passing null throws NullPointerException.
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * 注册用户信息
     *
     * @param cxt
     * @param username
     * @param password
     */
    public static void putUSER_MESSAGE(Context cxt, String username, String password) {
        SharedPreferences sp = cxt.getSharedPreferences(USER_MESSAGE,
                0);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("username", username);
        edit.putString("password", password);
        // Stores the save date next to the login fields, taken from DateTimeUtil at the moment of
        // the call.
        edit.putString("date", DateTimeUtil.getCurrentDate());
        edit.commit();
    }

    /**
     * 保存 isbank 标志
     *
     * @param cxt
     * @param isbank
     */
    public static void putUSER_MESSAGE_ISBANK(Context cxt, boolean isbank) {
        SharedPreferences sp = cxt.getSharedPreferences(USER_MESSAGE,
                0);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isbank", isbank);
        edit.commit();
    }

    public static boolean getUSER_MESSAGE_ISBANK(Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(USER_MESSAGE,
                0);
        // Defaults to false until putUSER_MESSAGE_ISBANK has run.
        return sp.getBoolean("isbank", false);
    }

    public static String getUSER_MESSAGE(Context cxt, String key) {
        SharedPreferences sp = cxt.getSharedPreferences(USER_MESSAGE,
                0);
        // Calls equals on key, so a null key throws NullPointerException. Any unknown key falls
        // through to the stored date; for example, "foo" returns the "date" value.
        if (key.equals("username")) {
            return sp.getString("username", "");
        } else if (key.equals("password")) {
            return sp.getString("password", "");

        } else if (key.equals("tenantId")) {
            return sp.getString("tenantId", "");

        } else {
            return sp.getString("date", "");
        }
    }

    /**
     * Private helper for the object store; keeping beans in USER_INFO keeps them apart from the
     * string and boolean keys.
     */
    private static SharedPreferences getSharedPreferences(Context cxt) {
        return cxt.getSharedPreferences(USER_INFO,
                0);
    }


    /**
     * 保存对象
     *
     * @param device         上下文对象 Context
     * @param key            储存对象的Key object {@link Serializable}
     */
    public static void putBean(Context device, String key, Object object) {
        // Objects that are not Serializable are rejected up front with IllegalArgumentException. A
        // Serializable object holding a non-serializable field still fails inside writeObject, and
        // that failure is rethrown the same way.
        if (object instanceof Serializable) {
            ObjectOutputStream out = null;
            try {
                // 保存对象
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                out = new ObjectOutputStream(baos);
                // 将对象放到OutputStream中
                // 将对象转换成byte数组，并将其进行base64编码
                out.writeObject(object);
                // Base64.DEFAULT inserts line breaks into the encoded text, which is stored as-is.
                String objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                SharedPreferences sharedPreferences = getSharedPreferences(device);
                sharedPreferences.edit().putString(key, objectStr).commit();

            } catch (NotSerializableException e) {
                throw new IllegalArgumentException("the obj must implement Serializble", e);
            } catch (IOException e) {
                // Other IO errors are only printed, so the key keeps its previous value.
                e.printStackTrace();
            }
        } else {
            throw new IllegalArgumentException("the obj must implement Serializble");
        }
    }

    public static Object getBean(Context device, String key) {
        Object deviceObj = null;
        // 读取Bean
        String wordBase64 = null;
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(device);
            wordBase64 = sharedPreferences.getString(key, "");
            // An absent key yields null without touching the decoder; otherwise the caller must
            // cast the returned object.
            if (!wordBase64.equals("")) {
                // 将base64格式字符串还原成byte数组
                byte[] objectBytes = Base64.decode(wordBase64.getBytes(), Base64.NO_PADDING);
                ByteArrayInputStream bais = new ByteArrayInputStream(objectBytes);
                ObjectInputStream ois = new ObjectInputStream(bais);

                // 将byte数组转换成对象

                deviceObj = ois.readObject();
            }

        } catch (Exception e) {
            // Any decoding or class-loading failure is printed and null is returned, so callers
            // cannot tell a corrupt entry from a missing one.
            e.printStackTrace();

        }
        return deviceObj;
    }


}
