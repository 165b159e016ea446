/*
 * Pairs a top-level class id and name parsed by fastjson with a local selection flag.
 */
package com.evvemex.home.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BigClass implements Serializable {

    @JSONField(name = "bigclass_id")
    private String bigclassId;
    @JSONField(name = "big_class")
    private String bigClass;
    /**
     * No JSONField here; with the isSelect/setSelect accessors its bean property is named select,
     * and it starts false.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getBigclassId() {
        return bigclassId;
    }

    public void setBigclassId(String bigclassId) {
        this.bigclassId = bigclassId;
    }

    public String getBigClass() {
        return bigClass;
    }

    public void setBigClass(String bigClass) {
        this.bigClass = bigClass;
    }
}
