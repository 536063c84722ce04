/*
 * Same code and msg pair as TestLocation, with getters only and no payload.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class UpdateCardStatusBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
