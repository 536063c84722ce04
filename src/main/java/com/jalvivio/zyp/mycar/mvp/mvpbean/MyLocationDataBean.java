/*
 * Holds an address-list response: an int code, a msg and a list of address records, each with id,
 * coordinates, contact fields and two int flags. There are no setters, so records are read-only to
 * code and fields stay 0 or null unless filled by reflection.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class MyLocationDataBean {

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

        private int id;
        private String area;
        private String address;
        /**
         * addressstatus and addresstype are raw ints; this class gives no meaning to their values,
         * and MyLocationBean has no field to copy them into.
         */
        private int addressstatus;
        private int addresstype;
        private int sex;
        private double latitude;
        private double longitude;
        private String phone;
        private String name;

        public int getId() {
            return id;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public int getAddressstatus() {
            return addressstatus;
        }

        public int getAddresstype() {
            return addresstype;
        }

        public int getSex() {
            return sex;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }
    }
}
