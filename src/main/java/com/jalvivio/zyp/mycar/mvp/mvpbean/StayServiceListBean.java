/*
 * Holds an order-list response: code, msg and one DataBean with waitServiceNum, waitPayNum and a
 * list of orders. Each order holds 17 fields covering ids, numbers, status, payment, combo and
 * shop location. Its OrderListBean contains all seven fields of StayPayListBean's OrderListBean,
 * but the two are distinct types, so neither can stand in for the other.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class StayServiceListBean {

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

        /**
         * Both counts are fields of their own and are not derived from the length of orderList.
         */
        private int waitServiceNum;
        private int waitPayNum;
        private List<OrderListBean> orderList;

        public int getWaitServiceNum() {
            return waitServiceNum;
        }

        public int getWaitPayNum() {
            return waitPayNum;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public static class OrderListBean {

            /**
             * ticketnum, serialnum and ordernum are Strings, so they are never parsed or compared
             * as numbers here.
             */
            private String ticketnum;
            private int ordertype;
            private int id;
            /**
             * shopid and comboid are ints, separate from the order's own id.
             */
            private int shopid;
            private String comboname;
            private String createtime;
            private String serialnum;
            private int orderstatus;
            private String comboico;
            private double paymoney;
            private int comboid;
            /**
             * paytime and createtime are both Strings; nothing here parses or orders them.
             */
            private String paytime;
            private String ordernum;
            /**
             * distance, longitude and latitude are doubles that default to 0.0 when absent;
             * longitude is declared before latitude, so match them by name, not by position.
             */
            private double distance;
            private double longitude;
            private double latitude;
            private String shopname;

            public String getTicketnum() {
                return ticketnum;
            }

            public int getOrdertype() {
                return ordertype;
            }

            public int getId() {
                return id;
            }

            public int getShopid() {
                return shopid;
            }

            public String getComboname() {
                return comboname;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getSerialnum() {
                return serialnum;
            }

            public int getOrderstatus() {
                return orderstatus;
            }

            public String getComboico() {
                return comboico;
            }

            public double getPaymoney() {
                return paymoney;
            }

            public int getComboid() {
                return comboid;
            }

            public String getPaytime() {
                return paytime;
            }

            public String getOrdernum() {
                return ordernum;
            }

            public double getDistance() {
                return distance;
            }

            public double getLongitude() {
                return longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public String getShopname() {
                return shopname;
            }
        }
    }
}
