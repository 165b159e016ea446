/*
 * Mutable record for one purchasable option of a product. ProductSkuDialog reads price for its
 * price label and stockQuantity as the upper limit of the chosen amount. It also reads the first
 * entry of attributes for both the option label and the group heading.
 */
package com.evvemex.home.model.sku;

import java.util.List;

/**
 * 套餐
 */
public class Sku {
    private String sid;
    private String productId;
    private double price;
    private double firstMoney;
    private int projectFlag;
    private String pictureUrl;
    /**
     * At zero stock the dialog's amount drops to 0, which blocks confirmation.
     */
    private int stockQuantity;
    /**
     * The dialog reads index 0 of this list, so each sku it shows needs at least one attribute.
     */
    private List<SkuAttribute> attributes;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setFirstMoney(double firstMoney) {
        this.firstMoney = firstMoney;
    }

    public void setProjectFlag(int projectFlag) {
        this.projectFlag = projectFlag;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }
}
