/*
 * Holds one timeline entry built through one of three constructors of growing length. With no
 * setters, fields are fixed after construction.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

/**
 * 时间轴条目
 */
public class Model {

    private String title;
    private String content;
    private String imgUrl;
    private String shopname;
    private String ordername;
    private String orderico;
    private int orderid;

    /**
     * Leaves imgUrl, shopname, ordername and orderico null and orderid 0. For example, new
     * Model("t", "c").getOrderid() returns 0, which a caller cannot tell apart from a real id of
     * 0.
     */
    public Model(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * Sets imgUrl but still leaves the order fields null and orderid 0.
     */
    public Model(String title, String content, String imgUrl) {
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
    }

    public Model(String title, String content, String imgUrl, String shopname, String ordername, String orderico, int orderid) {
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.shopname = shopname;
        this.ordername = ordername;
        this.orderico = orderico;
        this.orderid = orderid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShopname() {
        return shopname;
    }

    public String getOrdername() {
        return ordername;
    }

    public String getOrderico() {
        return orderico;
    }

    public int getOrderid() {
        return orderid;
    }
}
