package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 首页"医生说"的视频
 */
public class UserDoctor implements Serializable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "the_title")
    private String theTitle;
    @JSONField(name = "the_man")
    private String theMan;
    @JSONField(name = "head_img")
    private String headImg;
    @JSONField(name = "the_img")
    private String theImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTheTitle() {
        return theTitle;
    }

    public void setTheTitle(String theTitle) {
        this.theTitle = theTitle;
    }

    public String getTheMan() {
        return theMan;
    }

    public void setTheMan(String theMan) {
        this.theMan = theMan;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getTheImg() {
        return theImg;
    }

    public void setTheImg(String theImg) {
        this.theImg = theImg;
    }
}
