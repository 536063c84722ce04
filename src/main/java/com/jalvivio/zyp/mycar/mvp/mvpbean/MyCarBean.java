/*
 * Holds a car-list response: an int code, a msg and a list of car records, each with ids, status,
 * model text, oil data and a photo String. No setters or constructors exist, so every field stays
 * 0 or null unless something fills it by reflection, and getData hands back the stored list
 * itself, not a copy.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class MyCarBean {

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

    /**
     * Compared with MyCarDataBean's constructor, this record has no gastype, vatnum, price or
     * categoryid, so those values have to come from somewhere else when one is built from the
     * other.
     */
    public static class DataBean {

        private int id;
        private int cartypeid;
        private int carstatus;
        private String createtime;
        private String year;
        private String brandname;
        private String seriesname;
        private String name;
        private String displacement;
        /**
         * oiltype is an int code while oilsize is text; no mapping for the code lives in this
         * class.
         */
        private int oiltype;
        private String oilsize;
        private String photo;
        private String oilparam1;
        private String oilparam2;
        private String oilparam3;

        public int getId() {
            return id;
        }

        public int getCartypeid() {
            return cartypeid;
        }

        public int getCarstatus() {
            return carstatus;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getYear() {
            return year;
        }

        public String getBrandname() {
            return brandname;
        }

        public String getSeriesname() {
            return seriesname;
        }

        public String getName() {
            return name;
        }

        public String getDisplacement() {
            return displacement;
        }

        public int getOiltype() {
            return oiltype;
        }

        public String getOilsize() {
            return oilsize;
        }

        public String getPhoto() {
            return photo;
        }

        public String getOilparam1() {
            return oilparam1;
        }

        public String getOilparam2() {
            return oilparam2;
        }

        public String getOilparam3() {
            return oilparam3;
        }
    }
}
