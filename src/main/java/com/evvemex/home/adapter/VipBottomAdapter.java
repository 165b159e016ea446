/*
 * Binds each VipItem to one row of the item_vip_bottom layout, filling the row's image from the
 * item's image resource id and its label from the item's title.
 */
package com.evvemex.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.VipItem;

import java.util.List;

public class VipBottomAdapter extends BaseQuickAdapter<VipItem, BaseViewHolder> {

    public VipBottomAdapter(@Nullable List<VipItem> data) {
        super(R.layout.item_vip_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipItem item) {
        // The view holder setters return the holder, so both bindings chain into one statement.
        helper.setImageResource(R.id.iv_item_bottom_image, item.getImageId())
                .setText(R.id.tv_item_bottom_title, item.getTitle());
    }
}
