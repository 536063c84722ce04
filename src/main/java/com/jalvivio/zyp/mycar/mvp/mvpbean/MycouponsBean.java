/*
 * Holds a coupon list response made of a status code, a message and a list of GiftbagBean entries.
 * Each entry describes one coupon through money amounts, int type codes, long time bounds and int
 * day counts. Every method is a plain accessor with no checks or derived values, so any rule about
 * when a coupon applies lives in the callers. Unset fields keep Java defaults: null for
 * references, 0 for numbers.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class MycouponsBean {

    private int code;
    private String msg;
    /**
     * The field name is capitalised, while its accessors are getGiftbag and setGiftbag. The same
     * list reference is stored and returned, and it is null until set.
     */
    private List<GiftbagBean> Giftbag;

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

    public List<GiftbagBean> getGiftbag() {
        return Giftbag;
    }

    public void setGiftbag(List<GiftbagBean> Giftbag) {
        this.Giftbag = Giftbag;
    }

    public static class GiftbagBean {

        /**
         * Both money fields are doubles, so arithmetic on them follows binary floating point. For
         * example, 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
         */
        private double astrictmoney;
        private int astricttype;
        private int discountstype;
        private int categoryid;
        private int combotype;
        /**
         * The time bounds are longs and the day counts are ints, all 0 when absent. No method
         * relates them, so nothing here checks that an end time comes after a begin time.
         */
        private long useendtime;
        private int shoptype;
        private String description;
        /**
         * This type field is a String, while the other type fields are ints. Comparisons on it
         * need equals, because == on Strings tests identity, not content.
         */
        private String type;
        private double discountsmoney;
        private int id;
        private long usebegintime;
        private long getbegintime;
        private String name;
        private int duepushday;
        private int useday;

        /**
         * These accessors for loadType sit above its declaration. Java resolves field names across
         * the whole class body, so the order has no effect. loadType is a plain int that defaults
         * to 0.
         */
        public int getLoadType() {
            return loadType;
        }

        public void setLoadType(int loadType) {
            this.loadType = loadType;
        }

        private int loadType;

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

        public int getDiscountstype() {
            return discountstype;
        }

        public void setDiscountstype(int discountstype) {
            this.discountstype = discountstype;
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

        public int getShoptype() {
            return shoptype;
        }

        public void setShoptype(int shoptype) {
            this.shoptype = shoptype;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public void setUseday(int useday) {
            this.useday = useday;
        }
    }
}
