/*
 * A plain holder of three String fields, with no @JSONField annotations and no Serializable. Any
 * JSON mapping goes by the field and accessor names, so renaming them changes the keys.
 */
package com.evvemex.home.model;

public class Reply {
    private String diaryid;
    private String the_note;
    private String parent_commentid;

    public String getDiaryid() {
        return diaryid;
    }

    public void setDiaryid(String diaryid) {
        this.diaryid = diaryid;
    }

    public String getThe_note() {
        return the_note;
    }

    public void setThe_note(String the_note) {
        this.the_note = the_note;
    }

    public String getParent_commentid() {
        return parent_commentid;
    }

    public void setParent_commentid(String parent_commentid) {
        this.parent_commentid = parent_commentid;
    }
}
