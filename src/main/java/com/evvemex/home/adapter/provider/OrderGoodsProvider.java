/*
 * Renders an order's goods rows as node view type 1. Each row shows the product name, spec,
 * quantity and price, and loads a thumbnail through Glide from a URL built by UrlUtil. Tapping a
 * row opens OrderDetailActivity with the goods' order id under the "id" extra.
 */
package com.evvemex.home.adapter.provider;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.layout.activity.OrderDetailActivity;
import com.evvemex.home.model.section.OrderGoods;
import com.evvemex.home.util.UrlUtil;

import org.jetbrains.annotations.NotNull;

public class OrderGoodsProvider extends BaseNodeProvider {

    /**
     * Holds only the first money of the row bound most recently, because every convert call
     * overwrites it.
     */
    private double mFirstMoney;

    @Override
    public int getItemViewType() {
        // Type 1 keeps goods rows apart from the header provider's type 0.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_goods;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data) {
        OrderGoods orderGoods = (OrderGoods) data;
        helper.setText(R.id.tv_item_order_name, orderGoods.getProductName())
                .setText(R.id.tv_item_order_spec, String.format("规格：%1$s", orderGoods.getProductpoaName()))
                .setText(R.id.tv_item_order_count, String.format("x %1$s", orderGoods.getTheNum()));
        mFirstMoney = orderGoods.getFirstMoney();
        // An exact zero shows the plain price; any other value appends a prepayment note, so a
        // first money of 20.0 prints as "¥ 20.0" because a double is formatted with %s.
        if (mFirstMoney == 0 ) {
            helper.setText(R.id.tv_item_order_price, String.format("¥ %1$s", orderGoods.getThePrice()));
        } else {
            helper.setText(R.id.tv_item_order_price, String.format("¥ %1$s (预付款：¥ %2$s)", orderGoods.getThePrice(), mFirstMoney));
        }
        // The thumbnail path is passed through UrlUtil before Glide loads it into the row's image
        // view.
        Glide.with(getContext()).load(UrlUtil.getUrl(orderGoods.getSmallImg())).into((ImageView) helper.getView(R.id.iv_item_order_image));
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        super.onClick(helper, view, data, position);
        OrderGoods orderGoods = (OrderGoods) data;
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The "id" key matches the one the header provider fills with its iuid.
        intent.putExtra("id", orderGoods.getOrderId());
        context.startActivity(intent);
    }

}
