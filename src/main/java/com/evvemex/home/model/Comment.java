/*
 * Holds one comment record parsed by fastjson, covering its own id, text and time, the poster's
 * id, name and image, links to a diary and a parent comment, a count and a flag. Every field
 * carries a JSONField name, so the Java names can change without altering the wire keys. Being
 * Serializable, an instance can travel whole in an Intent or Bundle extra.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Comment implements Serializable {

    /**
     * The wire keys mix upper case (IUID), snake case (the_note, good_num) and camel case
     * (diaryTitle, parentNote); each annotation pins the exact spelling.
     */
    @JSONField(name = "IUID")
    private String iuid;
    @JSONField(name = "diaryid")
    private String diaryid;
    @JSONField(name = "userid")
    private String userid;
    @JSONField(name = "username")
    private String username;
    @JSONField(name = "userimg")
    private String userimg;
    @JSONField(name = "the_note")
    private String theNote;
    /**
     * parent_commentid is a String id like IUID and stays null when the JSON omits the key.
     */
    @JSONField(name = "parent_commentid")
    private String parentCommentid;
    /**
     * createtime stays a raw String; no date parsing happens in this class.
     */
    @JSONField(name = "createtime")
    private String createtime;
    /**
     * good_num and dz_flag are ints, so a missing key parses as 0.
     */
    @JSONField(name = "good_num")
    private int goodNum;
    @JSONField(name = "diaryTitle")
    private String diaryTitle;
    @JSONField(name = "parentNote")
    private String parentNote;
    @JSONField(name = "dz_flag")
    private int dzFlag;

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public String getDiaryid() {
        return diaryid;
    }

    public void setDiaryid(String diaryid) {
        this.diaryid = diaryid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public String getTheNote() {
        return theNote;
    }

    public void setTheNote(String theNote) {
        this.theNote = theNote;
    }

    public String getParentCommentid() {
        return parentCommentid;
    }

    public void setParentCommentid(String parentCommentid) {
        this.parentCommentid = parentCommentid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public String getDiaryTitle() {
        return diaryTitle;
    }

    public void setDiaryTitle(String diaryTitle) {
        this.diaryTitle = diaryTitle;
    }

    public String getParentNote() {
        return parentNote;
    }

    public void setParentNote(String parentNote) {
        this.parentNote = parentNote;
    }

    public int getDzFlag() {
        return dzFlag;
    }

    public void setDzFlag(int dzFlag) {
        this.dzFlag = dzFlag;
    }
}
