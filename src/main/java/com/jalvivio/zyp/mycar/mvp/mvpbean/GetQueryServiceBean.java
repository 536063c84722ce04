/*
 * Data holder for a query response whose data object carries the message, the code and an order
 * list. Unlike the other response beans, msg and code sit one level down, so callers read
 * getData().getCode() and must check getData() for null first. Each order keeps its times as
 * Strings and its status as an int, with no parsing or validation here.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class GetQueryServiceBean {

    /**
     * Null until setData runs; every read of msg, code or orders goes through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String msg;
        private int code;
        /**
         * Order list, null if never set; the getter hands back this same list, so changes through
         * it alter the bean.
         */
        private List<OrderListBean> orderList;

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

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * One order; fields and accessors are interleaved, with the sendtime accessors placed
         * ahead of the name and phone fields.
         */
        public static class OrderListBean {
            /**
             * Plain int, so an order never given a status reads 0; no range of values is enforced
             * here.
             */
            private int orderstatus;  //订单状态
            /**
             * All times in this class are Strings rather than the longs used in the action and
             * coupon beans, so comparing or sorting them needs parsing by the caller, and their
             * format is whatever was set.
             */
            private String createtime;  //创建单时间
            private String beginupkeeptime;  //开始保养时间
            private String endupkeeptime;  //结束保养时间
            private String beginsubstime;   //开始取送车
            private String endsubstime;   //取送车结束
            private String subsreceivetime;  //取送车签单时间

            private String paytime;  //支付时间
            /**
             * sendtime has its accessors declared right below, ahead of the other getters.
             */
            private String sendtime;

            private String shopreceivetime;  //门店签单时间
            private String finishtime;       //完成时间
            private String receptiontime;    //接车时间
            /**
             * Addresses are free text stored as given; an empty or null value passes through
             * unchanged.
             */
            private String beginaddress;  //取车地址
            private String endaddress;          //送车地址

            public String getSendtime() {
                return sendtime;
            }

            public void setSendtime(String sendtime) {
                this.sendtime = sendtime;
            }

            /**
             * Declared after methods, yet usable anywhere in the class, since field placement does
             * not matter to Java.
             */
            private String name;   //姓名
            private String phone;  //手机

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getEndupkeeptime() {
                return endupkeeptime;
            }

            public void setEndupkeeptime(String endupkeeptime) {
                this.endupkeeptime = endupkeeptime;
            }

            public int getOrderstatus() {
                return orderstatus;
            }

            public void setOrderstatus(int orderstatus) {
                this.orderstatus = orderstatus;
            }

            public String getBeginsubstime() {
                return beginsubstime;
            }

            public void setBeginsubstime(String beginsubstime) {
                this.beginsubstime = beginsubstime;
            }

            public String getPaytime() {
                return paytime;
            }

            public void setPaytime(String paytime) {
                this.paytime = paytime;
            }

            public String getSubsreceivetime() {
                return subsreceivetime;
            }

            public void setSubsreceivetime(String subsreceivetime) {
                this.subsreceivetime = subsreceivetime;
            }

            public String getBeginupkeeptime() {
                return beginupkeeptime;
            }

            public void setBeginupkeeptime(String beginupkeeptime) {
                this.beginupkeeptime = beginupkeeptime;
            }

            public String getEndsubstime() {
                return endsubstime;
            }

            public void setEndsubstime(String endsubstime) {
                this.endsubstime = endsubstime;
            }

            public String getFinishtime() {
                return finishtime;
            }

            public void setFinishtime(String finishtime) {
                this.finishtime = finishtime;
            }

            public String getReceptiontime() {
                return receptiontime;
            }

            public void setReceptiontime(String receptiontime) {
                this.receptiontime = receptiontime;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getEndaddress() {
                return endaddress;
            }

            public void setEndaddress(String endaddress) {
                this.endaddress = endaddress;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBeginaddress() {
                return beginaddress;
            }

            public void setBeginaddress(String beginaddress) {
                this.beginaddress = beginaddress;
            }

            public String getShopreceivetime() {
                return shopreceivetime;
            }

            /**
             * Last setter of the order; like the rest it overwrites the field without checks, so a
             * later call replaces an earlier time.
             */
            public void setShopreceivetime(String shopreceivetime) {
                this.shopreceivetime = shopreceivetime;
            }
        }
    }
}
