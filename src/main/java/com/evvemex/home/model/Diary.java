/*
 * Full detail of one case. The plain fields describe the author, the category and the institution,
 * imgs lists the case's media, and comments holds a two-level thread. Image and comment entries
 * reuse DiaryImage and Comment, so any key those classes map is parsed here too. Top-level
 * comments carry a child list of replies, but replies have no child list of their own, so nesting
 * stops at two levels. The reply class adds two fields that have no @JSONField key.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 案例（日记）详情
 */
public class Diary {

    @JSONField(name = "title")
    private String title;
    /**
     * Mapped from the_niceIMG, which differs in case from the key Collect uses.
     */
    @JSONField(name = "the_niceIMG")
    private String theNiceIMG;
    @JSONField(name = "the_man")
    private String theMan;
    /**
     * The creation time is kept as the server's raw string.
     */
    @JSONField(name = "createtime")
    private String createtime;
    @JSONField(name = "userid")
    private String userid;
    @JSONField(name = "the_note")
    private String theNote;
    @JSONField(name = "the_class")
    private String theClass;
    /**
     * hospitalid, hospital_logo and hospital_name together describe the institution shown with the
     * case.
     */
    @JSONField(name = "hospitalid")
    private String hospitalid;
    @JSONField(name = "hospital_logo")
    private String hospitalLogo;
    @JSONField(name = "hospital_name")
    private String hospitalName;
    @JSONField(name = "big_class_name")
    private String bigClassName;
    @JSONField(name = "class_name")
    private String className;
    @JSONField(name = "doctor_name")
    private String doctorName;
    /**
     * Stays null when the response lacks imgs; comments behaves the same way.
     */
    @JSONField(name = "imgs")
    private List<ImgsDTO> imgs;
    @JSONField(name = "comments")
    private List<CommentsDTO> comments;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTheNiceIMG() {
        return theNiceIMG;
    }

    public void setTheNiceIMG(String theNiceIMG) {
        this.theNiceIMG = theNiceIMG;
    }

    public String getTheMan() {
        return theMan;
    }

    public void setTheMan(String theMan) {
        this.theMan = theMan;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTheNote() {
        return theNote;
    }

    public void setTheNote(String theNote) {
        this.theNote = theNote;
    }

    public String getTheClass() {
        return theClass;
    }

    public void setTheClass(String theClass) {
        this.theClass = theClass;
    }

    public String getHospitalid() {
        return hospitalid;
    }

    public void setHospitalid(String hospitalid) {
        this.hospitalid = hospitalid;
    }

    public String getHospitalLogo() {
        return hospitalLogo;
    }

    public void setHospitalLogo(String hospitalLogo) {
        this.hospitalLogo = hospitalLogo;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getBigClassName() {
        return bigClassName;
    }

    public void setBigClassName(String bigClassName) {
        this.bigClassName = bigClassName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public List<ImgsDTO> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsDTO> imgs) {
        this.imgs = imgs;
    }

    public List<CommentsDTO> getComments() {
        return comments;
    }

    public void setComments(List<CommentsDTO> comments) {
        this.comments = comments;
    }

    /**
     * 案例图片/视频，键与 DiaryImage 相同
     */
    public static class ImgsDTO extends DiaryImage {
    }

    /**
     * 评论及其回复，键与 Comment 相同
     */
    public static class CommentsDTO extends Comment {
        @JSONField(name = "child")
        private List<ChildDTO> child;

        public List<ChildDTO> getChild() {
            return child;
        }

        public void setChild(List<ChildDTO> child) {
            this.child = child;
        }

        public static class ChildDTO extends Comment {
            private int count;//回复条数（本地）
            private boolean last;//是否最后一条回复（本地）

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }
        }
    }
}
