/*
 * Builds an order list from three node kinds (header nodes, goods nodes and footer nodes); the
 * constructor registers one provider per kind, and getItemType maps each node's class to the view
 * type that selects its provider.
 */
package com.evvemex.home.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.evvemex.home.adapter.provider.OrderFooterProvider;
import com.evvemex.home.adapter.provider.OrderGoodsProvider;
import com.evvemex.home.adapter.provider.OrderHeaderProvider;
import com.evvemex.home.model.section.OrderGoods;
import com.evvemex.home.model.section.OrderHeader;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 订单列表：头部(时间、状态)、商品、底部(金额、按钮)
 */
public class OrderAdapter extends BaseNodeAdapter {

    public OrderAdapter() {
        addNodeProvider(new OrderHeaderProvider());
        addNodeProvider(new OrderGoodsProvider());
        addFooterNodeProvider(new OrderFooterProvider());
    }

    /**
     * Any node that is neither an OrderHeader nor an OrderGoods falls to type 2, so footers need
     * no check of their own; these three numbers must match the view types the providers report,
     * or a row finds no provider.
     */
    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof OrderHeader) {
            return 0;
        } else if (node instanceof OrderGoods) {
            return 1;
        }
        return 2;
    }
}
