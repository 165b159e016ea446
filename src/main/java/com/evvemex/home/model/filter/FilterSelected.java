/*
 * Adds nothing beyond BaseFilterBean; the constructor forwards id, name and selected state.
 */
package com.evvemex.home.model.filter;

import com.yl.filtertab.BaseFilterBean;

/**
 * 单选的筛选项 (项目, 排序)
 */
public class FilterSelected extends BaseFilterBean {

    public FilterSelected(int id, String name, int selected) {
        super(id, name, selected);
    }
}
