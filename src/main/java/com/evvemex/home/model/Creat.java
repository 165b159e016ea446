/*
 * Holds an add_iuid, a couponse_iuid and a list of DetailDTO lines (productid, productpoaid,
 * the_num), with JSONField names fixing each wire key as spelled. Both the outer class and its
 * lines are Serializable, so the whole structure can be passed as one extra.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Creat implements Serializable {

    @JSONField(name = "add_iuid")
    private String addIuid;
    @JSONField(name = "couponse_iuid")
    private String couponseIuid;
    @JSONField(name = "detail")
    private List<DetailDTO> detail;

    public String getAddIuid() {
        return addIuid;
    }

    public void setAddIuid(String addIuid) {
        this.addIuid = addIuid;
    }

    public String getCouponseIuid() {
        return couponseIuid;
    }

    public void setCouponseIuid(String couponseIuid) {
        this.couponseIuid = couponseIuid;
    }

    public List<DetailDTO> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailDTO> detail) {
        this.detail = detail;
    }

    /**
     * The lines must be Serializable too: Java serialization of the outer object writes the list's
     * elements, and a non-Serializable element would throw NotSerializableException.
     */
    public static class DetailDTO implements Serializable {

        @JSONField(name = "productid")
        private String productid;
        @JSONField(name = "productpoaid")
        private String productpoaid;
        /**
         * Stored as an int, so a missing the_num parses as 0.
         */
        @JSONField(name = "the_num")
        private int theNum;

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

        public int getTheNum() {
            return theNum;
        }

        public void setTheNum(int theNum) {
            this.theNum = theNum;
        }
    }
}
