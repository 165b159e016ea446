/* Stand-in for the FilterTabView library's OnSelectResultListener (com.yl.filtertab.listener): a choice was made. */
package com.yl.filtertab.listener;

import com.yl.filtertab.FilterResultBean;

import java.util.List;

public interface OnSelectResultListener {

    void onSelectResult(FilterResultBean resultBean);

    void onSelectResultList(List<FilterResultBean> resultBeans);
}
