/*
 * Maps one JSON object of eight keys onto camelCase fields through fastjson's @JSONField names;
 * the accessors only read or write the fields and hold no logic.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Record implements Serializable {

    @JSONField(name = "create_time")
    private String createTime;
    @JSONField(name = "log_flag")
    private int logFlag;
    @JSONField(name = "normal_flag")
    private int normalFlag;
    @JSONField(name = "the_type")
    private String theType;
    @JSONField(name = "points_flag")
    private int pointsFlag;
    @JSONField(name = "note")
    private String note;
    /**
     * A double, so fractional values are kept, for example 12.5 stays 12.5. The three *_flag
     * fields are ints that read back as 0 when their keys are missing.
     */
    @JSONField(name = "points")
    private double points;
    /**
     * state and the_type are Strings with no fixed set of values checked here; they are null when
     * absent.
     */
    @JSONField(name = "state")
    private String state;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLogFlag() {
        return logFlag;
    }

    public void setLogFlag(int logFlag) {
        this.logFlag = logFlag;
    }

    public int getNormalFlag() {
        return normalFlag;
    }

    public void setNormalFlag(int normalFlag) {
        this.normalFlag = normalFlag;
    }

    public String getTheType() {
        return theType;
    }

    public void setTheType(String theType) {
        this.theType = theType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public int getPointsFlag() {
        return pointsFlag;
    }

    public void setPointsFlag(int pointsFlag) {
        this.pointsFlag = pointsFlag;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
