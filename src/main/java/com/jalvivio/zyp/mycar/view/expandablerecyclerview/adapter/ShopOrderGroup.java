/*
 * Holds the data for one paid order row and its list of child tickets, and exposes those children
 * through the expandable adapter's group contract. PayServiceAdapter reads the display fields
 * through the getters and reaches each TicketGroup through getChild.
 */
package com.jalvivio.zyp.mycar.view.expandablerecyclerview.adapter;

import com.jalvivio.zyp.mycar.view.expandable.BaseExpandableAdapter;

import java.util.List;

public class ShopOrderGroup implements BaseExpandableAdapter.GroupItem {

    //一级列表数据
    private String shopName;
    private String brandName;
    private String orderTime;
    private String payTradeNo;
    private int payMethod;
    private String shopId;
    private double payPrice;
    private int status;
    private String shopAddress;
    private String orderNumber;
    private int orderId;
    private double distance;
    private double latitude;
    private double longitude;
    /**
     * Must be non-null, because getChildCount and getSubItem call methods on it directly.
     */
    private List<TicketGroup> subItems;

    /**
     * The child list comes first and brandName last; many String and double parameters sit next to
     * each other, so passing them in the wrong order still compiles and only shows up as wrong
     * text or coordinates.
     */
    public ShopOrderGroup(List<TicketGroup> entities, String shopName, String orderTime, String payTradeNo, int payMethod, String shopId, double payPrice, int status, String shopAddress, String orderNumber, int orderId, double distance, double latitude, double longitude, String brandName) {
        this.subItems = entities;
        this.shopName = shopName;
        this.orderTime = orderTime;
        this.payTradeNo = payTradeNo;
        this.payMethod = payMethod;
        this.shopId = shopId;
        this.payPrice = payPrice;
        this.status = status;
        this.shopAddress = shopAddress;
        this.orderNumber = orderNumber;
        this.orderId = orderId;
        this.distance = distance;
        this.latitude = latitude;
        this.longitude = longitude;
        this.brandName = brandName;
    }

    @Override
    public int getChildCount() {
        return subItems.size();
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    @Override
    public Object getChild(int i) {
        return getSubItem(i);
    }

    /**
     * An index at or past the end returns null instead of throwing: with two tickets, index 2
     * gives null. A negative index is still passed to List.get and throws.
     */
    public TicketGroup getSubItem(int index) {
        return subItems.size() <= index ? null : subItems.get(index);
    }

    public String getBrandName() {
        return brandName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayTradeNo() {
        return payTradeNo;
    }

    public double getPayPrice() {
        return payPrice;
    }


    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderId() {
        return orderId;
    }

    public double getDistance() {
        return distance;
    }

    public String getShopName() {
        return shopName;
    }


    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

}
