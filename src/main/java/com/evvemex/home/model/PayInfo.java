/*
 * Holds a payment request or response as plain mutable beans that fastjson maps to and from JSON.
 * Each field's @JSONField name sets its snake_case JSON key, which differs from the camelCase Java
 * name. A PayInfo wraps one OrderDTO, which holds order totals, status codes, delivery contact and
 * a list of DetailsDTO line items, plus one CardDTO of card amounts and a few flat strings and a
 * flag. No method computes or checks anything: getters and setters only read and store fields, so
 * every rule about the values lives in the code that fills or reads them.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level payload. Java serialization of a PayInfo also serializes the order and card it points
 * to, which is why both nested types implement Serializable as well.
 */
public class PayInfo implements Serializable {

    /**
     * Stays null until setOrder is called or the JSON carries an "order" object, so readers must
     * check for null before reaching into totals or details.
     */
    @JSONField(name = "order")
    private OrderDTO order;
    /**
     * Kept as one raw string. Nothing in this class splits or checks it, unlike the separate
     * province, city and zone fields inside OrderDTO.
     */
    @JSONField(name = "user_add")
    private String userAdd;
    @JSONField(name = "card")
    private CardDTO card;
    @JSONField(name = "add_iuid")
    private String addIuid;
    /**
     * Free-form String. No set of allowed values is enforced here, so any check on the pay type
     * belongs to callers.
     */
    @JSONField(name = "pay_type")
    private String payType;
    /**
     * A primitive boolean here, while DetailsDTO maps the same "vip_flag" key to an int. Code that
     * reads both must not assume one representation. If never set, it stays false.
     */
    @JSONField(name = "vip_flag")
    private boolean vipFlag;

    public OrderDTO getOrder() {
        return order;
    }

    public void setOrder(OrderDTO order) {
        this.order = order;
    }

    public String getUserAdd() {
        return userAdd;
    }

    public void setUserAdd(String userAdd) {
        this.userAdd = userAdd;
    }

    public CardDTO getCard() {
        return card;
    }

    public void setCard(CardDTO card) {
        this.card = card;
    }

    public String getAddIuid() {
        return addIuid;
    }

