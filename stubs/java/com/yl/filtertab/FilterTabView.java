/*
 * Stand-in for the FilterTabView library (com.yl.filtertab), which no registry serves: a bar of tabs,
 * each opening a drop-down list under the bar. Written from this project's calls: popup type 0 (areas
 * on the left, the tapped area's children on the right) and type 2 (single choice). A choice renames
 * the tab, closes the list and goes to the OnSelectResultListener.
 */
package com.yl.filtertab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yl.filtertab.listener.OnSelectResultListener;

import java.util.List;

public class FilterTabView extends LinearLayout {

    public static final int TYPE_AREA = 0; // 其余为单选

    private OnSelectResultListener mListener;

    public FilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnSelectResultListener(OnSelectResultListener listener) {
        mListener = listener;
    }

    /** 在第 position 个位置加一个Tab */
    public void addFilterItem(String tabName, List<? extends BaseFilterBean> data, int popupType, int position) {
        TextView tab = new TextView(getContext());
        tab.setText(tabName);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> showPopup(tab, data, popupType));
        addView(tab, Math.min(position, getChildCount()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void showPopup(TextView tab, List<? extends BaseFilterBean> data, int popupType) {
        LinearLayout content = new LinearLayout(getContext());
        content.setBackgroundColor(Color.WHITE);
        PopupWindow popup = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        LinearLayout items = column(content);
        LinearLayout children = popupType == TYPE_AREA ? column(content) : null;
        for (BaseFilterBean item : data) {
            row(items, item).setOnClickListener(v -> {
                if (children != null) {
                    showChildren(popup, tab, data, item, children);
                } else {
                    select(data, item);
                    choose(popup, tab, new FilterResultBean(item.getId(), -1, item.getName()));
                }
            });
            if (children != null && item.getSelected() == 1) showChildren(popup, tab, data, item, children);
        }
        popup.showAsDropDown(this);
    }

    private void showChildren(PopupWindow popup, TextView tab, List<? extends BaseFilterBean> data,
                              BaseFilterBean item, LinearLayout children) {
        children.removeAllViews();
        for (BaseFilterBean child : item.getChildList()) {
            row(children, child).setOnClickListener(v -> {
                select(data, item);
                select(item.getChildList(), child);
                choose(popup, tab, new FilterResultBean(item.getId(), child.getId(), child.getName()));
            });
        }
    }

    private void choose(PopupWindow popup, TextView tab, FilterResultBean result) {
        tab.setText(result.getName());
        popup.dismiss();
        if (mListener != null) mListener.onSelectResult(result);
    }

    private static void select(List<? extends BaseFilterBean> list, BaseFilterBean chosen) {
        for (BaseFilterBean b : list) b.setSelected(b == chosen ? 1 : 0);
    }

    private LinearLayout column(LinearLayout content) {
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        scroll.addView(column);
        content.addView(scroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    private TextView row(LinearLayout column, BaseFilterBean bean) {
        TextView row = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(bean.getName());
        row.setTextColor(bean.getSelected() == 1 ? 0xFF1FB5AC : 0xFF333333);
        column.addView(row);
        return row;
    }
}
