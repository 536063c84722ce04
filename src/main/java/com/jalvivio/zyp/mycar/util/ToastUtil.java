/*
 * Shows short Toasts through App's context, so callers need no Context of their own; one method
 * shows a fixed no-network message.
 */
package com.jalvivio.zyp.mycar.util;

import android.widget.Toast;

import com.jalvivio.zyp.mycar.app.App;

/**
 * Toast 提示
 */
public class ToastUtil {

    public static void setToast(String msg) {
        Toast.makeText(App.getmContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void setNotNetWorkToast() {
        setToast("网络不给力，请检查网络后重试！");
    }
}
