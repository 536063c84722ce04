/*
 * Holds an immutable latitude and longitude pair.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

/**
 * WGS84 / GCJ-02 / BD-09 坐标点
 */
public class GPS {

    /**
     * The point carries no range check and no coordinate-system tag, so callers track which system
     * each point uses.
     */
    private double lat;
    private double lon;

    public GPS(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
