/*
 * Read-only trio of an int code, a msg string and a plain string data field, with getters only.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class TestBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
