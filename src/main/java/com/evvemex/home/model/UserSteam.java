/*
 * Data holder for one feed entry, filled by fastjson: each field is bound to a JSON key through
 * @JSONField and exposed by a plain getter and setter with no checks, so any key absent from the
 * JSON leaves its field null. Serializable lets an entry be put into an Intent or Bundle.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 首页推荐信息流的一项: 商品 (product) 或视频 (video)
 */
public class UserSteam implements Serializable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "type")
    private String type;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "note")
    private String note;
    /**
     * The JSON key is the snake_case head_img, not the field name, so changing the annotation
     * breaks parsing of this value.
     */
    @JSONField(name = "head_img")
    private String headImg;
    @JSONField(name = "img")
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
