/*
 * An immutable value that records which address was chosen (pick-up or return), its text and its
 * coordinates; being Serializable lets it travel as an Intent extra.
 */
package com.jalvivio.zyp.mycar.event;

import java.io.Serializable;

/**
 * 地图选址结果：接车（PICK）或还车（SEND）地址及其经纬度。
 * 通过 Intent（resultCode 998，键 "PickAndSendAddressEvent"）或 RxBus 传给订单详情页
 */
public class PickAndSendAddressEvent implements Serializable {

    public enum AddressAtion {
        PICK, SEND
    }

    private AddressAtion addressAtion;
    private String address;
    private double longitude;
    /**
     * SelectAddressByMapActivity passes 0 for both coordinates when a typed address could not be
     * geocoded.
     */
    private double latitude;

    public PickAndSendAddressEvent(AddressAtion addressAtion, String address, double longitude, double latitude) {
        this.addressAtion = addressAtion;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public AddressAtion getAddressAtion() {
        return addressAtion;
    }

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
