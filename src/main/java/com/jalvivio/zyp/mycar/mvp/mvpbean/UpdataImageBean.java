/*
 * Read-only reply holding a boolean success flag, a message and a url string; success is false
 * until it is filled.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class UpdataImageBean {

    private boolean success;
    private String message;
    private String url;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
