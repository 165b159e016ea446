/*
 * Binds category names to tabs whose underline and selected state follow each BigClass's
 * isSelect().
 */
package com.evvemex.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.BigClass;

import java.util.List;

public class Select2Adapter extends BaseQuickAdapter<BigClass, BaseViewHolder> {

    public Select2Adapter(List<BigClass> data) {
        super(R.layout.item_select_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BigClass bean) {
        // An unselected tab hides the line with setVisible(false), which leaves it INVISIBLE, so
        // its height stays the same.
        helper.setText(R.id.tv_item_select2_class, bean.getBigClass())
                .setVisible(R.id.view_item_select2_line, bean.isSelect());
        helper.getView(R.id.tv_item_select2_class).setSelected(bean.isSelect());
    }
}
