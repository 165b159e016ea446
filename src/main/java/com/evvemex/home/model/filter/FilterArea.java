/*
 * Top-level filter entry that carries its own child entries: getChildList returns exactly the list
 * given to setChildAreas, and null until that setter is called.
 */
package com.evvemex.home.model.filter;

import com.yl.filtertab.BaseFilterBean;

import java.util.List;

/**
 * 筛选的地区 (省), 含下级 (市或区)
 */
public class FilterArea extends BaseFilterBean {

    private List<FilterChildArea> childAreas;

    public FilterArea(int id, String name, int selected) {
        super(id, name, selected);
    }

    public void setChildAreas(List<FilterChildArea> childAreas) {
        this.childAreas = childAreas;
    }

    @Override
    public List<FilterChildArea> getChildList() {
        return childAreas;
    }
}
