/*
 * Holds version and start-up values read from a JSON object, all as strings mapped by their
 * @JSONField keys. No comparison or parsing of them happens here.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Version implements Serializable{

    @JSONField(name = "ver")
    private String ver;
    @JSONField(name = "link")
    private String link;
    @JSONField(name = "websocket")
    private String websocket;
    @JSONField(name = "start_img")
    private String startImg;
    /**
     * Stored as text even if the server sends a flag or a number, so any numeric reading of it is
     * left to callers.
     */
    @JSONField(name = "force_ver_new")
    private String forceVerNew;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getWebsocket() {
        return websocket;
    }

    public void setWebsocket(String websocket) {
        this.websocket = websocket;
    }

    public String getStartImg() {
        return startImg;
    }

    public void setStartImg(String startImg) {
        this.startImg = startImg;
    }

    public String getForceVerNew() {
        return forceVerNew;
    }

    public void setForceVerNew(String forceVerNew) {
        this.forceVerNew = forceVerNew;
    }
}
