/*
 * Holds one user profile record parsed from JSON by fastjson, mapping each key named in @JSONField
 * to a field that plain accessors read and write. Text fields stay null, and int or double fields
 * stay 0, when their key is missing from the input.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class User implements Serializable {

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getDiary() {
        return diary;
    }

    public void setDiary(int diary) {
        this.diary = diary;
    }

    public int getBbs() {
        return bbs;
    }

    public void setBbs(int bbs) {
        this.bbs = bbs;
    }

    public int getWenda() {
        return wenda;
    }

    public void setWenda(int wenda) {
        this.wenda = wenda;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public double getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(double totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    /**
     * The backing field is capitalised as TelPhone, matching its JSON key. The parameter is named
     * telPhone, so the setter can assign the field directly without this.
     */
    public String getTelPhone() {
        return TelPhone;
    }

    public void setTelPhone(String telPhone) {
        TelPhone = telPhone;
    }

    /**
     * The JSON key is upper-case "IUID" while the field is lower-case iuid, so this annotation is
     * what ties them together.
     */
    @JSONField(name = "IUID")
    private String iuid;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "img")
    private String img;
    @JSONField(name = "diary")
    private int diary;
    @JSONField(name = "bbs")
    private int bbs;
    @JSONField(name = "wenda")
    private int wenda;
    @JSONField(name = "fav")
    private int fav;
    /**
     * vip_flag is held as a raw int, and this class gives its values no meaning.
     */
    @JSONField(name = "vip_flag")
    private int vipFlag;
    @JSONField(name = "collectNum")
    private int collectNum;
    @JSONField(name = "commentNum")
    private int commentNum;
    @JSONField(name = "inviteNum")
    private int inviteNum;
    /**
     * A double, so a revenue such as 12.5 keeps its fraction; every other numeric field in the
     * class is an int.
     */
    @JSONField(name = "totalRevenue")
    private double totalRevenue;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @JSONField(name = "vipEndTime")
    private String vipEndTime;
    @JSONField(name = "TelPhone")
    private String TelPhone;
}
