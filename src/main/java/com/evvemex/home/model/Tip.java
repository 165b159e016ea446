/*
 * Wraps one String field filled from the JSON key "the_mome" through @JSONField; the field is null
 * when that key is absent.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Tip implements Serializable {

    @JSONField(name = "the_mome")
    private String theMome;

    public String getTheMome() {
        return theMome;
    }

    public void setTheMome(String theMome) {
        this.theMome = theMome;
    }
}
