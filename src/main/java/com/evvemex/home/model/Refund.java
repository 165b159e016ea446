/*
 * A refund reason whose title is fixed at construction. check starts false and changes only
 * through setCheck, so keeping a single choice is up to the caller.
 */
package com.evvemex.home.model;

/**
 * 退款原因 (单选)
 */
public class Refund {

    private String title;
    private boolean check;

    public Refund(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
