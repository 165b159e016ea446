/*
 * Binds the product lines of an order to item_order_detail rows, showing name, spec, quantity,
 * price and a thumbnail. The price text gains a prepayment part only when the product's first
 * money is non-zero.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Order;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<Order.ProductListDTO, BaseViewHolder> {

    /**
     * Holds the first money of the row most recently bound; it is overwritten on every convert
     * call and only read inside it.
     */
    private double mFirstMoney;

    public OrderDetailAdapter(List<Order.ProductListDTO> data) {
        super(R.layout.item_order_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order.ProductListDTO bean) {
        // The labels mean "Specification:" and the quantity shows as "x 2" for a count of 2.
        helper.setText(R.id.tv_item_order_detail_name, bean.getProductName())
                .setText(R.id.tv_item_order_detail_spec, String.format("规格：%1$s", bean.getProductpoaName()))
                .setText(R.id.tv_item_order_detail_count, String.format("x %1$s", bean.getTheNum()));
        mFirstMoney = bean.getFirstMoney();
        // Zero means no prepayment, so only the price shows; for example, price 100 with first
        // money 20.0 gives "¥ 100 (预付款：¥ 20.0)", where the added part reads "prepayment".
        if (mFirstMoney == 0) {
            helper.setText(R.id.tv_item_order_detail_price, String.format("¥ %1$s", bean.getThePrice()));
        } else {
            helper.setText(R.id.tv_item_order_detail_price, String.format("¥ %1$s (预付款：¥ %2$s)", bean.getThePrice(), mFirstMoney));
        }
        Glide.with(getContext())
                .load(UrlUtil.getUrl(bean.getSmallImg()))
                .into((ImageView) helper.getView(R.id.iv_item_order_detail_image));
    }
}
