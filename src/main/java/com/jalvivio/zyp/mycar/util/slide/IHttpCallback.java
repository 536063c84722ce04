/*
 * Contract for an HTTP call: setParams handles the request parameter map, then onSuccess gets the
 * response text or error the exception.
 */
package com.jalvivio.zyp.mycar.util.slide;

import android.content.Context;

import java.util.Map;

public interface IHttpCallback {
    /**
     * 成功
     * @param result
     */
     void onSuccess(String result);
    /**
     * 失败
     */
     void error(Exception e);
    /**
     * 设置请求参数
     */
     void setParams(Context context, Map<String, Object> map);
}
