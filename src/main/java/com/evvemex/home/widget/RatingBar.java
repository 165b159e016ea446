/*
 * Small-style, read-only RatingBar fixed at five stars in half-star steps; its one constructor
 * takes attributes, so it is built by inflation.
 */
package com.evvemex.home.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 评分星级（5星，只读）
 */
public class RatingBar extends android.widget.RatingBar {

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.5f);
        setIsIndicator(true);
    }
}
