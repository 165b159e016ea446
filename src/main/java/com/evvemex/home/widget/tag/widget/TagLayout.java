/*
 * ViewGroup that places text tags left to right and wraps to a new row when the next tag would
 * pass the width, with one fixed gap between tags and between rows. Tags are added as TextViews
 * through addTag, and onMeasure and onLayout apply the same wrapping rule so laid-out positions
 * match the measured size.
 */
package com.evvemex.home.widget.tag.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 标签流式布局
 */
public class TagLayout extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(int position, String text, int tagMode);
    }

    private static final int MODE_NORMAL = 0;
    private OnTagClickListener mListener;
    private final int mSpace;

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap of 6dp converted to pixels and truncated, e.g. density 2.75 gives 16 px; it also
        // sets tag padding.
        mSpace = (int) (6 * getResources().getDisplayMetrics().density);
    }

    public void setTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    public void addTag(String text) {
        // The index is captured when the tag is added, so it stays fixed after later additions and
        // restarts at 0 after cleanTags.
        final int position = getChildCount();
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setPadding(mSpace, mSpace / 2, mSpace, mSpace / 2);
        tag.setOnClickListener(v -> {
            if (mListener != null) mListener.onTagClick(position, text, MODE_NORMAL);
        });
        addView(tag);
    }

    public void addTags(String... texts) {
        for (String text : texts) addTag(text);
    }

    public void cleanTags() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, every tag fits on the first row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxWidth = Integer.MAX_VALUE;
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Worked example, gap 6: width 100 and tags 40, 40, 40 wide and 20 tall put the third
            // tag on row two, measuring 92 by 46; x > 0 lets a single over-wide tag still start a
            // row.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpace;
            width = Math.max(width, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(y + lineHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > r - l) {
                x = 0;
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
