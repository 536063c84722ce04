/*
 * Holds a response whose data carries a single payparams string. The class only passes it on and
 * never parses it.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class AliPayBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String payparams;

        public String getPayparams() {
            return payparams;
        }
    }
}
