/*
 * A service item on a doctor's page, filled through setters rather than JSON keys. Name, image
 * path, iuid and price are read back through getters, while poaId can be set but has no getter
 * here.
 */
package com.evvemex.home.model;

/**
 * Description: 医生官网 第二个栏目（服务项目）
 */
public class DoctorTab2 {
    private String name;
    private String smallImg;
    private String iuid;
    private String poaId;
    private double thePrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public void setPoaId(String poaId) {
        this.poaId = poaId;
    }

    public double getThePrice() {
        return thePrice;
    }

    public void setThePrice(double thePrice) {
        this.thePrice = thePrice;
    }
}
