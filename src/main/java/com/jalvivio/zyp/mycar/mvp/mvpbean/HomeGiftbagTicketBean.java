/*
 * Holds a response with two ticket collections under data: a top-level ticketlist, and a gift bag
 * that has an id, a name and its own ticketList. Both ticket classes carry a name, a type code,
 * two money amounts, a discount type and a begin and end time pair. Only the top-level ticket
 * class also has an id.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class HomeGiftbagTicketBean {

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
         * The keys ticketlist and ticketList differ only in letter case and map to different
         * classes, so the two are not interchangeable.
         */
        private List<TicketlistBean> ticketlist;
        private GiftbagMapBean giftbagMap;

        public List<TicketlistBean> getTicketlist() {
            return ticketlist;
        }

        public GiftbagMapBean getGiftbagMap() {
            return giftbagMap;
        }

        /**
         * giftbagMap is null unless populated, so its id, name and tickets are reachable only
         * through a non-null reference.
         */
        public static class GiftbagMapBean {

            private int id;
            private String name;
            private List<TicketListBean> ticketList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<TicketListBean> getTicketList() {
                return ticketList;
            }

            /**
             * Has no id, so a gift-bag ticket cannot be matched to a top-level entry by id. Only
             * the shared fields can be compared.
             */
            public static class TicketListBean {

                private String name;
                private int type;
                private double astrictmoney;
                private double discountsmoney;
                private int discountstype;
                /**
                 * getbegintime and getendtime are longs whose getters gain a doubled "get" prefix
                 * from the field names.
                 */
                private long getbegintime;
                private long getendtime;

                public String getName() {
                    return name;
                }

                public int getType() {
                    return type;
                }

                public double getAstrictmoney() {
                    return astrictmoney;
                }

                public double getDiscountsmoney() {
                    return discountsmoney;
                }

                public int getDiscountstype() {
                    return discountstype;
                }

                public long getGetbegintime() {
                    return getbegintime;
                }

                public long getGetendtime() {
                    return getendtime;
                }
            }
        }

        /**
         * Has the same fields as the gift-bag ticket plus an id, yet it is a separate class, so a
         * method written for one type cannot take the other.
         */
        public static class TicketlistBean {

            private int id;
            private String name;
            private int type;
            private double astrictmoney;
            private double discountsmoney;
            private int discountstype;
            private long getbegintime;
            private long getendtime;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public double getAstrictmoney() {
                return astrictmoney;
            }

            public double getDiscountsmoney() {
                return discountsmoney;
            }

            public int getDiscountstype() {
                return discountstype;
            }

            public long getGetbegintime() {
                return getbegintime;
            }

            public long getGetendtime() {
                return getendtime;
            }
        }
    }
}
