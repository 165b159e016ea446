/*
 * Represents one goods line inside an order as a leaf node for the tree-structured list support in
 * BaseRecyclerViewAdapterHelper, holding ids, names, a price, a quantity, an amount and an image
 * link. It has no JSON annotations, so any mapping from outside data goes by the plain field and
 * accessor names.
 */
package com.evvemex.home.model.section;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class OrderGoods extends BaseNode {

    private String iuid;
    private String orderId;
    private String productName;
    private String productpoaName;
    /**
     * Money values are doubles here, so 12.5 keeps its fraction. theNum is an int quantity, and no
     * total such as thePrice times theNum is computed.
     */
    private double thePrice;
    private int theNum;
    private double firstMoney;
    private String smallImg;

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductpoaName() {
        return productpoaName;
    }

    public void setProductpoaName(String productpoaName) {
        this.productpoaName = productpoaName;
    }

    public double getThePrice() {
        return thePrice;
    }

    public void setThePrice(double thePrice) {
        this.thePrice = thePrice;
    }

    public int getTheNum() {
        return theNum;
    }

    public void setTheNum(int theNum) {
        this.theNum = theNum;
    }

    public double getFirstMoney() {
        return firstMoney;
    }

    public void setFirstMoney(double firstMoney) {
        this.firstMoney = firstMoney;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    /**
     * Returning null marks this node as having no children, so the tree treats each goods line as
     * a leaf.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
