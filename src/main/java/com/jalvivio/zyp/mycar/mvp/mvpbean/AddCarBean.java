/*
 * Holds a response's code and message plus a data object whose only field is an id. Unset fields
 * read as 0 or null.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class AddCarBean {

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

        private int id;

        public int getId() {
            return id;
        }
    }
}
