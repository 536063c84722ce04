/*
 * Holds a registration response: code, msg and an obj wrapping one int id.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class RegisterBean {

    private int code;
    private String msg;
    private ObjBean obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    /**
     * If obj is never filled it stays null, so check getObj() before calling getId().
     */
    public static class ObjBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
