/*
 * Stores a city name through its one setter. No getter exists.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class CityBean {

    private String city;

    public void setCity(String city) {
        this.city = city;
    }
}
