/*
 * One recommended product parsed from JSON through @JSONField keys: IUID, name, the_price as a
 * double, and small_img. Any field missing from a response keeps its Java default, null or 0.0.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 推荐商品
 */
public class Product {

    @JSONField(name = "IUID")
    private String iuid;
    @JSONField(name = "name")
    private String name;
    /**
     * A double, so fractional prices such as 99.9 survive parsing.
     */
    @JSONField(name = "the_price")
    private double thePrice;
    @JSONField(name = "small_img")
    private String smallImg;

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

    public double getThePrice() {
        return thePrice;
    }

    public void setThePrice(double thePrice) {
        this.thePrice = thePrice;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }
}
