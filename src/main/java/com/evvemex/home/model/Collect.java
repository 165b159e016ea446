/*
 * One group of favourites from the server: type is the group label, and info holds the items in
 * it. A single item class carries the keys of both kinds of favourite, case entries and project
 * entries. Any key a response omits stays at its Java default: null for strings, 0 for numbers.
 * Every field is bound by its @JSONField key string.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 我的收藏：一类（笔记 案例 / 商品 项目）及其收藏
 */
public class Collect {

    @JSONField(name = "type")
    private String type;
    /**
     * Stays null when the response has no info key.
     */
    @JSONField(name = "info")
    private List<InfoDTO> info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<InfoDTO> getInfo() {
        return info;
    }

    public void setInfo(List<InfoDTO> info) {
        this.info = info;
    }

    /**
     * 收藏的案例或项目
     */
    public static class InfoDTO {
        /**
         * A shared id field used by both kinds of entry.
         */
        @JSONField(name = "IUID")
        private String iuid;
        @JSONField(name = "customer_name")
        private String customerName;
        @JSONField(name = "the_note")
        private String theNote;
        @JSONField(name = "good_num")
        private int goodNum;
        @JSONField(name = "comment_num")
        private int commentNum;
        /**
         * Kept as the server's raw string; no date parsing happens here.
         */
        @JSONField(name = "creat_time")
        private String creatTime;
        /**
         * Mapped from the_niceImg, while Diary and UserDiary map the_niceIMG; each key string
         * matches its own response.
         */
        @JSONField(name = "the_niceImg")
        private String theNiceImg;
        @JSONField(name = "before_img")
        private String beforeImg;
        @JSONField(name = "the_img")
        private String theImg;
        /**
         * title, hospital_name and sec_price are the keys that project entries fill.
         */
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "hospital_name")
        private String hospitalName;
        /**
         * A double, so an absent price reads as 0.0.
         */
        @JSONField(name = "sec_price")
        private double secPrice;

        public String getIuid() {
            return iuid;
        }

        public void setIuid(String iuid) {
            this.iuid = iuid;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getTheNote() {
            return theNote;
        }

        public void setTheNote(String theNote) {
            this.theNote = theNote;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(String creatTime) {
            this.creatTime = creatTime;
        }

        public String getTheNiceImg() {
            return theNiceImg;
        }

        public void setTheNiceImg(String theNiceImg) {
            this.theNiceImg = theNiceImg;
        }

        public String getBeforeImg() {
            return beforeImg;
        }

        public void setBeforeImg(String beforeImg) {
            this.beforeImg = beforeImg;
        }

        public String getTheImg() {
            return theImg;
        }

        public void setTheImg(String theImg) {
            this.theImg = theImg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public double getSecPrice() {
            return secPrice;
        }

        public void setSecPrice(double secPrice) {
            this.secPrice = secPrice;
        }
    }
}
