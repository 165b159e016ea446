/*
 * Plain holder for an add_iuid, an order_iuid and a list of DetailDTO lines, each line carrying
 * productid, productpoaid, share_id and an int the_num. Nothing is annotated, so a mapper sees the
 * names exactly as the fields and accessors spell them.
 */
package com.evvemex.home.model;

import java.util.List;

public class BuyJson {

    private String add_iuid;
    private String order_iuid;
    /**
     * The list stays null until setDetail is called; getDetail returns that same list reference,
     * not a copy.
     */
    private List<DetailDTO> detail;

    public String getAdd_iuid() {
        return add_iuid;
    }

    public void setAdd_iuid(String add_iuid) {
        this.add_iuid = add_iuid;
    }

    public List<DetailDTO> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailDTO> detail) {
        this.detail = detail;
    }

    public String getOrder_iuid() {
        return order_iuid;
    }

    public void setOrder_iuid(String order_iuid) {
        this.order_iuid = order_iuid;
    }

    /**
     * Static nested, so a line is built without an enclosing BuyJson instance.
     */
    public static class DetailDTO {

        private String productid;
        private String productpoaid;
        private String share_id;
        private int the_num;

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

        public String getShare_id() {
            return share_id;
        }

        public void setShare_id(String share_id) {
            this.share_id = share_id;
        }

        public int getThe_num() {
            return the_num;
        }

        public void setThe_num(int the_num) {
            this.the_num = the_num;
        }
    }
}
