/*
 * Holds a combo-detail response: one DataBean combining a combo's prices and sales count with its
 * shop's contact, location and rating, one comment, and lists of photos, goods and services. The
 * outer class and every nested class implement Serializable, because Java serialization of this
 * object walks all of them; a new nested type without it would make serialization throw
 * NotSerializableException.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.io.Serializable;
import java.util.List;

public class ShopComboDetailBean implements Serializable {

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

    /**
     * id and shopid are separate ints; the shop data sits beside the combo fields rather than in
     * an object of its own.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int shopid;
        private String title;
        private String comboname;
        private double combomoney;
        private double comboshopmoney;
        private int sellnum;
        private String shopname;
        private String address;
        private String area;
        private String phone;
        /**
         * distance, latitude and longitude are doubles that default to 0.0 when absent, which
         * cannot be told apart from a real zero.
         */
        private double distance;
        private double latitude;
        private double longitude;
        /**
         * commentTotal is an int count and commentLevel a double; neither is computed from
         * comment, which holds a single entry.
         */
        private int commentTotal;
        private double commentLevel;
        /**
         * A single CommentBean rather than a list, and it stays null if nothing fills it.
         */
        private CommentBean comment;
        private List<PhotoListBean> photoList;
        /**
         * These goods carry a name, two prices, an icon and num, far more than the id-and-num
         * goods type in ShopDetailsBean, so the two cannot be swapped.
         */
        private List<GoodsListBean> goodsList;
        private List<ServiceListBean> serviceList;

        public int getId() {
            return id;
        }

        public int getShopid() {
            return shopid;
        }

        public String getTitle() {
            return title;
        }

        public String getComboname() {
            return comboname;
        }

        public double getCombomoney() {
            return combomoney;
        }

        public double getComboshopmoney() {
            return comboshopmoney;
        }

        public int getSellnum() {
            return sellnum;
        }

        public String getShopname() {
            return shopname;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getPhone() {
            return phone;
        }

        public double getDistance() {
            return distance;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getCommentTotal() {
            return commentTotal;
        }

        public double getCommentLevel() {
            return commentLevel;
        }

        public CommentBean getComment() {
            return comment;
        }

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        /**
         * Has the same fields as ShopDetailsBean's CommentBean except comboname; level is a
         * double.
         */
        public static class CommentBean implements Serializable {

            private String nice;
            private String commenttime;
            private double level;
            private String url;

            public String getNice() {
                return nice;
            }

            public String getCommenttime() {
                return commenttime;
            }

            public double getLevel() {
                return level;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class GoodsListBean implements Serializable {

            private int id;
            private String goodsname;
            /**
             * goodsmoney and goodsshopmoney are doubles, so sums can carry binary rounding error;
             * for example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double goodsmoney;
            private double goodsshopmoney;
            private String ico;
            private int num;

            public int getId() {
                return id;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public double getGoodsmoney() {
                return goodsmoney;
            }

            public double getGoodsshopmoney() {
                return goodsshopmoney;
            }

            public String getIco() {
                return ico;
            }

            public int getNum() {
                return num;
            }
        }

        /**
         * Wraps one photo String, so photoList holds objects, not Strings; ShopDetailsBean's
         * PhotoListBean has the same shape but is a different type.
         */
        public static class PhotoListBean implements Serializable {

            private String photo;

            public String getPhoto() {
                return photo;
            }
        }

        /**
         * Each service has one price, shopmoney, where each goods entry carries two.
         */
        public static class ServiceListBean implements Serializable {

            private String servicename;
            private String ico;
            private double shopmoney;

            public String getServicename() {
                return servicename;
            }

            public String getIco() {
                return ico;
            }

            public double getShopmoney() {
                return shopmoney;
            }
        }
    }
}
