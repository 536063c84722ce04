/*
 * Holds an order detail response: a status code, a message, and a DataBean joining one DetailBean
 * of order fields with a list of GoodsListBean lines. Each class in this tree implements
 * Serializable, so a whole response can pass through Java serialization as one object graph. No
 * method derives or checks anything; each accessor reads or writes one field. Numbers left unset
 * stay 0 and references stay null.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a member changes that value, and a stream written before the change then
 * fails to read back with InvalidClassException. The same applies to each nested class.
 */
public class OrderDetailBean implements Serializable {

    private int code;
    /**
     * null until set. Code reading getData().getDetail() must check both links, since either one
     * can be missing.
     */
    private DataBean data;
    private String msg;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the order fields with the goods lines. Both start null, and the list is stored and
     * returned as the same reference, so adding to getGoodsList() changes this bean.
     */
    public static class DataBean implements Serializable {

        private DetailBean detail;
        /**
         * Java serialization writes this list through its runtime class. The list object stored
         * here must therefore be serializable as well as its elements, or writing the bean throws
         * NotSerializableException.
         */
        private List<GoodsListBean> goodsList;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Flat holder for one order. The ids and codes are ints, amounts, distance and coordinates
         * are doubles, and every field whose name ends in time is a String. There is no logic
         * beyond the accessors.
         */
        public static class DetailBean implements Serializable {

            private String name;
            /**
             * phone, contactsphone and shopphone are Strings, so leading zeros, spaces or a plus
             * sign are kept exactly as set; a numeric type would drop a leading zero.
             */
            private String phone;
            /**
             * The time fields are Strings here, unlike the long createtime in
             * MyRecentlyOrderDataBean. Comparing Strings orders them character by character, so
             * any date ordering or arithmetic needs parsing first.
             */
            private String endupkeeptime;
            private String serialnum;
            /**
             * orderstatus, paytype and ordertype are ints with no named constants in this class.
             * An absent value reads as 0, the same as a real 0.
             */
            private int orderstatus;
            private String comboico;
            private String beginsubstime;
            private int comboid;
            private String subsreceivetime;
            private String beginupkeeptime;
            private String finishtime;
            private int paytype;
            private String refundtime;
            private String endaddress;
            private String contactsphone;
            /**
             * beginaddress, endaddress and address are three independent Strings, and nothing here
             * relates or checks them against each other or against the coordinates.
             */
            private String beginaddress;
            private int id;
            private String shopreceivetime;
            private String cardetail;
            private String contactsname;
            private String area;
            private String createtime;
            private String address;
            private String applyrefundtime;
            /**
             * ordernum, serialnum and ticketnum are separate Strings stored as given, and no
             * method links them.
             */
            private String ordernum;
            private String paytime;
            private String endsubstime;
            private String cancelordertime;
            private String comboname;
            private String receptiontime;
            /**
             * paymoney, combomoney and comboshopmoney are independent doubles, and nothing here
             * ties them together, so any total is the caller's own computation. Double sums can
             * drift; for example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double paymoney;
            private String shopname;
            private int shopid;
            /**
             * shopid, substituteid and ticketnum have the same types as QRCodeBean.DataBean's
             * shopId, substituteid and ticketnum, so those three values can be handed across one
             * for one.
             */
            private String ticketnum;
            private String sendtime;
            private String shopphone;
            private int ordertype;
            /**
             * distance, latitude and longitude are doubles that default to 0.0. An unset position
             * therefore reads as the point 0,0 instead of as missing.
             */
            private double distance;
            private double latitude;
            private double longitude;
            private double combomoney;
            private double comboshopmoney;
            private int substituteid;

            /**
             * The accessors follow no particular field order. Each pair touches only its own
             * field, so adding a field needs just the field and its pair.
             */
            public int getSubstituteid() {
                return substituteid;
            }

            public void setSubstituteid(int substituteid) {
                this.substituteid = substituteid;
            }

            public double getComboshopmoney() {
                return comboshopmoney;
            }

            public void setComboshopmoney(double comboshopmoney) {
                this.comboshopmoney = comboshopmoney;
            }

            public double getCombomoney() {
                return combomoney;
            }

            public void setCombomoney(double combomoney) {
                this.combomoney = combomoney;
            }

            public int getPaytype() {
                return paytype;
            }

