/*
 * Binds each VipItem to one row of the item_vip_top layout, showing the item's image resource,
 * title and description; unlike the bottom adapter, it also fills a description field.
 */
package com.evvemex.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.VipItem;

import java.util.List;

public class VipTopAdapter extends BaseQuickAdapter<VipItem, BaseViewHolder> {

    public VipTopAdapter(@Nullable List<VipItem> data) {
        super(R.layout.item_vip_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipItem item) {
        // Each setter returns the holder, so the three bindings chain into one statement.
        helper.setImageResource(R.id.iv_item_top_image, item.getImageId())
                .setText(R.id.tv_item_top_title, item.getTitle())
                .setText(R.id.tv_item_top_describe, item.getDescribe());
    }
}
