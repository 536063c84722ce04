/*
 * Holds one area name and a selection flag, both required by the constructor; the setters let
 * either be changed in place later without building a new object.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class FjAreaDetailsListBean {

    private String areaName;
    private boolean isSelecter;

    public FjAreaDetailsListBean(String areaName, boolean isSelecter) {
        this.areaName = areaName;
        this.isSelecter = isSelecter;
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
