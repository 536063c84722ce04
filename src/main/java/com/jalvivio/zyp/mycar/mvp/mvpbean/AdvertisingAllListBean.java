/*
 * Holds one response with three lists under data: advertising entries and two category lists. No
 * class here assigns its own fields, so anything absent reads as null for lists and strings and 0
 * for numbers. Callers check each list for null before iterating.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class AdvertisingAllListBean {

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
     * Each list may be null on its own. For example, data carrying only advertisingList leaves
     * both category getters returning null.
     */
    public static class DataBean {

        private List<AdvertisingListBean> advertisingList;
        private List<CategoryListBean> categoryList;
        private List<CategoryShopListBean> categoryShopList;

        public List<AdvertisingListBean> getAdvertisingList() {
            return advertisingList;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public List<CategoryShopListBean> getCategoryShopList() {
            return categoryShopList;
        }

        /**
         * Has the same fields as AdvertisingListBean.DataBean plus an extra type field, but it is
         * a separate class, so an entry from here cannot be passed where that type is expected.
         */
        public static class AdvertisingListBean {

            private int correlationid;
            private int gototype;
            private int id;
            private int levels;
            private String link;
            private String title;
            private int type;
            private String url;

            public int getCorrelationid() {
                return correlationid;
            }

            public int getGototype() {
                return gototype;
            }

            public int getId() {
                return id;
            }

            public int getLevels() {
                return levels;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * CategoryListBean and CategoryShopListBean have identical fields yet are distinct types,
         * so code handling both must be written for each or convert between them.
         */
        public static class CategoryListBean {

            private int categoryid;
            private int categorylevel;
            private String ico;
            private String showname;

            public int getCategoryid() {
                return categoryid;
            }

            public int getCategorylevel() {
                return categorylevel;
            }

            public String getIco() {
                return ico;
            }

            public String getShowname() {
                return showname;
            }
        }

        public static class CategoryShopListBean {

            private int categoryid;
            private int categorylevel;
            private String ico;
            private String showname;

            public int getCategoryid() {
                return categoryid;
            }

            public int getCategorylevel() {
                return categorylevel;
            }

            public String getIco() {
                return ico;
            }

            public String getShowname() {
                return showname;
            }
        }
    }
}
