/*
 * Holds a response whose data is one latitude and longitude pair as doubles. Unlike GPS, the pair
 * sits in a nested class, and both values default to 0.0 when absent.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class Bd09ToGcj02Bean {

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

        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
