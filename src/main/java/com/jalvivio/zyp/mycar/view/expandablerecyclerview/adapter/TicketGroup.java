/*
 * Holds one child row under an order. A type 1 row carries a coupon code, quantity and order id
 * that PayServiceAdapter turns into display text and a QR payload. Any other type carries
 * TicketItem rows shown as a nested list.
 */
package com.jalvivio.zyp.mycar.view.expandablerecyclerview.adapter;

import java.util.List;

/**
 * 支付后二级列表数据
 */

public class TicketGroup {

    private String couponCode;
    /**
     * PayServiceAdapter checks only for 1; every other value selects the item list branch.
     */
    private int type;
    /**
     * Read only for rows whose type is not 1, and must be non-null there, because the adapter
     * calls size() on it.
     */
    private List<TicketItem> items;
    private int quantity;
    private int orderId;

    public String getCouponCode() {
        return couponCode;
    }

    public int getType() {
        return type;
    }

    public int getQuantity() {
        return quantity;
    }

    public TicketGroup(String couponCode, int type, List<TicketItem> items, int quantity, int orderId) {
        this.couponCode = couponCode;
        this.type = type;
        this.items = items;
        this.quantity = quantity;
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<TicketItem> getItems() {
        return items;
    }

    /**
     * One purchased line in the nested list. Price is kept as text, and each field is copied
     * unchanged into a Model by PayServiceAdapter.
     */
    public static class TicketItem {
        private String name;
        private String spec;
        private String price;
        private String time;
        private String address;
        private int count;

        /**
         * The five String parameters are adjacent, so swapping any two of them compiles and only
         * shows up as text in the wrong column.
         */
        public TicketItem(String name, String spec, String price, String time, String address,int count) {
            this.name = name;
            this.spec = spec;
            this.price = price;
            this.time = time;
            this.address = address;
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public String getSpec() {
            return spec;
        }

        public String getPrice() {
            return price;
        }

        public String getTime() {
            return time;
        }

        public String getAddress() {
            return address;
        }

        public int getCount() {
            return count;
        }
    }
}
