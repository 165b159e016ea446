/*
 * Stand-in for the FilterTabView library's FilterResultBean (com.yl.filtertab): a choice. itemId is the
 * chosen item (an area popup: the area), childId the chosen child item or -1 for a single-choice popup,
 * name the chosen name.
 */
package com.yl.filtertab;

import java.util.List;

public class FilterResultBean {

    private final int itemId;
    private final int childId;
    private final String name;

    public FilterResultBean(int itemId, int childId, String name) {
        this.itemId = itemId;
        this.childId = childId;
        this.name = name;
    }

    public int getItemId() {
        return itemId;
    }

    public int getChildId() {
        return childId;
    }

    public String getName() {
        return name;
    }

    /** 多选的结果; 只有单选弹窗, 故为 null */
    public List<FilterResultBean> getSelectList() {
        return null;
    }
}
