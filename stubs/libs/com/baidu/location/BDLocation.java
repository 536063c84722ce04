// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (the SDK is not served here): a
// position found by the stand-in LocationClient, with the address parts the device's Geocoder gave for it.
package com.baidu.location;

public class BDLocation {

    /** A position was found by satellite. */
    public static final int TypeGpsLocation = 61;
    /** A position was found by the network. */
    public static final int TypeNetWorkLocation = 161;
    /** A position was found offline. */
    public static final int TypeOffLineLocation = 66;
    /** A position was found offline after the network failed. */
    public static final int TypeOffLineLocationNetworkFail = 68;
    /** A position was taken from the cache. */
    public static final int TypeCacheLocation = 65;
    /** No position could be had. */
    public static final int TypeServerError = 167;

    int locType = TypeServerError;
    double latitude;
    double longitude;
    String addrStr = "";
    String country = "";
    String province = "";
    String city = "";
    String district = "";
    String street = "";

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
