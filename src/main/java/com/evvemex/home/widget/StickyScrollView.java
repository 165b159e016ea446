/*
 * NestedScrollView subclass with only the inflation constructor and no added behaviour.
 */
package com.evvemex.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 首页的滚动容器
 */
public class StickyScrollView extends NestedScrollView {

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
