/*
 * Holds one doctor record as a plain bean whose fields are bound to JSON keys through fastjson's
 * JSONField annotations, so fastjson uses these key names both when it parses a payload into this
 * object and when it writes the object back out. Every value is reached only through the paired
 * getters and setters, which store and return fields as-is with no checks, defaults or
 * conversions.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field makes previously serialized instances fail to deserialize with
 * InvalidClassException.
 */
public class Doctor implements Serializable{
    /**
     * The JSON key "IUID" is upper case while the field is lower case; the annotation name, not
     * the field name, decides the key, so renaming a Java field leaves the wire format unchanged,
     * while editing a name string changes what payloads must contain.
     */
    @JSONField(name = "IUID")
    private String iuid;
    @JSONField(name = "userid")
    private String userid;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "the_level")
    private String theLevel; //等级
    @JSONField(name = "departid")
    private String departid;//科室id
    @JSONField(name = "the_spec")
    private String theSpec; //专业
    @JSONField(name = "the_note")
    private String theNote;
    /**
     * The numeric fields use Integer, not int, so a key missing from the JSON leaves the field
     * null; a caller that unboxes getAskNum() or any other Integer getter into an int throws
     * NullPointerException in that case.
     */
    @JSONField(name = "ask_num")
    private Integer askNum;
    @JSONField(name = "now_flag")
    private Integer nowFlag; //坐诊
    @JSONField(name = "the_pro")
    private String thePro;
    @JSONField(name = "the_city")
    private String theCity;
    @JSONField(name = "hospital")
    private String hospital;
    @JSONField(name = "the_img")
    private String theImg;//满意图
    @JSONField(name = "the_star")
    private Integer theStar;//星级
    @JSONField(name = "fact_price")
    private Integer factPrice;//省钱价
    @JSONField(name = "sex")
    private String sex;
    @JSONField(name = "sexid")
    private String sexid;
    @JSONField(name = "show_flag")
    private Integer showFlag;//优质医生
    @JSONField(name = "levelid")
    private String levelid;
    @JSONField(name = "level_class")
    private String levelClass;
    @JSONField(name = "hospitalid")
    private String hospitalid;
    @JSONField(name = "departid_all")
    private String departidAll;
    @JSONField(name = "alldepart_flag")
    private Integer alldepartFlag;
    @JSONField(name = "nomal_flag")
    private Integer nomalFlag;
    @JSONField(name = "see_price")
    private Integer seePrice;
    @JSONField(name = "ask_flag")
    private Integer askFlag;
    @JSONField(name = "money_flag")
    private Integer moneyFlag;//1 开启  0未开启
    /**
     * This is the only primitive field, so an absent "LAY_CHECKED" key yields false rather than
     * null, and the value can never be null.
     */
    @JSONField(name = "LAY_CHECKED")
    private boolean layChecked;
    @JSONField(name = "ask")
    private List<String> ask;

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

    public String getDepartid() {
        return departid;
    }

    public void setDepartid(String departid) {
        this.departid = departid;
    }

    public String getTheSpec() {
        return theSpec;
    }

    public void setTheSpec(String theSpec) {
        this.theSpec = theSpec;
    }

    public String getTheNote() {
        return theNote;
    }

    public void setTheNote(String theNote) {
        this.theNote = theNote;
    }

    public Integer getAskNum() {
        return askNum;
    }

    public void setAskNum(Integer askNum) {
        this.askNum = askNum;
    }

    public Integer getNowFlag() {
        return nowFlag;
    }

    public void setNowFlag(Integer nowFlag) {
        this.nowFlag = nowFlag;
    }

    public String getThePro() {
        return thePro;
    }

    public void setThePro(String thePro) {
        this.thePro = thePro;
    }

    public String getTheCity() {
        return theCity;
    }

    public void setTheCity(String theCity) {
        this.theCity = theCity;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getTheImg() {
        return theImg;
    }

    public void setTheImg(String theImg) {
        this.theImg = theImg;
    }

    public Integer getTheStar() {
        return theStar;
    }

    public void setTheStar(Integer theStar) {
        this.theStar = theStar;
    }

    public Integer getFactPrice() {
        return factPrice;
    }

    public void setFactPrice(Integer factPrice) {
        this.factPrice = factPrice;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSexid() {
        return sexid;
    }

    public void setSexid(String sexid) {
        this.sexid = sexid;
    }

    public Integer getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(Integer showFlag) {
        this.showFlag = showFlag;
    }

    public String getLevelid() {
        return levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public String getLevelClass() {
        return levelClass;
    }

    public void setLevelClass(String levelClass) {
        this.levelClass = levelClass;
    }

    public String getHospitalid() {
        return hospitalid;
    }

    public void setHospitalid(String hospitalid) {
        this.hospitalid = hospitalid;
    }

    public String getDepartidAll() {
        return departidAll;
    }

    public void setDepartidAll(String departidAll) {
        this.departidAll = departidAll;
    }

    public Integer getAlldepartFlag() {
        return alldepartFlag;
    }

    public void setAlldepartFlag(Integer alldepartFlag) {
        this.alldepartFlag = alldepartFlag;
    }

    public Integer getNomalFlag() {
        return nomalFlag;
    }

    public void setNomalFlag(Integer nomalFlag) {
        this.nomalFlag = nomalFlag;
    }

    public Integer getSeePrice() {
        return seePrice;
    }

    public void setSeePrice(Integer seePrice) {
        this.seePrice = seePrice;
    }

    public Integer getAskFlag() {
        return askFlag;
    }

    public void setAskFlag(Integer askFlag) {
        this.askFlag = askFlag;
    }

    public Integer getMoneyFlag() {
        return moneyFlag;
    }

    public void setMoneyFlag(Integer moneyFlag) {
        this.moneyFlag = moneyFlag;
    }

    /**
     * A primitive boolean is exposed through an is-prefixed getter under bean naming, while the
     * annotation on the field still fixes the JSON key as LAY_CHECKED.
     */
    public boolean isLayChecked() {
        return layChecked;
    }

    public void setLayChecked(boolean layChecked) {
        this.layChecked = layChecked;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object;
     * setAsk likewise keeps the caller's reference without copying it.
     */
    public List<String> getAsk() {
        return ask;
    }

    public void setAsk(List<String> ask) {
        this.ask = ask;
    }
}
