/*
 * Read-only reply shape: an int code, a text msg and a nested DataBean that holds an id and three
 * money amounts as doubles, all exposed through getters only.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class SubmitOrderBean {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * Sets msg alone, so code stays 0 and data stays null, and a caller reading getData() on such
     * an instance gets null.
     */
    public SubmitOrderBean(String msg) {
        this.msg = msg;
    }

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
        private double paymoney;
        private double combomoney;
        private double comboshopmoney;

        public int getId() {
            return id;
        }

        public double getPaymoney() {
            return paymoney;
        }

        public double getCombomoney() {
            return combomoney;
        }

        public double getComboshopmoney() {
            return comboshopmoney;
        }
    }
}
