/*
 * Holds one mutable int type, which stays 0 until setType is called.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class DetailsBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
