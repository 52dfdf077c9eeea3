/*
 * Holds one delivery address record: street text, area, contact name, phone number, an id, an
 * openId string and a default flag stored as an int. Each field has a plain getter and setter. The
 * default flag can be written either as the raw int or as a boolean, and read back either way.
 */
package com.calvofen.tomatotime.model;

import java.io.Serializable;

public class AddressModel implements Serializable {

    private String address;
    private long addressId;
    private String area;
    /**
     * Stored as an int, so any value round-trips, but isDefaultAddress counts only exactly 1 as
     * default; a stored 2 reads as not default.
     */
    private int defaultAddress;///1默认地址
    private String linkman;
    private String openId;
    private String phoneNumber;

    public String getAddress() {
        return address;
    }

    public long getAddressId() {
        return addressId;
    }

    public String getArea() {
        return area;
    }

    public int getDefaultAddress() {
        return defaultAddress;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isDefaultAddress() {
        return defaultAddress == 1;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDefaultAddress(int defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    /**
     * Maps true to 1 and false to 0, so this overload always leaves a value that isDefaultAddress
     * reads consistently.
     */
    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress ? 1 : 0;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
