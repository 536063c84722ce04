/*
 * Holds a response with a version string and a url. Because the version is text, comparing it
 * needs parsing: as plain strings, "1.10" sorts before "1.9".
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class AppVersionBean {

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

        private String versionsnum;
        private String url;

        public String getVersionsnum() {
            return versionsnum;
        }

        public String getUrl() {
            return url;
        }
    }
}
