/*
 * Holds one order parsed by fastjson, with each field bound to the snake_case or upper-case JSON
 * key given in its @JSONField annotation. The productList key expands into nested ProductListDTO
 * entries. Parsing fills the order and every line entry in one pass. No method here computes
 * totals or checks that the money fields agree, so all sums and states come straight from the
 * payload. Both classes implement Serializable, so a parsed order and its product list can go
 * through Java serialization as one object.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    /**
     * payFlag, orderFlag and projectFlag are ints that default to 0 when absent, whereas status is
     * a String, so order state arrives in two differently typed forms that are stored
     * independently.
     */
    @JSONField(name = "pay_flag")
    private int payFlag;
    /**
     * The key IUID is upper case in the payload while the Java field is iuid. The annotation
     * string, not the field name, decides the match.
     */
    @JSONField(name = "IUID")
    private String iuid;
    @JSONField(name = "pay_class")
    private String payClass;
    /**
     * allMoney, receiptMoney and firstMoneyAll are doubles, so sums a caller computes from them
     * are not exact decimals: 0.1 + 0.2 comes out as 0.30000000000000004. Rounding before display
     * or comparison is left to callers.
     */
    @JSONField(name = "all_money")
    private double allMoney;
    @JSONField(name = "order_flag")
    private int orderFlag;
    @JSONField(name = "create_man")
    private String createMan;
    @JSONField(name = "create_time")
    private String createTime;
    @JSONField(name = "receipt_money")
    private double receiptMoney;
    @JSONField(name = "userid")
    private String userid;
    @JSONField(name = "project_flag")
    private int projectFlag;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "phone")
    private String phone;
    @JSONField(name = "first_money_all")
    private double firstMoneyAll;
    @JSONField(name = "pay_no")
    private String payNo;
    @JSONField(name = "status")
    private String status;
    /**
     * productList is null when the key is missing, and the getter hands back the stored list
     * itself, so a caller's edits change this order's contents.
     */
    @JSONField(name = "productList")
    private List<ProductListDTO> productList;

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public double getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public String getPayClass() {
        return payClass;
    }

    public void setPayClass(String payClass) {
        this.payClass = payClass;
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public String getCreateMan() {
        return createMan;
    }

    public void setCreateMan(String createMan) {
        this.createMan = createMan;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getReceiptMoney() {
        return receiptMoney;
    }

    public void setReceiptMoney(double receiptMoney) {
        this.receiptMoney = receiptMoney;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getProjectFlag() {
        return projectFlag;
    }

    public void setProjectFlag(int projectFlag) {
        this.projectFlag = projectFlag;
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

    public double getFirstMoneyAll() {
        return firstMoneyAll;
    }

    public void setFirstMoneyAll(double firstMoneyAll) {
        this.firstMoneyAll = firstMoneyAll;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ProductListDTO> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListDTO> productList) {
        this.productList = productList;
    }

    /**
     * One line of the order's product list. The reference ids orderid, productid, productpoaid and
     * projectid are all String fields, so lookups by them compare text.
     */
    public static class ProductListDTO implements Serializable {
        /**
         * firstMoney is an int while thePrice is a double, so the two amounts on one line differ
         * in precision, and the int holds whole values only.
         */
        @JSONField(name = "first_money")
        private int firstMoney;
        @JSONField(name = "project_flag")
        private int projectFlag;
        /**
         * createTime here is Object, unlike the String createTime on the outer order, so the
         * line's timestamp keeps whatever JSON type the payload uses.
         */
        @JSONField(name = "create_time")
        private Object createTime;
        @JSONField(name = "product_name")
        private String productName;
        @JSONField(name = "small_img")
        private String smallImg;
        /**
         * layTableIndex is bound to the key LAY_TABLE_INDEX and stored like any other int.
         */
        @JSONField(name = "LAY_TABLE_INDEX")
        private int layTableIndex;
        @JSONField(name = "first_money_flag")
        private int firstMoneyFlag;
        @JSONField(name = "IUID")
        private String iuid;
        @JSONField(name = "orderid")
        private String orderid;
        /**
         * theNum and thePrice are stored apart and no line total is computed here. A caller
         * multiplying them, for example 3 × 19.9, gets a double that may not be exactly 59.7.
         */
        @JSONField(name = "the_num")
        private int theNum;
        @JSONField(name = "productid")
        private String productid;
        @JSONField(name = "productpoa_name")
        private String productpoaName;
        @JSONField(name = "the_price")
        private double thePrice;
        @JSONField(name = "productpoaid")
        private String productpoaid;
        @JSONField(name = "projectid")
        private String projectid;
        /**
         * noSubmit is an int while submitFlag is a String, so these two keys are parsed into
         * different types and stored independently.
         */
        @JSONField(name = "no_submit")
        private int noSubmit;
        @JSONField(name = "submit_flag")
        private String submitFlag;

        public String getSubmitFlag() {
            return submitFlag;
        }

        public void setSubmitFlag(String submitFlag) {
            this.submitFlag = submitFlag;
        }


        public String getIuid() {
            return iuid;
        }

        public void setIuid(String iuid) {
            this.iuid = iuid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getProjectid() {
            return projectid;
        }

        public void setProjectid(String projectid) {
            this.projectid = projectid;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductpoaid() {
            return productpoaid;
        }

        public void setProductpoaid(String productpoaid) {
            this.productpoaid = productpoaid;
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

        public int getFirstMoney() {
            return firstMoney;
        }

        public void setFirstMoney(int firstMoney) {
            this.firstMoney = firstMoney;
        }

        public int getProjectFlag() {
            return projectFlag;
        }

        public void setProjectFlag(int projectFlag) {
            this.projectFlag = projectFlag;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getSmallImg() {
            return smallImg;
        }

        public void setSmallImg(String smallImg) {
            this.smallImg = smallImg;
        }

        public int getLayTableIndex() {
            return layTableIndex;
        }

        public void setLayTableIndex(int layTableIndex) {
            this.layTableIndex = layTableIndex;
        }

        public int getFirstMoneyFlag() {
            return firstMoneyFlag;
        }

        public void setFirstMoneyFlag(int firstMoneyFlag) {
            this.firstMoneyFlag = firstMoneyFlag;
        }

        public int getNoSubmit() {
            return noSubmit;
        }

        public void setNoSubmit(int noSubmit) {
            this.noSubmit = noSubmit;
        }
    }
}
