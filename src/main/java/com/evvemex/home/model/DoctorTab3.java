/*
 * Carries one item of a doctor's listing as a mutable bean: text and identifier fields as strings,
 * engagement counters as primitive ints, and images both as single strings and as a list. It has
 * no annotations or logic, so any mapping tool sees its properties only through the getter and
 * setter pairs, and each accessor reads or writes its field directly.
 */
package com.evvemex.home.model;

import java.util.List;

/**
 * Description: 医生官网 第三个栏目
 */
public class DoctorTab3 {
    /**
     * Unlike Doctor, no field carries a JSON key annotation and the class does not implement
     * Serializable, so external names follow the accessor names, and ObjectOutputStream would
     * reject an instance with NotSerializableException.
     */
    private String iuid;
    private String title;
    private String userid;
    private String theMan;
    /**
     * Bean introspection turns getTheNiceIMG into the property name theNiceIMG, lowering only the
     * first letter because the second is lower case, so the odd capitals survive in any name
     * derived from the accessors.
     */
    private String theNiceIMG;
    private String createtime;
    /**
     * The counters are primitive ints, so a value never supplied reads as 0 and cannot be told
     * apart from a real zero, and none of them can hold null.
     */
    private int clickNum;
    private int favNum;
    private int goodNum;
    private int shareNum;
    private String theClass;
    private String bigClass;
    private int commentNum;
    private String theNote;
    private String userClassify;//"userClassify": "暗疮",

    /**
     * The single image strings sit beside the imgs list with nothing in this class tying them
     * together, so keeping them consistent is up to the code that fills them.
     */
    private String img;
    private String beforeImg;
    private List<String> imgs;

    private String hospitalid;
    private String coursetypeid;
    private int privateFlag;
    private int tjFlag;
    private String userName;


    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getTheNiceIMG() {
        return theNiceIMG;
    }

    public void setTheNiceIMG(String theNiceIMG) {
        this.theNiceIMG = theNiceIMG;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public int getFavNum() {
        return favNum;
    }

    public void setFavNum(int favNum) {
        this.favNum = favNum;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public String getTheClass() {
        return theClass;
    }

    public void setTheClass(String theClass) {
        this.theClass = theClass;
    }

    public String getBigClass() {
        return bigClass;
    }

    public void setBigClass(String bigClass) {
        this.bigClass = bigClass;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getTheNote() {
        return theNote;
    }

    public void setTheNote(String theNote) {
        this.theNote = theNote;
    }

    public String getUserClassify() {
        return userClassify;
    }

    public void setUserClassify(String userClassify) {
        this.userClassify = userClassify;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBeforeImg() {
        return beforeImg;
    }

    public void setBeforeImg(String beforeImg) {
        this.beforeImg = beforeImg;
    }

    public String getHospitalid() {
        return hospitalid;
    }

    public void setHospitalid(String hospitalid) {
        this.hospitalid = hospitalid;
    }

    public String getCoursetypeid() {
        return coursetypeid;
    }

    public void setCoursetypeid(String coursetypeid) {
        this.coursetypeid = coursetypeid;
    }

    public int getPrivateFlag() {
        return privateFlag;
    }

    public void setPrivateFlag(int privateFlag) {
        this.privateFlag = privateFlag;
    }

    public int getTjFlag() {
        return tjFlag;
    }

    public void setTjFlag(int tjFlag) {
        this.tjFlag = tjFlag;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored list itself, so a caller's changes are visible in this object; setImgs
     * keeps the passed reference without copying it.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

}
