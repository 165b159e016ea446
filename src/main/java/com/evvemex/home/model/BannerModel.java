/*
 * Holds one banner record parsed by fastjson, where each JSONField name ties a camelCase field to
 * its exact wire key, so a Java field can be renamed without changing the JSON it reads or writes.
 * The class is Serializable, so a whole instance can be put into an Intent or Bundle extra.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BannerModel implements Serializable {

    /**
     * The wire key is upper case IUID while the field is lower case; without the annotation the
     * two would not match.
     */
    @JSONField(name = "IUID")
    private String iuid;
    @JSONField(name = "the_img")
    private String theImg;
    @JSONField(name = "the_url")
    private String theUrl;
    /**
     * This and the other int fields fall back to 0 when their key is absent from the JSON, since a
     * primitive cannot hold null.
     */
    @JSONField(name = "url_flag")
    private int urlFlag;
    /**
     * the_type is kept as a String, unlike the int url_flag, so callers compare it as text.
     */
    @JSONField(name = "the_type")
    private String theType;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "the_sort")
    private int theSort;
    @JSONField(name = "the_note")
    private String theNote;
    @JSONField(name = "app_ios_flag")
    private int appIosFlag;
    @JSONField(name = "xcx_flag")
    private int xcxFlag;
    @JSONField(name = "h5_flag")
    private int h5Flag;
    @JSONField(name = "app_and_flag")
    private int appAndFlag;

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public String getTheImg() {
        return theImg;
    }

    public void setTheImg(String theImg) {
        this.theImg = theImg;
    }

    public String getTheUrl() {
        return theUrl;
    }

    public void setTheUrl(String theUrl) {
        this.theUrl = theUrl;
    }

    public int getUrlFlag() {
        return urlFlag;
    }

    public void setUrlFlag(int urlFlag) {
        this.urlFlag = urlFlag;
    }

    public String getTheType() {
        return theType;
    }

    public void setTheType(String theType) {
        this.theType = theType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTheSort() {
        return theSort;
    }

    public void setTheSort(int theSort) {
        this.theSort = theSort;
    }

    public String getTheNote() {
        return theNote;
    }

    public void setTheNote(String theNote) {
        this.theNote = theNote;
    }

    public int getAppIosFlag() {
        return appIosFlag;
    }

    public void setAppIosFlag(int appIosFlag) {
        this.appIosFlag = appIosFlag;
    }

    public int getXcxFlag() {
        return xcxFlag;
    }

    public void setXcxFlag(int xcxFlag) {
        this.xcxFlag = xcxFlag;
    }

    public int getH5Flag() {
        return h5Flag;
    }

    public void setH5Flag(int h5Flag) {
        this.h5Flag = h5Flag;
    }

    public int getAppAndFlag() {
        return appAndFlag;
    }

    public void setAppAndFlag(int appAndFlag) {
        this.appAndFlag = appAndFlag;
    }
}
