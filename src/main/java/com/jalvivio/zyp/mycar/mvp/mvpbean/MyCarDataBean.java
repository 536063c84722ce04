/*
 * Holds one selected car as 19 fields that are set once through the constructor and read through
 * getters. There are no setters, so the class offers no way to change an instance after it is
 * built, and the constructor derives carid rather than taking it as a parameter.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

/**
 * 用户选中的车辆（本地缓存）。carid 与 cartypeid 都是车型 id，id 是车库记录 id
 */
public class MyCarDataBean {

    private String gastype;
    private String createtime;
    private String year;
    private String brandname;
    private int carid;
    private int cartypeid;
    private String seriesname;
    private String vatnum;
    /**
     * price is kept as text, so any numeric use needs the caller to parse it.
     */
    private String price;
    private String name;
    private String displacement;
    private int id;
    private int categoryid;
    private int oiltype;
    private String oilsize;
    private String photo;
    private String oilparam1;
    private String oilparam2;
    private String oilparam3;

    /**
     * Takes 18 values with many adjacent Strings, so a swapped pair such as year and brandname
     * still compiles; match callers to this order, which differs from the field order (cartypeid
     * comes fifth, id eleventh).
     */
    public MyCarDataBean(String gastype, String createtime, String year, String brandname, int cartypeid, String seriesname, String vatnum, String price, String name, String displacement, int id, int categoryid, int oiltype, String oilsize, String photo, String oilparam1, String oilparam2, String oilparam3) {
        this.gastype = gastype;
        this.createtime = createtime;
        this.year = year;
        this.brandname = brandname;
        this.cartypeid = cartypeid;
        // carid has no parameter of its own; copying cartypeid here keeps getCarid equal to
        // getCartypeid, and without this line carid would stay 0.
        this.carid = cartypeid;
        this.seriesname = seriesname;
        this.vatnum = vatnum;
        this.price = price;
        this.name = name;
        this.displacement = displacement;
        this.id = id;
        this.categoryid = categoryid;
        this.oiltype = oiltype;
        this.oilsize = oilsize;
        this.photo = photo;
        this.oilparam1 = oilparam1;
        this.oilparam2 = oilparam2;
        this.oilparam3 = oilparam3;
    }

    public String getGastype() {
        return gastype;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getYear() {
        return year;
    }

    public String getBrandname() {
        return brandname;
    }

    public int getCarid() {
        return carid;
    }

    public int getCartypeid() {
        return cartypeid;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public String getVatnum() {
        return vatnum;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getDisplacement() {
        return displacement;
    }

    public int getId() {
        return id;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public int getOiltype() {
        return oiltype;
    }

    public String getOilsize() {
        return oilsize;
    }

    public String getPhoto() {
        return photo;
    }

    public String getOilparam1() {
        return oilparam1;
    }

    public String getOilparam2() {
        return oilparam2;
    }

    public String getOilparam3() {
        return oilparam3;
    }
}
