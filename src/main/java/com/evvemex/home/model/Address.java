/*
 * Holds one delivery address as parsed from JSON. Each field is tied to its server key by
 * @JSONField, so the key strings, not the Java names, must match the response. Because it
 * implements Serializable, a whole address can be placed in an Intent or Bundle to pass between
 * screens.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 收货地址
 */
public class Address implements Serializable {

    /**
     * The id key is upper-case IUID, the same key used by the other models here.
     */
    @JSONField(name = "IUID")
    private String iuid;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "phone")
    private String phone;
    /**
     * Kept as the raw int from default_flag; the code that reads it decides what each value means.
     */
    @JSONField(name = "default_flag")
    private int    defaultFlag;
    @JSONField(name = "province")
    private String province;
    @JSONField(name = "city")
    private String city;
    @JSONField(name = "zone")
    private String zone;
    /**
     * theAdd and userAddress are two separate strings from the_add and user_address, held
     * alongside the province, city and zone parts.
     */
    @JSONField(name = "the_add")
    private String theAdd;
    @JSONField(name = "user_address")
    private String userAddress;
    /**
     * Parsed as a double, so a fee keeps its decimals, such as 12.5.
     */
    @JSONField(name = "kuaidi_price")
    private double kuaidiPrice;

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getTheAdd() {
        return theAdd;
    }

    public void setTheAdd(String theAdd) {
        this.theAdd = theAdd;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public double getKuaidiPrice() {
        return kuaidiPrice;
    }

    public void setKuaidiPrice(double kuaidiPrice) {
        this.kuaidiPrice = kuaidiPrice;
    }
}
