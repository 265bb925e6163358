/*
 * Holds one delivery address as read from and written to the server. AddressAddActivity pre-fills
 * its form from an instance and sends the same fields back when saving.
 */
package com.example.fanyu.bean.api;

/**
 * Delivery address; is_default is the string "1" or "0".
 */
public class ApiAddress {
    /**
     * Boxed Integer. AddressAddActivity calls toString on it in edit mode, so an edited address
     * needs this field set.
     */
    public Integer address_id;
    public String name;
    public String mobile;
    public String province;
    public String city;
    public String district;
    /**
     * The street-level detail. The region parts are kept in the three fields above.
     */
    public String address;
    public String is_default;

    public Integer getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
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

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }

    /**
     * The setter lets the flag be changed in place on the client.
     */
    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
