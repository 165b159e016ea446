/*
 * Holds one chat message for a list built with BaseRecyclerViewAdapterHelper. It implements
 * MultiItemEntity, whose getItemType result lets a multi-type adapter pick a layout per row. The
 * fields carry no JSON annotations, so any mapping by name uses the Java names as written,
 * underscores included, such as the_class, chat_note and session_id.
 */
package com.evvemex.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Message implements MultiItemEntity {

    private String iuid;//id

    private String the_class;//标识用户和客服

    private String time;//时间

    private String userid;//本地 用户id

    private String touserid;//发送到客户的用户id

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    private String info;//内容

    private String kefuname;//当前客服名称

    private String chat_note;//接收的内容

    private String photoUrl;//客服或者当前用户（同userid）

    /**
     * saveTime is a numeric long separate from the String field time, and this class never keeps
     * the two in step.
     */
    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    private long saveTime;//本地保存的时间

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    private String userImage;//当前用户（同userid）

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public int getServerResId() {
        return serverResId;
    }

    public void setServerResId(int serverResId) {
        this.serverResId = serverResId;
    }

    private int serverResId;//客服头像id

    /**
     * The accessors isLeft and setLeft form a bean property named left, not isLeft, which matters
     * to any tool that maps by accessor names.
     */
    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    private boolean isLeft;//是否左侧

    private String event;//事件

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getThe_class() {
        return the_class;
    }

    public void setThe_class(String the_class) {
        this.the_class = the_class;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    private String session_id;//session id

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getChat_note() {
        return chat_note;
    }

    public void setChat_note(String chat_note) {
        this.chat_note = chat_note;
    }

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getKefuname() {
        return kefuname;
    }

    public void setKefuname(String kefuname) {
        this.kefuname = kefuname;
    }

    /**
     * itemType starts at 0 until setItemType is called, and getItemType just returns it, so a
     * message that was never set explicitly is shown with whatever layout the adapter registers
     * for type 0.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
