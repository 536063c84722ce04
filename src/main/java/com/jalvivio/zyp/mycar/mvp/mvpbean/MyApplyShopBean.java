/*
 * Holds a response of an int code, a msg and a list of shops, each a name with an int shopstatus;
 * with no setters or constructors, fields stay 0 or null unless filled by reflection.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class MyApplyShopBean {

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

        private String shopname;
        private int shopstatus;

        public String getShopname() {
            return shopname;
        }

        public int getShopstatus() {
            return shopstatus;
        }
    }
}
