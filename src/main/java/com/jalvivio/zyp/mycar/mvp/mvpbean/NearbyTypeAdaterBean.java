/*
 * Pairs a display name with a selected flag, both changeable after construction. The fields have
 * package access, so classes in this package can also read and write them directly, bypassing the
 * setters.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class NearbyTypeAdaterBean {
    String name;
   boolean isSelecter;

    public NearbyTypeAdaterBean(String name, boolean isSelecter) {
        this.name = name;
        this.isSelecter = isSelecter;
    }

    public boolean isSelecter() {
        return isSelecter;
    }

    public void setSelecter(boolean selecter) {
        isSelecter = selecter;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
