/*
 * Decodes JSON text into an instance of the given class with Gson, returning null for empty text,
 * a null class or any parsing failure; a failure also shows a short toast and is logged.
 */
package com.jalvivio.zyp.mycar.retrofit;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.app.App;

/**
 * Json解析大工具
 */

public class JsonParser<T> {
    public T parse(String text, Class<T> clazz) {
        T t = null;
        try {
            if (!TextUtils.isEmpty(text) && clazz != null) {
                t = new Gson().fromJson(text, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(App.getmContext(), "服务器数据异常", Toast.LENGTH_SHORT).show();
            Log.i("test111", "Json解析异常：" + e.getMessage().toString());
        }
        return t;
    }
}
