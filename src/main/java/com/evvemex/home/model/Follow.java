/*
 * One followed user parsed from JSON: the name key and the the_img key fill the two fields, and no
 * other key is mapped.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 我关注的用户
 */
public class Follow {

    @JSONField(name = "name")
    private String name;
    @JSONField(name = "the_img")
    private String theImg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTheImg() {
        return theImg;
    }

    public void setTheImg(String theImg) {
        this.theImg = theImg;
    }
}
