/*
 * Single name field bound to the JSON key name; nothing else is parsed.
 */
package com.evvemex.home.model.filter;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 筛选的项目
 */
public class Filter {

    @JSONField(name = "name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
