/*
 * Leaf filter entry; it only forwards id, name and selected state to BaseFilterBean.
 */
package com.evvemex.home.model.filter;

import com.yl.filtertab.BaseFilterBean;

/**
 * 筛选地区的下级 (市或区)
 */
public class FilterChildArea extends BaseFilterBean {

    public FilterChildArea(int id, String name, int selected) {
        super(id, name, selected);
    }
}
