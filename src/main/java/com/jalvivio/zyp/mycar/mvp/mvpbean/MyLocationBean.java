/*
 * Holds one editable address entry, coordinates plus contact name, phone and an int sex, with a
 * getter and a setter for each of its eight fields. It matches MyLocationDataBean's DataBean
 * except that addressstatus and addresstype are absent.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class MyLocationBean {

    private int id;
    /**
     * Coordinates default to 0.0 until set, which reads the same as a real point at 0,0; neither
     * setter checks the range.
     */
    private double latitude;
    private double longitude;
    private String area;
    private String address;
    private String phone;
    private int sex;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
