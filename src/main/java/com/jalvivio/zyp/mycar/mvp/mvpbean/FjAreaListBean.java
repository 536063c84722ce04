/*
 * Holds an area name, a second name string and a selection flag; the three-argument constructor
 * fills all of them, while the two-argument one leaves getAreafindname null.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class FjAreaListBean {

    private String areaName;    //名字
    /**
     * The field name begins with get, so its accessors become getGetAreafindname and
     * setGetAreafindname.
     */
    private String getAreafindname;    //名字
    private boolean isSelecter; //是否被选择

    /**
     * Leaves getAreafindname unset, so getGetAreafindname returns null for objects built here.
     */
    public FjAreaListBean(String areaName, boolean isSelecter) {
        this.areaName = areaName;
        this.isSelecter = isSelecter;
    }

    public FjAreaListBean(String areaName, String getAreafindname, boolean isSelecter) {
        this.areaName = areaName;
        this.getAreafindname = getAreafindname;
        this.isSelecter = isSelecter;
    }

    public String getGetAreafindname() {
        return getAreafindname;
    }

    public void setGetAreafindname(String getAreafindname) {
        this.getAreafindname = getAreafindname;
    }

    public boolean isSelecter() {
        return isSelecter;
    }

    public void setSelecter(boolean selecter) {
        isSelecter = selecter;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
