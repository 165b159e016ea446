/*
 * Renders the header row of each order group as node view type 0, showing the order's creation
 * time and status. Tapping a header opens OrderDetailActivity with the header's iuid under the
 * "id" extra, the same key the goods provider fills with its order id.
 */
package com.evvemex.home.adapter.provider;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.layout.activity.OrderDetailActivity;
import com.evvemex.home.model.section.OrderHeader;

import org.jetbrains.annotations.NotNull;

public class OrderHeaderProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // Type 0 keeps header rows apart from the goods provider's type 1, so the node adapter can
        // pick the right layout for each node.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_header;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data) {
        // The cast assumes this provider only ever receives OrderHeader nodes; any other node type
        // would throw ClassCastException.
        OrderHeader orderHeader = (OrderHeader) data;
        helper.setText(R.id.tv_item_order_time, orderHeader.getCreateTime())
                .setText(R.id.tv_item_order_status, orderHeader.getStatus());
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        super.onClick(helper, view, data, position);
        OrderHeader orderHeader = (OrderHeader) data;
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The detail screen receives the header's iuid under the same key the goods rows use.
        intent.putExtra("id", orderHeader.getIuid());
        context.startActivity(intent);
    }
}
