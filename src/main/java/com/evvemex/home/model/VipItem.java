/*
 * Immutable entry of an int image id, a title and an optional description; the two-argument
 * constructor leaves describe null, and the three-argument one chains to it before setting
 * describe.
 */
package com.evvemex.home.model;

/**
 * 会员权益
 */
public class VipItem {

    private int imageId;
    private String title;
    private String describe;

    public VipItem(int imageId, String title) {
        this.imageId = imageId;
        this.title = title;
    }

    public VipItem(int imageId, String title, String describe) {
        this(imageId, title);
        this.describe = describe;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }
}
