/*
 * Product model holding a name, an id string and its SKU list; the list is stored by reference, so
 * changes made through getSkus affect this object.
 */
package com.evvemex.home.model.sku;

import java.util.List;

/**
 * 商品及其套餐（SKU）
 */
public class ProductData {
    private String name;
    private String pid;
    private List<Sku> skus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<Sku> getSkus() {
        return skus;
    }

    public void setSkus(List<Sku> skus) {
        this.skus = skus;
    }
}
