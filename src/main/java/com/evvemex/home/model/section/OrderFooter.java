/*
 * Footer node in a BaseNode tree for an order row: it stores the order id, three amounts and three
 * button labels, all set and read through plain accessors with no derived values. total3 is stored
 * on its own, not computed from total1 and total2, so whoever builds the node must set all three
 * consistently. Only the first two amounts have visibility flags.
 */
package com.evvemex.home.model.section;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 订单列表一项的底部：金额与按钮
 */
public class OrderFooter extends BaseNode {

    private String orderId;
    //预付款
    private double total1;
    private boolean total1Show;
    //尾款
    private double total2;
    private boolean total2Show;
    //总计
    private double total3;
    /**
     * Button labels are plain strings; this class does not decide which ones appear.
     */
    private String leftText;
    private String middleText;
    private String rightText;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getTotal1() {
        return total1;
    }

    public void setTotal1(double total1) {
        this.total1 = total1;
    }

    public boolean isTotal1Show() {
        return total1Show;
    }

    public void setTotal1Show(boolean total1Show) {
        this.total1Show = total1Show;
    }

    public double getTotal2() {
        return total2;
    }

    public void setTotal2(double total2) {
        this.total2 = total2;
    }

    public boolean isTotal2Show() {
        return total2Show;
    }

    public void setTotal2Show(boolean total2Show) {
        this.total2Show = total2Show;
    }

    public double getTotal3() {
        return total3;
    }

    public void setTotal3(double total3) {
        this.total3 = total3;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getMiddleText() {
        return middleText;
    }

    public void setMiddleText(String middleText) {
        this.middleText = middleText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    /**
     * Returns null, marking the footer as a leaf node with nothing beneath it to expand.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
