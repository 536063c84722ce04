/*
 * Holds a response listing entries, each with an id, a name, int money amounts and type codes, a
 * description and two long times. It has the same fields as OrderHbComboPopupBean, yet the two are
 * separate types, so changing one leaves the other as it was.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class OrderYhComboPopupBean {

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
        private String name;
        /**
         * Amounts and type codes are plain ints with no meaning given here; the amounts hold whole
         * numbers only.
         */
        private int astrictmoney;
        private int astricttype;
        private int discountsmoney;
        private int discountstype;
        private int tickettype;
        private String description;
        /**
         * Both times are longs, and this class fixes no unit for them.
         */
        private long getbegintime;
        private long getendtime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getAstrictmoney() {
            return astrictmoney;
        }

        public int getAstricttype() {
            return astricttype;
        }

        public int getDiscountsmoney() {
            return discountsmoney;
        }

        public int getDiscountstype() {
            return discountstype;
        }

        public int getTickettype() {
            return tickettype;
        }

        public String getDescription() {
            return description;
        }

        public long getGetbegintime() {
            return getbegintime;
        }

        public long getGetendtime() {
            return getendtime;
        }
    }
}
