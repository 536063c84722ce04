/*
 * Holds a located point as latitude and longitude doubles plus address parts as Strings, filled
 * field by field through setters. Only the default constructor exists, so the doubles start at 0.0
 * and the Strings at null until their setter runs.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

/**
 * 定位信息
 */
public class MyLocationInfo {

    /**
     * Any double is stored as given, NaN included; no range check happens here.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
