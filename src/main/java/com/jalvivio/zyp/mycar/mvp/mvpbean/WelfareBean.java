/*
 * Read-only reply holding a list of shop entries, each with address text, opening times, a
 * distance, a rating, status fields and its own list of combos. Each combo has names, two prices,
 * a sales count and a goods list typed as ShopDetailsBean's goods entry, so both replies share one
 * goods shape. Only getters exist, and nothing here builds or checks a list, so any of them may be
 * null or empty.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class WelfareBean {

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

        private String area;
        /**
         * Opening and closing times are kept as unparsed strings, and no time comparison happens
         * in this class.
         */
        private String beginshoptime;
        private String endshoptime;
        private String address;
        private String shopnice;
        /**
         * distance and commentLevel are plain doubles, and this class checks neither their unit
         * nor their range.
         */
        private double distance;
        private String ico;
        private String shopname;
        /**
         * shoptimestatus, linkageStatus and level are stored as given; no meaning is attached to
         * their values here.
         */
        private int shoptimestatus;
        private int id;
        private double commentLevel;
        private boolean linkageStatus;
        private int level;
        private List<ComboListBean> comboList;

        public String getArea() {
            return area;
        }

        public String getBeginshoptime() {
            return beginshoptime;
        }

        public String getEndshoptime() {
            return endshoptime;
        }

        public String getAddress() {
            return address;
        }

        public String getShopnice() {
            return shopnice;
        }

        public double getDistance() {
            return distance;
        }

        public String getIco() {
            return ico;
        }

        public String getShopname() {
            return shopname;
        }

        public int getShoptimestatus() {
            return shoptimestatus;
        }

        public int getId() {
            return id;
        }

        public double getCommentLevel() {
            return commentLevel;
        }

        public boolean isLinkageStatus() {
            return linkageStatus;
        }

        public int getLevel() {
            return level;
        }

        public List<ComboListBean> getComboList() {
            return comboList;
        }

        public static class ComboListBean {

            /**
             * combomoney and comboshopmoney are independent doubles; neither is derived from the
             * other here.
             */
            private double combomoney;
            private String comboname;
            private int id;
            private String title;
            private int sellnum;
            private double comboshopmoney;
            // Not read here: the combo goes on as JSON to ShopServiceDetailsActivity, which reads them.
            private int serviceid;
            /**
             * Reuses ShopDetailsBean's goods type, so any change to that class also changes what
             * this list holds.
             */
            private List<ShopDetailsBean.DataBean.ComboListBean.GoodsListBean> goodsList;

            public double getCombomoney() {
                return combomoney;
            }

            public String getComboname() {
                return comboname;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getSellnum() {
                return sellnum;
            }

            public double getComboshopmoney() {
                return comboshopmoney;
            }
        }
    }
}
