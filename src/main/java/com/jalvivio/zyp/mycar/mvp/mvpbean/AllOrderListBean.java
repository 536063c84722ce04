/*
 * Holds a response with a list of orders under data. Each order carries shop and combo names, a
 * combo icon, a creation time string, an id, a status code and the paid amount as a double.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class AllOrderListBean {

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

        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public static class OrderListBean {

            private String comboico;
            private String comboname;
            /**
             * createtime stays a string, so sorting orders by it compares text, not times.
             */
            private String createtime;
            private int id;
            /**
             * orderstatus is a bare int whose values are not interpreted here, so any mapping to
             * display text lives with the caller.
             */
            private int orderstatus;
            private double paymoney;
            private String shopname;

            public String getComboico() {
                return comboico;
            }

            public String getComboname() {
                return comboname;
            }

            public String getCreatetime() {
                return createtime;
            }

            public int getId() {
                return id;
            }

            public int getOrderstatus() {
                return orderstatus;
            }

            public double getPaymoney() {
                return paymoney;
            }

            public String getShopname() {
                return shopname;
            }
        }
    }
}
