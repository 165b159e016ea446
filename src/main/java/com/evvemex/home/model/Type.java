/*
 * Holds one category record parsed from JSON, with its image links, a vodid value and two nested
 * lists, each field mapped through its fastjson @JSONField key. Parsing fills the outer object,
 * then builds one DoctorDTO for each element of the "doctor" array and one VodidsDTO for each
 * element of "vodids". The three classes share no state beyond that nesting. All three implement
 * Serializable, so a parsed tree can be passed on whole as long as the list implementations inside
 * it are serializable too.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Type implements Serializable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "the_img")
    private String theImg;
    @JSONField(name = "vodid")
    private String vodid;
    @JSONField(name = "big_img")
    private String bigImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getVodid() {
        return vodid;
    }

    public void setVodid(String vodid) {
        this.vodid = vodid;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object. It
     * is null when the JSON had no "doctor" key.
     */
    public List<DoctorDTO> getDoctor() {
        return doctor;
    }

    public void setDoctor(List<DoctorDTO> doctor) {
        this.doctor = doctor;
    }

    public List<VodidsDTO> getVodids() {
        return vodids;
    }

    public void setVodids(List<VodidsDTO> vodids) {
        this.vodids = vodids;
    }

    /**
     * The two list fields sit after the accessors but are mapped the same way; fastjson reads the
     * generic type argument to build each element as the matching DTO.
     */
    @JSONField(name = "doctor")
    private List<DoctorDTO> doctor;
    @JSONField(name = "vodids")
    private List<VodidsDTO> vodids;

    /**
     * One entry of the "vodids" array, holding text fields and one int count.
     */
    public static class VodidsDTO implements Serializable{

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

        public String getTheImg() {
            return theImg;
        }

        public void setTheImg(String theImg) {
            this.theImg = theImg;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Returns 0 when the "zan" key was missing, since an int field starts at 0 and parsing
         * only sets fields whose keys appear.
         */
        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        @JSONField(name = "id")
        private String id;
        @JSONField(name = "the_title")
        private String theTitle;
        @JSONField(name = "the_man")
        private String theMan;
        @JSONField(name = "the_img")
        private String theImg;
        @JSONField(name = "head_img")
        private String headImg;
        @JSONField(name = "tag")
        private String tag;
        @JSONField(name = "zan")
        private int zan;
    }

    /**
     * One entry of the "doctor" array, mixing text, int counts and a single double.
     */
    public static class DoctorDTO implements Serializable{

        @JSONField(name = "id")
        private String id;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "the_level")
        private String theLevel;
        @JSONField(name = "hospital")
        private String hospital;
        @JSONField(name = "the_note")
        private String theNote;
        @JSONField(name = "the_spec")
        private String theSpec;
        @JSONField(name = "head_img")
        private String headImg;
        @JSONField(name = "good_num")
        private int goodNum;
        /**
         * A double, so a the_star value of 4.5 is stored as 4.5, while int fields such as good_num
         * and honor_sort hold whole numbers only.
         */
        @JSONField(name = "the_star")
        private double theStar;
        @JSONField(name = "honor_note")
        private String honorNote;
        @JSONField(name = "honor_sort")
        private int honorSort;
        @JSONField(name = "label")
        private String label;
        /**
         * Unlike the other keys in this class, this one is camelCase in the JSON as well, so the
         * name string matches the field name exactly.
         */
        @JSONField(name = "diaryCount")
        private int diaryCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTheLevel() {
            return theLevel;
        }

        public void setTheLevel(String theLevel) {
            this.theLevel = theLevel;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getTheNote() {
            return theNote;
        }

        public void setTheNote(String theNote) {
            this.theNote = theNote;
        }

        public String getTheSpec() {
            return theSpec;
        }

        public void setTheSpec(String theSpec) {
            this.theSpec = theSpec;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public double getTheStar() {
            return theStar;
        }

        public void setTheStar(double theStar) {
            this.theStar = theStar;
        }

        public String getHonorNote() {
            return honorNote;
        }

        public void setHonorNote(String honorNote) {
            this.honorNote = honorNote;
        }

        public int getHonorSort() {
            return honorSort;
        }

        public void setHonorSort(int honorSort) {
            this.honorSort = honorSort;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getDiaryCount() {
            return diaryCount;
        }

        public void setDiaryCount(int diaryCount) {
            this.diaryCount = diaryCount;
        }
    }
}
