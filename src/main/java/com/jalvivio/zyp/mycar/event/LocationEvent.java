/*
 * Carries a place's name, address, longitude and latitude, set once by the constructor, which
 * takes longitude before latitude; only the address has a getter.
 */
package com.jalvivio.zyp.mycar.event;

public class LocationEvent {
    private double longitude;
    private double latitude;
    private String name;
    private String address;

    public LocationEvent(String name, String address, double longitude, double latitude) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }
}
