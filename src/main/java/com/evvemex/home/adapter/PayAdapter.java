/*
 * Binds the detail lines of a payment order to rows, reusing the item_order_detail layout of the
 * order screen and therefore its view ids. Each row shows the product name, the chosen option, the
 * unit price, the quantity and an image resolved through UrlUtil.getUrl.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.PayInfo;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<PayInfo.OrderDTO.DetailsDTO, BaseViewHolder> {
    public PayAdapter(List<PayInfo.OrderDTO.DetailsDTO> data) {
        super(R.layout.item_order_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayInfo.OrderDTO.DetailsDTO bean) {
        // The labels read "Selected:" and "Unit price"; for example, a price of 30 shows as "单价 ¥
        // 30".
        helper.setText(R.id.tv_item_order_detail_name, bean.getProductName())
                .setText(R.id.tv_item_order_detail_spec, String.format("已选择：%1$s", bean.getProductpoaName()))
                .setText(R.id.tv_item_order_detail_price, String.format("单价 ¥ %1$s", bean.getThePrice()))
                .setText(R.id.tv_item_order_detail_count, String.format("x %1$s", bean.getTheNum()));
        Glide.with(getContext())
                .load(UrlUtil.getUrl(bean.getProductImg()))
                .into((ImageView) helper.getView(R.id.iv_item_order_detail_image));
    }
}
