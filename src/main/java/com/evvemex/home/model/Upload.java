/*
 * One cell in the case-publishing grid. It starts with a label and a background resource from the
 * constructor, and setFile stores the server path and marks the cell uploaded in a single step.
 */
package com.evvemex.home.model;

/**
 * 发布案例的图片格子：未上传时是带文字的添加格，上传后保存服务器路径
 */
public class Upload {

    private String  text;           //格子文字
    private int     resourceId;     //未上传时的背景
    private String  file;           //上传后的服务器路径
    /**
     * Becomes true only inside setFile, and nothing sets it back to false.
     */
    private boolean isUpload;
    private boolean isVideo;

    public Upload(String text, int resourceId) {
        this.text = text;
        this.resourceId = resourceId;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public String getText() {
        return text;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
        this.isUpload = true;
    }
}
