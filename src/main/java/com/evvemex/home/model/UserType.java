/*
 * Holds one tab name parsed by fastjson from the JSON key name; it is null when that key is
 * missing.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 首页信息流的分类 (推荐之后的Tab)
 */
public class UserType implements Serializable {

    @JSONField(name = "name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
