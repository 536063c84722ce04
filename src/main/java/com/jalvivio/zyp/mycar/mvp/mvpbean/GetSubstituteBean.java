/*
 * Holds a response whose data repeats a code and message and wraps a detail with an id and a goods
 * amount. All three levels implement Serializable, so the whole object graph can be written out.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.io.Serializable;

public class GetSubstituteBean implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * This inner code and msg are separate from the outer pair and may differ, so reading only
         * one level ignores the other.
         */
        private int code;
        private String msg;
        private DetailtBean detailt;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DetailtBean getDetailt() {
            return detailt;
        }

        public static class DetailtBean implements Serializable {

            private int id;
            private double goodsmoney;

            public int getId() {
                return id;
            }

            public double getGoodsmoney() {
                return goodsmoney;
            }
        }
    }
}
