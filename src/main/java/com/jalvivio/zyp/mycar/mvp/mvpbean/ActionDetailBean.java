/*
 * Data holder for an action detail response: a message and code at the top, one action object, and
 * inside it a ticket and a gift whose list holds gift tickets. Nothing here parses, validates or
 * computes; every getter returns the field as stored and every setter replaces it, so values
 * depend wholly on whoever fills the objects. The nested types are static, so each can be created
 * on its own without an enclosing instance. Object fields start null and primitive fields start 0
 * until set.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class ActionDetailBean {

    /**
     * Message text of the response; null until setMsg runs, and no check rejects null or empty
     * text.
     */
    private String msg;
    /**
     * Plain int, so a new bean reads 0 before setCode runs, and an absent code cannot be told
     * apart from a real 0.
     */
    private int code;
    /**
     * The single action object; callers reading getAction().getTitle() must first check for null,
     * since nothing here guarantees it was set.
     */
    private ActionBean action;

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

    public ActionBean getAction() {
        return action;
    }

    public void setAction(ActionBean action) {
        this.action = action;
    }

    /**
     * Static nested class holding one action's fields; being static, it needs no ActionDetailBean
     * instance to be built, so it can exist and be passed around alone.
     */
    public static class ActionBean {

        private String homephoto;
        /**
         * The id here and the gift object below are separate fields that nothing ties together:
         * setGift leaves giftbagid as it was, and setGiftbagid leaves gift as it was.
         */
        private int giftbagid;
        private GiftBean gift;
        private String title;
        /**
         * Same as the gift pair: ticket and ticketid are set independently, so either can change
         * without the other.
         */
        private TicketBean ticket;
        /**
         * long, so values beyond the int limit of 2147483647 fit; no check makes endtime come
         * after starttime, so a start of 200 and an end of 100 are both stored unchanged.
         */
        private long endtime;
        private int actionid;
        private long starttime;
        /**
         * Because the field name itself begins with get, its accessors become getGetstatus and
         * setGetstatus; any code that matches accessors or fields by name relies on this exact
         * spelling.
         */
        private int getstatus;
        private String description;
        private int ticketid;


        /**
         * Returns the stored reference rather than a copy, so changes made on the returned gift
         * show up in this action.
         */
        public GiftBean getGift() {
            return gift;
        }

        /**
         * Stores the given reference as is; passing null clears the gift.
         */
        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public TicketBean getTicket() {
            return ticket;
        }

        public void setTicket(TicketBean ticket) {
            this.ticket = ticket;
        }

        public int getGiftbagid() {
            return giftbagid;
        }

        public void setGiftbagid(int giftbagid) {
            this.giftbagid = giftbagid;
        }

        public String getHomephoto() {
            return homephoto;
        }

        public void setHomephoto(String homephoto) {
            this.homephoto = homephoto;
        }


        public int getGetstatus() {
            return getstatus;
        }

        public void setGetstatus(int getstatus) {
            this.getstatus = getstatus;
        }


        /**
         * actionid is an int set only through setActionid; nothing here assigns or generates it.
         */
        public int getActionid() {
            return actionid;
        }

        public void setActionid(int actionid) {
            this.actionid = actionid;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }


        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getStarttime() {
            return starttime;
        }

        public void setStarttime(long starttime) {
            this.starttime = starttime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTicketid() {
            return ticketid;
        }

        public void setTicketid(int ticketid) {
            this.ticketid = ticketid;
        }

        /**
         * Static nested ticket type with the same 24 fields, same names and same types as
         * GiftTicketBean, yet a distinct class: an instance of one cannot be used where the other
         * is expected, so turning one into the other means copying field by field.
         */
        public static class TicketBean {

            private int shoptype;
            private int discountsmoney;
            private int usertype;
            private int astricttype;
            /**
             * Two begin/end pairs are kept, this one and usebegintime/useendtime further down;
             * none is checked against the others, so any order of values is accepted.
             */
            private long getbegintime;
            private long getendtime;
            private int duepushday;
            private String description;
            private long useendtime;
            private int totalnum;
            private long createtime;
            /**
             * As with getstatus in the action, names starting with get yield doubled accessors
             * such as getGetnum, getGetbegintime and getGetendtime.
             */
            private int getnum;
            private int combotype;
            private int id;
            private int discountstype;
            /**
             * Spelled endmoeny as it stands; the accessors follow that spelling, so renaming the
             * field means renaming getEndmoeny and setEndmoeny too, and any name-based mapping
             * must follow.
             */
            private int endmoeny;
            private int sorts;
            private int categoryid;
            private String name;
            private int useday;
            /**
             * The money fields here are int, so they hold whole values only and 12.5 cannot be
             * stored, while the coupon-center list bean keeps fields of the same names as double.
             */
            private int astrictmoney;
            private int beginmoney;
            private long usebegintime;
            private int status;

            public int getAstrictmoney() {
                return astrictmoney;
            }

            public void setAstrictmoney(int astrictmoney) {
                this.astrictmoney = astrictmoney;
            }

            public int getAstricttype() {
                return astricttype;
            }

            public void setAstricttype(int astricttype) {
                this.astricttype = astricttype;
            }

            public long getGetendtime() {
                return getendtime;
            }

            public void setGetendtime(long getendtime) {
                this.getendtime = getendtime;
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

            public long getUsebegintime() {
                return usebegintime;
            }

            public void setUsebegintime(long usebegintime) {
                this.usebegintime = usebegintime;
            }

            public int getEndmoeny() {
                return endmoeny;
            }

            public void setEndmoeny(int endmoeny) {
                this.endmoeny = endmoeny;
            }

            public int getTotalnum() {
                return totalnum;
            }

            public void setTotalnum(int totalnum) {
                this.totalnum = totalnum;
            }

            /**
             * Ticket id as stored; it is a separate value from the action's ticketid field, so the
             * two can disagree.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getUseday() {
                return useday;
            }

            public void setUseday(int useday) {
                this.useday = useday;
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

            public int getDiscountsmoney() {
                return discountsmoney;
            }

            public void setDiscountsmoney(int discountsmoney) {
                this.discountsmoney = discountsmoney;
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

            public int getGetnum() {
                return getnum;
            }

            public void setGetnum(int getnum) {
                this.getnum = getnum;
            }

            public int getBeginmoney() {
                return beginmoney;
            }

            public void setBeginmoney(int beginmoney) {
                this.beginmoney = beginmoney;
            }

            public int getDuepushday() {
                return duepushday;
            }

            public void setDuepushday(int duepushday) {
                this.duepushday = duepushday;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Gift type holding its own fields plus a list of gift tickets; that list is the only
         * collection in this response.
         */
        public static class GiftBean {

            private int usertype;
            private long createtime;
            private String description;
            private int totalnum;
            private int id;
            private String name;
            private int sorts;
            private int status;
            /**
             * May be null when never set; callers looping over getGiftTicket() should check for
             * null first, while an empty list simply yields no iterations.
             */
            private List<GiftTicketBean> giftTicket;

            /**
             * createtime is a long here as in the ticket classes, unlike the String times in the
             * order query bean.
             */
            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public int getTotalnum() {
                return totalnum;
            }

            public void setTotalnum(int totalnum) {
                this.totalnum = totalnum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSorts() {
                return sorts;
            }

            public void setSorts(int sorts) {
                this.sorts = sorts;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Hands back the stored list itself, so adding or removing through the result changes
             * this gift's list.
             */
            public List<GiftTicketBean> getGiftTicket() {
                return giftTicket;
            }

            /**
             * Keeps the caller's list object rather than a copy, so later edits the caller makes
             * to that list are seen through this bean.
             */
            public void setGiftTicket(List<GiftTicketBean> giftTicket) {
                this.giftTicket = giftTicket;
            }

            /**
             * Gift ticket entries, reached as ActionDetailBean.ActionBean.GiftBean.GiftTicketBean;
             * the field set matches TicketBean one for one, so the notes on that class about
             * separate begin/end pairs, doubled get accessors and int money fields hold here too.
             */
            public static class GiftTicketBean {

                private int shoptype;
                private int discountsmoney;
                private int usertype;
                private int astricttype;
                /**
                 * getbegintime/getendtime and usebegintime/useendtime are four independent longs;
                 * nothing relates them to the action's starttime and endtime either.
                 */
                private long getbegintime;
                private long getendtime;
                private int duepushday;
                private String description;
                private long useendtime;
                private int totalnum;
                private long createtime;
                private int getnum;
                private int combotype;
                private int id;
                private int discountstype;
                private int endmoeny;
                private int sorts;
                private int categoryid;
                private String name;
                private int useday;
                private int astrictmoney;
                private int beginmoney;
                private long usebegintime;
                /**
                 * Status for this gift ticket alone; it is stored apart from the gift's status and
                 * the action's getstatus, so each can differ.
                 */
                private int status;

                public int getAstrictmoney() {
                    return astrictmoney;
                }

                public void setAstrictmoney(int astrictmoney) {
                    this.astrictmoney = astrictmoney;
                }

                public int getAstricttype() {
                    return astricttype;
                }

                public void setAstricttype(int astricttype) {
                    this.astricttype = astricttype;
                }

                public long getGetendtime() {
                    return getendtime;
                }

                public void setGetendtime(long getendtime) {
                    this.getendtime = getendtime;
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

                public long getUsebegintime() {
                    return usebegintime;
                }

                public void setUsebegintime(long usebegintime) {
                    this.usebegintime = usebegintime;
                }

                public int getEndmoeny() {
                    return endmoeny;
                }

                public void setEndmoeny(int endmoeny) {
                    this.endmoeny = endmoeny;
                }

                public int getTotalnum() {
                    return totalnum;
                }

                public void setTotalnum(int totalnum) {
                    this.totalnum = totalnum;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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

                public int getUseday() {
                    return useday;
                }

                public void setUseday(int useday) {
                    this.useday = useday;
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

                public int getDiscountsmoney() {
                    return discountsmoney;
                }

                public void setDiscountsmoney(int discountsmoney) {
                    this.discountsmoney = discountsmoney;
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

                public int getGetnum() {
                    return getnum;
                }

                public void setGetnum(int getnum) {
                    this.getnum = getnum;
                }

                public int getBeginmoney() {
                    return beginmoney;
                }

                public void setBeginmoney(int beginmoney) {
                    this.beginmoney = beginmoney;
                }

                public int getDuepushday() {
                    return duepushday;
                }

                public void setDuepushday(int duepushday) {
                    this.duepushday = duepushday;
                }

                /**
                 * Reads this gift ticket's own int status, 0 if setStatus never ran.
                 */
                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
