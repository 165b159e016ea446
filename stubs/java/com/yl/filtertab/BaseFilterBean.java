/*
 * Stand-in for the FilterTabView library's item base (com.yl.filtertab), which no registry serves:
 * an id, a name, whether it is selected (1) and, for an area, its child items.
 */
package com.yl.filtertab;

import java.util.List;

public class BaseFilterBean {

    private final int id;
    private final String name;
    private int selected;

    public BaseFilterBean(int id, String name, int selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /** 下级 (地区弹窗的右列), 没有则 null */
    public List<? extends BaseFilterBean> getChildList() {
        return null;
    }
}