    public void setAddIuid(String addIuid) {
        this.addIuid = addIuid;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * The boolean getter uses the "is" prefix, so bean-style tools see the property as vipFlag.
     * The JSON key still comes from the field's annotation.
     */
    public boolean isVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(boolean vipFlag) {
        this.vipFlag = vipFlag;
    }

    /**
     * Declared static so it can be created without an enclosing PayInfo instance, which a JSON
     * library needs in order to build it on its own while parsing.
     */
    public static class OrderDTO implements Serializable {

        /**
         * Amounts are binary doubles, so for example 0.1 + 0.2 gives 0.30000000000000004. Round
         * when summing, comparing or displaying money taken from these fields.
         */
        @JSONField(name = "all_money")
        private double allMoney;
        @JSONField(name = "first_money_all")
        private double firstMoneyAll;
        @JSONField(name = "receipt_money")
        private double receiptMoney;
        /**
         * The pay, order and project status values are bare int codes with no constants defined in
         * this class. A field that is never set reads as 0, so 0 cannot be told apart from
         * "absent".
         */
        @JSONField(name = "pay_flag")
        private int payFlag;
        @JSONField(name = "order_flag")
        private int orderFlag;
        @JSONField(name = "project_flag")
        private int projectFlag;
        /**
         * The contact and delivery strings are stored exactly as given, and any of them may be
         * null.
         */
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "phone")
        private String phone;
        @JSONField(name = "address")
        private String address;
        /**
         * The delivery price is held separately from the other amounts. Nothing in this class adds
         * it to or subtracts it from the totals.
         */
        @JSONField(name = "kuaidi_price")
        private double kuaidiPrice;
        @JSONField(name = "province")
        private String province;
        @JSONField(name = "city")
        private String city;
        @JSONField(name = "zone")
        private String zone;
        @JSONField(name = "coupons_money")
        private double couponsMoney;
        @JSONField(name = "vip_money")
        private double vipMoney;
        /**
         * Both the field and its JSON key are spelled with a capital I ("Id"), while the accessors
         * are getId and setId. Keep the key spelling exact if the JSON changes.
         */
        @JSONField(name = "Id")
        private String Id;
        /**
         * Null when the JSON has no "details" array. An empty array yields an empty list instead,
         * so callers must handle both cases.
         */
        @JSONField(name = "details")
        private List<DetailsDTO> details;

        public double getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(double allMoney) {
            this.allMoney = allMoney;
        }

        public double getFirstMoneyAll() {
            return firstMoneyAll;
        }

        public void setFirstMoneyAll(double firstMoneyAll) {
            this.firstMoneyAll = firstMoneyAll;
        }

        public double getReceiptMoney() {
            return receiptMoney;
        }

        public void setReceiptMoney(double receiptMoney) {
            this.receiptMoney = receiptMoney;
        }

        public int getPayFlag() {
            return payFlag;
        }

        public void setPayFlag(int payFlag) {
            this.payFlag = payFlag;
        }

        public int getOrderFlag() {
            return orderFlag;
        }

        public void setOrderFlag(int orderFlag) {
            this.orderFlag = orderFlag;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getKuaidiPrice() {
            return kuaidiPrice;
        }

        public void setKuaidiPrice(double kuaidiPrice) {
            this.kuaidiPrice = kuaidiPrice;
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

        public double getCouponsMoney() {
            return couponsMoney;
        }

        public void setCouponsMoney(double couponsMoney) {
            this.couponsMoney = couponsMoney;
        }

        public double getVipMoney() {
            return vipMoney;
        }

        public void setVipMoney(double vipMoney) {
            this.vipMoney = vipMoney;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        /**
         * Returns the stored list itself. A caller that adds or removes entries changes this
         * order's details directly.
         */
        public List<DetailsDTO> getDetails() {
            return details;
        }

        /**
         * Keeps the caller's list rather than a copy, so later changes to that list show up here.
         * Java serialization of the order also succeeds only if that list implementation is
         * serializable.
         */
        public void setDetails(List<DetailsDTO> details) {
            this.details = details;
        }

        /**
         * One line item of an order, carrying its own ids, price, quantity, display names and
         * class strings. Static for the same reason as OrderDTO.
         */
        public static class DetailsDTO implements Serializable {

            @JSONField(name = "orderid")
            private String orderid;
            @JSONField(name = "projectid")
            private String projectid;
            @JSONField(name = "productid")
            private String productid;
            @JSONField(name = "productpoaid")
            private String productpoaid;
            @JSONField(name = "productpoa_name")
            private String productpoaName;
            @JSONField(name = "promotion_name")
            private String promotionName;
            /**
             * Unit price and quantity are stored apart, and no line total is derived here. A
             * caller computes it, for example 9.5 × 2 = 19.0.
             */
            @JSONField(name = "the_price")
            private double thePrice;
            @JSONField(name = "vip_money")
            private double vipMoney;
            /**
             * An int here, unlike PayInfo's boolean of the same JSON name. It is 0 when never set.
             */
            @JSONField(name = "vip_flag")
            private int vipFlag;
            @JSONField(name = "submit_flag")
            private int submitFlag;
            /**
             * Whole-number quantity that defaults to 0, so a missing count gives a zero line total
             * in any price × count product.
             */
            @JSONField(name = "the_num")
            private int theNum;
            @JSONField(name = "the_unit")
            private String theUnit;
            /**
             * Held as a String, not a number, so any arithmetic needs the caller to parse it
             * first.
             */
            @JSONField(name = "the_per")
            private String thePer;
            @JSONField(name = "first_money")
            private double firstMoney;
            @JSONField(name = "project_flag")
            private int projectFlag;
            /**
             * Both class fields are plain strings. No relation between them is enforced here.
             */
            @JSONField(name = "big_class")
            private String bigClass;
            @JSONField(name = "the_class")
            private String theClass;
            @JSONField(name = "product_name")
            private String productName;
            @JSONField(name = "product_img")
            private String productImg;
            /**
             * May be null. Nothing in this class links it to the other ids.
             */
            @JSONField(name = "share_id")
            private String shareId;
            @JSONField(name = "hospitalid")
            private String hospitalid;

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

            public String getPromotionName() {
                return promotionName;
            }

            public void setPromotionName(String promotionName) {
                this.promotionName = promotionName;
            }

            public double getThePrice() {
                return thePrice;
            }

            public void setThePrice(double thePrice) {
                this.thePrice = thePrice;
            }

            public double getVipMoney() {
                return vipMoney;
            }

            public void setVipMoney(double vipMoney) {
                this.vipMoney = vipMoney;
            }

            public int getVipFlag() {
                return vipFlag;
            }

            public void setVipFlag(int vipFlag) {
                this.vipFlag = vipFlag;
            }

            public int getSubmitFlag() {
                return submitFlag;
            }

            public void setSubmitFlag(int submitFlag) {
                this.submitFlag = submitFlag;
            }

            public int getTheNum() {
                return theNum;
            }

            public void setTheNum(int theNum) {
                this.theNum = theNum;
            }

            public String getTheUnit() {
                return theUnit;
            }

            public void setTheUnit(String theUnit) {
                this.theUnit = theUnit;
            }

            public String getThePer() {
                return thePer;
            }

            public void setThePer(String thePer) {
                this.thePer = thePer;
            }

            public double getFirstMoney() {
                return firstMoney;
            }

            public void setFirstMoney(double firstMoney) {
                this.firstMoney = firstMoney;
            }

            public int getProjectFlag() {
                return projectFlag;
            }

            public void setProjectFlag(int projectFlag) {
                this.projectFlag = projectFlag;
            }

            public String getBigClass() {
                return bigClass;
            }

            public void setBigClass(String bigClass) {
                this.bigClass = bigClass;
            }

            public String getTheClass() {
                return theClass;
            }

            public void setTheClass(String theClass) {
                this.theClass = theClass;
            }

            public String getShareId() {
                return shareId;
            }

            public void setShareId(String shareId) {
                this.shareId = shareId;
            }

            public String getHospitalid() {
                return hospitalid;
            }

            public void setHospitalid(String hospitalid) {
                this.hospitalid = hospitalid;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductImg() {
                return productImg;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }
        }
    }

    /**
     * Card amounts attached to the payment. Static, so it can be built without a PayInfo instance.
     */
    public static class CardDTO implements Serializable {
        @JSONField(name = "balance_money")
        private double balanceMoney;
        /**
         * Declared int, unlike the double balance and total, so it holds only whole numbers. If
         * never set, it stays 0.
         */
        @JSONField(name = "credit_money")
        private int creditMoney;
        /**
         * Stored as given. No method derives it from the balance and credit fields, so keeping the
         * three consistent is up to whoever sets them.
         */
        @JSONField(name = "total_money")
        private double totalMoney;

        public double getBalanceMoney() {
            return balanceMoney;
        }

        public void setBalanceMoney(double balanceMoney) {
            this.balanceMoney = balanceMoney;
        }

        public int getCreditMoney() {
            return creditMoney;
        }

        public void setCreditMoney(int creditMoney) {
            this.creditMoney = creditMoney;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        /**
         * Only stores the value. Changing the balance or credit later does not update the total.
         */
        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }
    }
}
