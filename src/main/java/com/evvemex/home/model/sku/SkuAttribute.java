/*
 * Immutable key and value pair: both are fixed in the constructor and only readable afterwards.
 */
package com.evvemex.home.model.sku;

/**
 * 套餐属性，如 "选择项目" - 套餐名
 */
public class SkuAttribute {
    private String key;
    private String value;

    public SkuAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
