/*
 * Holds one video record parsed from JSON, with media links, uploader details, a doctor id,
 * counts, int flags and a list of tag strings. fastjson fills each field from the key in its
 * @JSONField annotation. Missing ints read back as 0, and missing strings or a missing list read
 * back as null.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Video implements Serializable {

    public String getVideoSrc() {
        return videoSrc;
    }

    public void setVideoSrc(String videoSrc) {
        this.videoSrc = videoSrc;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    /**
     * isFollow, isFavVideo and isZan are ints rather than booleans, so they hold whatever number
     * the JSON sent; this class tests none of them.
     */
    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsFavVideo() {
        return isFavVideo;
    }

    public void setIsFavVideo(int isFavVideo) {
        this.isFavVideo = isFavVideo;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Returns the parsed list itself, so changes made through it alter this object.
     */
    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    @JSONField(name = "video_src")
    private String videoSrc;
    @JSONField(name = "video_img")
    private String videoImg;
    @JSONField(name = "user_name")
    private String userName;
    @JSONField(name = "user_img")
    private String userImg;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "video_info")
    private String videoInfo;
    @JSONField(name = "doctorid")
    private String doctorid;
    @JSONField(name = "zan")
    private int zan;
    /**
     * Two flag keys are camelCase ("isFollow", "isZan") and one is snake_case ("is_fav_video"), so
     * each name string must match the JSON exactly rather than follow the field name.
     */
    @JSONField(name = "isFollow")
    private int isFollow;
    @JSONField(name = "is_fav_video")
    private int isFavVideo;
    @JSONField(name = "isZan")
    private int isZan;
    @JSONField(name = "comment_num")
    private int commentNum;
    /**
     * Each element of the JSON array becomes one String in tagList.
     */
    @JSONField(name = "tagList")
    private List<String> tagList;

}
