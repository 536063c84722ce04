/*
 * Three-level read-only reply: code and msg at the top, then data, then payparams with four
 * strings. Any level may be null, so reaching the strings needs a null check on getData() and then
 * on getPayparams().
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class WXPayBean {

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

        private PayparamsBean payparams;

        public PayparamsBean getPayparams() {
            return payparams;
        }

        public static class PayparamsBean {

            private String prepayid;
            private String noncestr;
            /**
             * The timestamp is kept as a String, not a number, so it is passed on as text with no
             * conversion.
             */
            private String timestamp;
            private String sign;

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
