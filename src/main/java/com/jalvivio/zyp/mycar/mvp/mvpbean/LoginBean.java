/*
 * Holds a login response whose data carries id, token, phone, nice, ico and a sex code. Both
 * levels implement Serializable, so the whole result can go into an Intent extra or Bundle without
 * conversion.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.io.Serializable;

public class LoginBean implements Serializable {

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

        private int id;
        private String token;
        private String phone;
        private String nice;
        private String ico;
        /**
         * sex is a bare int code whose values are not interpreted here.
         */
        private int sex;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getNice() {
            return nice;
        }

        public String getIco() {
            return ico;
        }

        public int getSex() {
            return sex;
        }
    }
}
