/*
 * Base HTTP callback that turns every failure into a short network-failure toast before passing
 * the exception to the subclass's onError.
 */
package com.jalvivio.zyp.mycar.util.slide;

import android.content.Context;
import android.widget.Toast;

import com.jalvivio.zyp.mycar.app.App;

public abstract class HttpListener implements IHttpCallback{
    private Context context;
    @Override
    public void error(Exception e) {
        Toast.makeText(context != null ? context : App.getmContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
        onError(e);
    }
    public abstract void onError(Exception e);
}
