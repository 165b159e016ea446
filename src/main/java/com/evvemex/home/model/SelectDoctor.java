/*
 * Maps one JSON object of six keys onto String fields through fastjson's @JSONField names. The
 * accessors only read or write the fields, and a key missing from the input leaves its field null.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SelectDoctor implements Serializable {


    /**
     * The key is "id", not the "IUID" key that the other model types here use for their
     * identifier.
     */
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "levelid")
    private String levelid;
    @JSONField(name = "the_note")
    private String theNote;
    /**
     * Stored as a String here, while Project.SettledDTO reads "the_level" as a double, so no
     * numeric conversion happens in this type.
     */
    @JSONField(name = "the_level")
    private String theLevel;
    @JSONField(name = "the_img")
    private String theImg;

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

    public String getLevelid() {
        return levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public String getTheNote() {
        return theNote;
    }

    public void setTheNote(String theNote) {
        this.theNote = theNote;
    }

    public String getTheLevel() {
        return theLevel;
    }

    public void setTheLevel(String theLevel) {
        this.theLevel = theLevel;
    }

    public String getTheImg() {
        return theImg;
    }

    public void setTheImg(String theImg) {
        this.theImg = theImg;
    }
}
