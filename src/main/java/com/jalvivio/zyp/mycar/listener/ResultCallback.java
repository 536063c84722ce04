/*
 * Callback that receives either a ready Bitmap or a ready String result.
 */
package com.jalvivio.zyp.mycar.listener;

import android.graphics.Bitmap;

public interface ResultCallback {
    void onBitmapReady(Bitmap bitmap);
    void onStringReady(String value);
}
