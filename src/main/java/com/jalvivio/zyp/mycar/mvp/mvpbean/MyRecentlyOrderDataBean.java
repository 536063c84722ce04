/*
 * Holds a list response made of a numeric status code, a message string and a list of order
 * summaries. Each summary is a DataBean of plain fields. Every accessor reads or writes one field
 * with no checks. The only logic is DataBean.toString, which prints the summary fields. Fields
 * never set keep Java defaults: null for the message and the list, 0 for numbers.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class MyRecentlyOrderDataBean {

    private int code;
    private String msg;
    /**
     * The getter returns this same list and the setter stores the caller's list as given, so
     * changes made through either reference show in the bean. The list stays null until set, so
     * code that iterates it must check for null first.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String comboname;
        /**
         * Creation time is a long here, but OrderDetailBean.DetailBean keeps its createtime as a
         * String, so moving a value between the two needs a conversion.
         */
        private long createtime;
        private String serialnum;
        /**
         * orderstatus, comboid and id are ints and distance and paymoney are doubles, all
         * defaulting to 0. An absent value therefore reads the same as a real 0.
         */
        private int orderstatus;
        private double distance;
        private String comboico;
        private double paymoney;
        private String shopname;
        private int comboid;
        private String ordernum;
        private int id;

        @Override
        public String toString() {
            return "DataBean{" +
                    "comboname='" + comboname + '\'' +
                    ", createtime=" + createtime +
                    ", serialnum='" + serialnum + '\'' +
                    ", orderstatus=" + orderstatus +
                    ", distance=" + distance +
                    ", comboico='" + comboico + '\'' +
                    ", paymoney=" + paymoney +
                    ", shopname='" + shopname + '\'' +
                    ", comboid=" + comboid +
                    ", ordernum='" + ordernum + '\'' +
                    ", id=" + id +
                    '}';
        }

        public String getComboname() {
            return comboname;
        }

        public void setComboname(String comboname) {
            this.comboname = comboname;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getSerialnum() {
            return serialnum;
        }

        public void setSerialnum(String serialnum) {
            this.serialnum = serialnum;
        }

        public int getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(int orderstatus) {
            this.orderstatus = orderstatus;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getComboico() {
            return comboico;
        }

        public void setComboico(String comboico) {
            this.comboico = comboico;
        }

        public double getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(double paymoney) {
            this.paymoney = paymoney;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public int getComboid() {
            return comboid;
        }

        public void setComboid(int comboid) {
            this.comboid = comboid;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


    }
}
