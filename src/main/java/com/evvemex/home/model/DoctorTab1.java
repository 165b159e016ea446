/*
 * An immutable note and spec pair: both values are set only through the constructor, since the
 * class has no setters.
 */
package com.evvemex.home.model;

/**
 * Description: 医生官网 第一个栏目（荣誉）
 */
public class DoctorTab1 {
    private String note;
    private String spec;

    public DoctorTab1(String note, String spec) {
        this.note = note;
        this.spec = spec;
    }

    public String getNote() {
        return note;
    }

    public String getSpec() {
        return spec;
    }
}
