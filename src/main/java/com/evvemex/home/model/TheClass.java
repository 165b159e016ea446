/*
 * Pairs the "IUID" and "the_class" keys, each mapped through @JSONField to a String field with
 * plain accessors; it holds no logic and decodes on its own.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TheClass implements Serializable {

    @JSONField(name = "IUID")
    private String iuid;
    @JSONField(name = "the_class")
    private String theClass;

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public String getTheClass() {
        return theClass;
    }

    public void setTheClass(String theClass) {
        this.theClass = theClass;
    }
}
