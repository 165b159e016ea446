/*
 * One case in a list, parsed through @JSONField keys: the author's userid and name, the note text,
 * two counts, a time string, a cover image, a list of image entries and an attention flag. Unlike
 * in Diary, its ImgsDTO is a standalone class holding only the_img, so list items parse fewer
 * image keys than the detail view.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 案例列表的一项（首页案例、我的案例）
 */
public class UserDiary {

    @JSONField(name = "IUID")
    private String iuid;
    @JSONField(name = "userid")
    private String userid;
    @JSONField(name = "the_man")
    private String theMan;
    @JSONField(name = "the_note")
    private String theNote;
    /**
     * good_num and comment_num are ints, and each reads 0 when its key is absent.
     */
    @JSONField(name = "good_num")
    private int goodNum;
    @JSONField(name = "comment_num")
    private int commentNum;
    /**
     * The creation time is kept as the server's raw string, with no parsing here.
     */
    @JSONField(name = "createtime")
    private String createtime;
    @JSONField(name = "the_niceIMG")
    private String theNiceIMG;
    @JSONField(name = "imgs")
    private List<ImgsDTO> imgs;
    /**
     * Kept as the raw int from attention_flag; callers decide what its values mean.
     */
    @JSONField(name = "attention_flag")
    private int attentionFlag;

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTheMan() {
        return theMan;
    }

    public void setTheMan(String theMan) {
        this.theMan = theMan;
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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getTheNiceIMG() {
        return theNiceIMG;
    }

    public void setTheNiceIMG(String theNiceIMG) {
        this.theNiceIMG = theNiceIMG;
    }

    public List<ImgsDTO> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsDTO> imgs) {
        this.imgs = imgs;
    }

    public int getAttentionFlag() {
        return attentionFlag;
    }

    public void setAttentionFlag(int attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    /**
     * 案例图片
     */
    public static class ImgsDTO {
        /**
         * The only key parsed for each image; fastjson skips any other keys in an image entry.
         */
        @JSONField(name = "the_img")
        private String theImg;

        public String getTheImg() {
            return theImg;
        }

        public void setTheImg(String theImg) {
            this.theImg = theImg;
        }
    }
}