            public void setPaytype(int paytype) {
                this.paytype = paytype;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getEndupkeeptime() {
                return endupkeeptime;
            }

            public void setEndupkeeptime(String endupkeeptime) {
                this.endupkeeptime = endupkeeptime;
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

            public String getComboico() {
                return comboico;
            }

            public void setComboico(String comboico) {
                this.comboico = comboico;
            }

            public String getBeginsubstime() {
                return beginsubstime;
            }

            public void setBeginsubstime(String beginsubstime) {
                this.beginsubstime = beginsubstime;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public int getComboid() {
                return comboid;
            }

            public void setComboid(int comboid) {
                this.comboid = comboid;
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

            public String getFinishtime() {
                return finishtime;
            }

            public void setFinishtime(String finishtime) {
                this.finishtime = finishtime;
            }

            public String getRefundtime() {
                return refundtime;
            }

            public void setRefundtime(String refundtime) {
                this.refundtime = refundtime;
            }

            public String getEndaddress() {
                return endaddress;
            }

            public void setEndaddress(String endaddress) {
                this.endaddress = endaddress;
            }

            public String getContactsphone() {
                return contactsphone;
            }

            public void setContactsphone(String contactsphone) {
                this.contactsphone = contactsphone;
            }

            public String getBeginaddress() {
                return beginaddress;
            }

            public void setBeginaddress(String beginaddress) {
                this.beginaddress = beginaddress;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getShopreceivetime() {
                return shopreceivetime;
            }

            public void setShopreceivetime(String shopreceivetime) {
                this.shopreceivetime = shopreceivetime;
            }

            public String getCardetail() {
                return cardetail;
            }

            public void setCardetail(String cardetail) {
                this.cardetail = cardetail;
            }

            public String getContactsname() {
                return contactsname;
            }

            public void setContactsname(String contactsname) {
                this.contactsname = contactsname;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getApplyrefundtime() {
                return applyrefundtime;
            }

            public void setApplyrefundtime(String applyrefundtime) {
                this.applyrefundtime = applyrefundtime;
            }

            public String getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(String ordernum) {
                this.ordernum = ordernum;
            }

            public String getPaytime() {
                return paytime;
            }

            public void setPaytime(String paytime) {
                this.paytime = paytime;
            }

            public String getEndsubstime() {
                return endsubstime;
            }

            public void setEndsubstime(String endsubstime) {
                this.endsubstime = endsubstime;
            }

            public String getCancelordertime() {
                return cancelordertime;
            }

            public void setCancelordertime(String cancelordertime) {
                this.cancelordertime = cancelordertime;
            }

            public String getComboname() {
                return comboname;
            }

            public void setComboname(String comboname) {
                this.comboname = comboname;
            }

            public String getReceptiontime() {
                return receptiontime;
            }

            public void setReceptiontime(String receptiontime) {
                this.receptiontime = receptiontime;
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

            public String getTicketnum() {
                return ticketnum;
            }

            public void setTicketnum(String ticketnum) {
                this.ticketnum = ticketnum;
            }

            public int getShopid() {
                return shopid;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }

            public String getSendtime() {
                return sendtime;
            }

            public void setSendtime(String sendtime) {
                this.sendtime = sendtime;
            }

            public String getShopphone() {
                return shopphone;
            }

            public void setShopphone(String shopphone) {
                this.shopphone = shopphone;
            }

            public int getOrdertype() {
                return ordertype;
            }

            public void setOrdertype(int ordertype) {
                this.ordertype = ordertype;
            }
        }

        /**
         * One goods line. Nothing here combines goodsnum with either money field; the class only
         * stores the values as given.
         */
        public static class GoodsListBean implements Serializable {
            /**
             * The two money fields are declared here and the remaining fields below their
             * accessors. Declaration order inside a class does not change how Java resolves them.
             */
            private double goodsshopmoney;
            private double goodsmoney;

            public double getGoodsshopmoney() {
                return goodsshopmoney;
            }

            public void setGoodsshopmoney(double goodsshopmoney) {
                this.goodsshopmoney = goodsshopmoney;
            }

            public double getGoodsmoney() {
                return goodsmoney;
            }

            public void setGoodsmoney(double goodsmoney) {
                this.goodsmoney = goodsmoney;
            }

            private String goodsico;
            private String goodsname;
            /**
             * goodsid, goodsnum and goodstype are ints defaulting to 0. A line whose goodsnum is 0
             * therefore cannot be told apart from one whose count was never set.
             */
            private int goodsid;
            private int goodsnum;
            private int goodstype;



            public String getGoodsico() {
                return goodsico;
            }

            public void setGoodsico(String goodsico) {
                this.goodsico = goodsico;
            }

            public int getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(int goodsid) {
                this.goodsid = goodsid;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public int getGoodsnum() {
                return goodsnum;
            }

            public void setGoodsnum(int goodsnum) {
                this.goodsnum = goodsnum;
            }

            public int getGoodstype() {
                return goodstype;
            }

            public void setGoodstype(int goodstype) {
                this.goodstype = goodstype;
            }
        }
    }
}
