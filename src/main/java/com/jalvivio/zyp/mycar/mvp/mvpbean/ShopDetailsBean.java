/*
 * Holds a shop-detail response: one DataBean with the shop's contact, hours, location and ratings,
 * a single comment, and lists of photos and combos, where each combo lists goods by id and num.
 * Every class here implements Serializable, so the whole tree can go through Java serialization.
 * NearbyShopBean borrows the nested goods type, so edits to it reach that file too.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.io.Serializable;
import java.util.List;

public class ShopDetailsBean implements Serializable {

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

    public static class DataBean implements Serializable {

        private int id;
        private String shopname;
        private String address;
        private String phone;
        private String beginshoptime;
        private String endshoptime;
        /**
         * linkageStatus is a boolean, so its getter is isLinkageStatus, not getLinkageStatus.
         */
        private boolean linkageStatus;
        /**
         * distance is a double here but an int in NearbyShopBean.
         */
        private double distance;
        private double latitude;
        private double longitude;
        /**
         * level is an int and commentLevel a double; they are separate fields, and neither is
         * derived from the other.
         */
        private int level;
        private double commentLevel;
        private int commentTotal;
        /**
         * One CommentBean, not a list; it stays null if nothing fills it.
         */
        private CommentBean comment;
        private List<PhotoListBean> photoList;
        private List<ComboListBean> comboList;

        public int getId() {
            return id;
        }

        public String getShopname() {
            return shopname;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getBeginshoptime() {
            return beginshoptime;
        }

        public String getEndshoptime() {
            return endshoptime;
        }

        public boolean isLinkageStatus() {
            return linkageStatus;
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

        public int getLevel() {
            return level;
        }

        public double getCommentLevel() {
            return commentLevel;
        }

        public int getCommentTotal() {
            return commentTotal;
        }

        public CommentBean getComment() {
            return comment;
        }

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public List<ComboListBean> getComboList() {
            return comboList;
        }

        /**
         * Unlike NearbyShopBean's combo there is no title, but serviceid and goodsList have
         * getters here.
         */
        public static class ComboListBean implements Serializable {

            private int id;
            private int serviceid;
            private String comboname;
            private double combomoney;
            private double comboshopmoney;
            private int sellnum;
            /**
             * Each goods entry gives only an id and a num and holds no name or price.
             */
            private List<GoodsListBean> goodsList;

            public int getId() {
                return id;
            }

            public int getServiceid() {
                return serviceid;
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

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            /**
             * Also serves as the element type of NearbyShopBean's combo goodsList, so adding or
             * renaming a field here changes both.
             */
            public static class GoodsListBean implements Serializable {

                private int id;
                private int num;

                public int getId() {
                    return id;
                }

                public int getNum() {
                    return num;
                }
            }
        }

        /**
         * Carries comboname on top of the fields in ShopComboDetailBean's CommentBean.
         */
        public static class CommentBean implements Serializable {

            private String comboname;
            private String nice;
            private String commenttime;
            private double level;
            private String url;

            public String getComboname() {
                return comboname;
            }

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

        /**
         * Same shape as ShopComboDetailBean's PhotoListBean, yet a separate type, so a list of one
         * cannot be assigned to a list of the other.
         */
        public static class PhotoListBean implements Serializable {

            private String photo;

            public String getPhoto() {
                return photo;
            }
        }
    }
}
