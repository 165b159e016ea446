/*
 * Describes one diary media item parsed by fastjson and feeds a multi-type list adapter through
 * MultiItemEntity, where the value of video_flag also serves as the row's view type. Every other
 * field is plain data read through its getter.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DiaryImage implements MultiItemEntity {

    @JSONField(name = "IUID")
    private String iuid;
    @JSONField(name = "diaryid")
    private String diaryid;
    @JSONField(name = "userid")
    private String userid;
    @JSONField(name = "the_img")
    private String theImg;
    @JSONField(name = "create_time")
    private String createTime;
    @JSONField(name = "before_flag")
    private int beforeFlag;
    /**
     * Defaults to 0 when absent, so such items take whichever layout is registered for type 0.
     */
    @JSONField(name = "video_flag")
    private int videoFlag;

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

    public String getTheImg() {
        return theImg;
    }

    public void setTheImg(String theImg) {
        this.theImg = theImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getBeforeFlag() {
        return beforeFlag;
    }

    public void setBeforeFlag(int beforeFlag) {
        this.beforeFlag = beforeFlag;
    }

    public int getVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(int videoFlag) {
        this.videoFlag = videoFlag;
    }

    /**
     * The adapter picks each row's layout by this value, so each video_flag value that arrives
     * needs a layout registered under that same number.
     */
    @Override
    public int getItemType() {
        return videoFlag;
    }
}
