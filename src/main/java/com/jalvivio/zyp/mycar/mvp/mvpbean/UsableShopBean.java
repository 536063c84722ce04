/*
 * Holds a response made of a message, an integer code and a list of shop entries. Each shop entry
 * nests a list of combos, and each combo nests a list of goods. All three levels are plain mutable
 * holders: fields start at Java defaults (null for strings and lists, 0, 0.0, false) and change
 * only through the setters, which do no validation or copying. Several double fields
 * (commentLevel, combomoney, combolevel, comboshopmoney) are written by setters that take int, so
 * a value set through them is always a whole number widened to double.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class UsableShopBean {

    /**
     * Status text and status code of the response, the same msg and code pair that the presenters
     * in this document test against 200 and 401 on their own beans.
     */
    private String msg;
    private int code;
    /**
     * Stays null until setData is called. getData returns this same reference, so a caller who
     * changes the returned list also changes the bean.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One shop entry. Its open and close times are held as strings and its distance as an int; the
     * bean does no parsing or unit conversion.
     */
    public static class DataBean {

        private String area;
        private String beginshoptime;
        private int distance;
        private String ico;
        private int id;
        private int level;
        /**
         * A primitive boolean, so it reads false when never set.
         */
        private boolean linkageStatus;
        private String shoplabel;
        private String endshoptime;
        private String shopname;
        private int shoptimestatus;
        private String shopnice;
        /**
         * The field is a double but its only setter takes an int. A value of 4 passed through
         * setCommentLevel reads back as 4.0.
         */
        private double commentLevel;
        private String address;
        /**
         * The nested combo list for this shop. It is null until set and is returned by reference.
         */
        private List<ComboListBean> comboList;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getEndshoptime() {
            return endshoptime;
        }

        public void setEndshoptime(String endshoptime) {
            this.endshoptime = endshoptime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getShopnice() {
            return shopnice;
        }

        public void setShopnice(String shopnice) {
            this.shopnice = shopnice;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getBeginshoptime() {
            return beginshoptime;
        }

        public void setBeginshoptime(String beginshoptime) {
            this.beginshoptime = beginshoptime;
        }

        public String getShoplabel() {
            return shoplabel;
        }

        public void setShoplabel(String shoplabel) {
            this.shoplabel = shoplabel;
        }

        public String getIco() {
            return ico;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public int getShoptimestatus() {
            return shoptimestatus;
        }

        public void setShoptimestatus(int shoptimestatus) {
            this.shoptimestatus = shoptimestatus;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getCommentLevel() {
            return commentLevel;
        }

        public void setCommentLevel(int commentLevel) {
            this.commentLevel = commentLevel;
        }

        public boolean isLinkageStatus() {
            return linkageStatus;
        }

        public void setLinkageStatus(boolean linkageStatus) {
            this.linkageStatus = linkageStatus;
        }


        public List<ComboListBean> getComboList() {
            return comboList;
        }

        public void setComboList(List<ComboListBean> comboList) {
            this.comboList = comboList;
        }

        /**
         * One combo inside a shop. It carries prices and levels as doubles, plain int identifiers,
         * and its own nested list of goods.
         */
        public static class ComboListBean {

            /**
             * combomoney, combolevel and comboshopmoney are doubles, yet setCombomoney,
             * setCombolevel and setComboshopmoney each take an int. Values set from code are
             * therefore whole numbers, for example 25 becomes 25.0.
             */
            private double combomoney;
            private String comboname;
            private double combolevel;
            private double comboshopmoney;
            private int servicelevel;
            private int shoptype;
            private int id;
            private String title;
            private int serviceid;

            public double getCombomoney() {
                return combomoney;
            }

            /**
             * The int parameter widens to double on assignment, so the stored value has no
             * fractional part.
             */
            public void setCombomoney(int combomoney) {
                this.combomoney = combomoney;
            }

            public String getComboname() {
                return comboname;
            }

            public void setComboname(String comboname) {
                this.comboname = comboname;
            }

            public double getCombolevel() {
                return combolevel;
            }

            public void setCombolevel(int combolevel) {
                this.combolevel = combolevel;
            }

            public double getComboshopmoney() {
                return comboshopmoney;
            }

            public void setComboshopmoney(int comboshopmoney) {
                this.comboshopmoney = comboshopmoney;
            }

            public int getServicelevel() {
                return servicelevel;
            }

            public void setServicelevel(int servicelevel) {
                this.servicelevel = servicelevel;
            }

            public int getShoptype() {
                return shoptype;
            }

            public void setShoptype(int shoptype) {
                this.shoptype = shoptype;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getServiceid() {
                return serviceid;
            }

            public void setServiceid(int serviceid) {
                this.serviceid = serviceid;
            }

            /**
             * These fields are declared after the earlier accessors; field order has no effect on
             * how the class behaves.
             */
            private int categoryid;
            private int sellnum;
            /**
             * The goods nested under this combo. It is null until setGoodsList is called.
             */
            private List<GoodsListBean> goodsList;

            public int getCategoryid() {
                return categoryid;
            }

            public void setCategoryid(int categoryid) {
                this.categoryid = categoryid;
            }

            public int getSellnum() {
                return sellnum;
            }

            public void setSellnum(int sellnum) {
                this.sellnum = sellnum;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * One goods line inside a combo. Unlike the combo prices, goodsmoney and
             * goodsshopmoney are stored as ints.
             */
            public static class GoodsListBean {

                /**
                 * The goods carry their own categoryid and shopid, separate from the combo's
                 * categoryid and the enclosing shop's id.
                 */
                private int categoryid;
                private int goodslevel;
                private int goodsmoney;
                private int goodsshopmoney;
                private int id;
                private int num;
                private int shopid;
                private int sorts;

                public int getGoodsshopmoney() {
                    return goodsshopmoney;
                }

                public void setGoodsshopmoney(int goodsshopmoney) {
                    this.goodsshopmoney = goodsshopmoney;
                }

                public int getGoodsmoney() {
                    return goodsmoney;
                }

                public void setGoodsmoney(int goodsmoney) {
                    this.goodsmoney = goodsmoney;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public int getGoodslevel() {
                    return goodslevel;
                }

                public void setGoodslevel(int goodslevel) {
                    this.goodslevel = goodslevel;
                }

                public int getShopid() {
                    return shopid;
                }

                public void setShopid(int shopid) {
                    this.shopid = shopid;
                }

                public int getSorts() {
                    return sorts;
                }

                public void setSorts(int sorts) {
                    this.sorts = sorts;
                }

                public int getCategoryid() {
                    return categoryid;
                }

                public void setCategoryid(int categoryid) {
                    this.categoryid = categoryid;
                }
            }
        }
    }
}
