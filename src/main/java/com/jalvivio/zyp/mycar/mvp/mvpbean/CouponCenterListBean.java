/*
 * Data holder for the coupon center list: a message, a code and a list of coupon entries, each
 * with its own money, time, count and type fields. All accessors read or replace fields directly,
 * with no parsing or checks, so the list and its entries hold exactly what was set.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class CouponCenterListBean {

    private String msg;
    private int code;
    /**
     * The field starts with a lowercase l, but its accessors capitalize it as
     * getLGeneralVolumeList and setLGeneralVolumeList; name-based lookups must account for that
     * difference.
     */
    private List<LGeneralVolumeListBean> lGeneralVolumeList;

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

    /**
     * Returns the stored list itself, null if never set; check before iterating, and edits through
     * the result change this bean.
     */
    public List<LGeneralVolumeListBean> getLGeneralVolumeList() {
        return lGeneralVolumeList;
    }

    public void setLGeneralVolumeList(List<LGeneralVolumeListBean> lGeneralVolumeList) {
        this.lGeneralVolumeList = lGeneralVolumeList;
    }

    /**
     * Coupon entry; unlike the ticket classes in the action detail bean it has type and state but
     * no shoptype, sorts, beginmoney or status.
     */
    public static class LGeneralVolumeListBean {

        /**
         * The three money fields here are double, so fractional values such as 12.5 fit, whereas
         * the same-named fields in the action detail tickets are int; copying from here into those
         * needs a cast that drops the fraction.
         */
        private double astrictmoney;
        private int astricttype;
        private long createtime;
        private String description;
        private double discountsmoney;
        private int discountstype;
        private int duepushday;
        private double endmoeny;
        /**
         * getbegintime/getendtime and usebegintime/useendtime are two unrelated long pairs; no
         * code here checks that an end follows its begin.
         */
        private long getbegintime;
        private long getendtime;
        private int getnum;
        private int id;
        private String name;
        private int totalnum;
        /**
         * type is stored as a String exactly as given; no set of allowed values is enforced.
         */
        private String type;
        private long usebegintime;
        private int useday;
        private long useendtime;
        private int usertype;
        private int combotype;
        private int categoryid;
        /**
         * state is an int starting at 0, read through getState; nothing here limits its range.
         */
        private int state;

        public double getAstrictmoney() {
            return astrictmoney;
        }

        public void setAstrictmoney(double astrictmoney) {
            this.astrictmoney = astrictmoney;
        }

        public int getAstricttype() {
            return astricttype;
        }

        public void setAstricttype(int astricttype) {
            this.astricttype = astricttype;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getDiscountstype() {
            return discountstype;
        }

        public void setDiscountstype(int discountstype) {
            this.discountstype = discountstype;
        }

        public long getGetendtime() {
            return getendtime;
        }

        public void setGetendtime(long getendtime) {
            this.getendtime = getendtime;
        }

        public int getCombotype() {
            return combotype;
        }

        public void setCombotype(int combotype) {
            this.combotype = combotype;
        }

        public long getUseendtime() {
            return useendtime;
        }

        public void setUseendtime(long useendtime) {
            this.useendtime = useendtime;
        }

        public int getUsertype() {
            return usertype;
        }

        public void setUsertype(int usertype) {
            this.usertype = usertype;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public double getDiscountsmoney() {
            return discountsmoney;
        }

        public void setDiscountsmoney(double discountsmoney) {
            this.discountsmoney = discountsmoney;
        }

        public long getUsebegintime() {
            return usebegintime;
        }

        public void setUsebegintime(long usebegintime) {
            this.usebegintime = usebegintime;
        }

        public double getEndmoeny() {
            return endmoeny;
        }

        public void setEndmoeny(double endmoeny) {
            this.endmoeny = endmoeny;
        }

        public int getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(int totalnum) {
            this.totalnum = totalnum;
        }

        public long getGetbegintime() {
            return getbegintime;
        }

        public void setGetbegintime(long getbegintime) {
            this.getbegintime = getbegintime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The accessor name doubles the get prefix because the field itself is getnum.
         */
        public int getGetnum() {
            return getnum;
        }

        public void setGetnum(int getnum) {
            this.getnum = getnum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getDuepushday() {
            return duepushday;
        }

        public void setDuepushday(int duepushday) {
            this.duepushday = duepushday;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public int getUseday() {
            return useday;
        }

        /**
         * Last setter; like all the others it overwrites without validation, so a negative useday
         * is kept as is.
         */
        public void setUseday(int useday) {
            this.useday = useday;
        }
    }
}
