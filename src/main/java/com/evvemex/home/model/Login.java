/*
 * Holds the fields of a login result as a serializable bean, which fastjson fills and writes
 * through the getters and setters. The @JSONField names map snake_case JSON keys such as show_flag
 * and the_img onto camelCase fields. No field has a default, so a key missing from the JSON leaves
 * its field null.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Login implements Serializable {
    @JSONField(name = "iuid")
    private String iuid;
    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }
    /**
     * Boxed Integer rather than int, so an absent show_flag stays null instead of becoming 0.
     */
    @JSONField(name = "show_flag")
    private Integer showFlag;

    public Integer getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(Integer showFlag) {
        this.showFlag = showFlag;
    }

    /**
     * Also nullable, so callers comparing it must check for null before unboxing.
     */
    @JSONField(name = "is_certification")
    private Integer isCertification;

    public Integer getIsCertification() {
        return isCertification;
    }

    public void setIsCertification(Integer isCertification) {
        this.isCertification = isCertification;
    }

    @JSONField(name = "the_img")
    private String theImg;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "token")
    private String token;

    public String getTheImg() {
        return theImg;
    }

    public void setTheImg(String theImg) {
        this.theImg = theImg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
