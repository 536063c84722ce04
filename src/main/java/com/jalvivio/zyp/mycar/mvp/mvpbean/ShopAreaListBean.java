/*
 * Holds a response listing areas, each with two name Strings; getData returns the stored list
 * itself, so edits made through it change this object.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class ShopAreaListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String areaname;
        private String areafindname;

        public String getAreaname() {
            return areaname;
        }

        public String getAreafindname() {
            return areafindname;
        }
    }
}
