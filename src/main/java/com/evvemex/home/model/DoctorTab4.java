/*
 * Plain holder of a video entry's id, title and image string, set and read only through its
 * setters and getters, with no JSON key mapping.
 */
package com.evvemex.home.model;

/**
 * Description: 医生官网 第四个栏目（医师视频）
 */
public class DoctorTab4 {
    private String id;
    private String title;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
