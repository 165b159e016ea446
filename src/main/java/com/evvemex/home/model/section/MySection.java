/*
 * Section-list item that pairs a header flag with an untyped payload; getObject returns Object, so
 * callers cast it according to isHeader.
 */
package com.evvemex.home.model.section;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * 分组列表的一项：头部或内容
 */
public class MySection extends JSectionEntity {

    private boolean isHeader;
    private Object  object;

    public MySection(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public Object getObject() {
        return object;
    }
}
