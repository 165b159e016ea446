/*
 * Renders the footer node of an order (item view type 2) with up to three totals and three action
 * buttons whose labels come from the OrderFooter model. A tap on the row opens the order detail
 * screen. Taps on buttons are routed by which button was hit and, for the middle and right
 * buttons, by its label, and open a message, refund, pay or upload screen. Screens that take the
 * order id receive it as the "id" extra. The label and flag fields hold values from the most
 * recent convert call only.
 */
package com.evvemex.home.adapter.provider;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.layout.activity.MessageActivity;
import com.evvemex.home.layout.activity.OrderDetailActivity;
import com.evvemex.home.layout.activity.PayActivity;
import com.evvemex.home.layout.activity.RefundActivity;
import com.evvemex.home.layout.activity.UploadActivity;
import com.evvemex.home.model.section.OrderFooter;

import org.jetbrains.annotations.NotNull;

public class OrderFooterProvider extends BaseNodeProvider {

    private boolean mIsServiceOrRefund;
    private String mLeftText;
    private String mMiddleText;
    private String mRightText;

    public OrderFooterProvider() {

        // Registering the three button ids is what makes the base provider send their taps to
        // onChildClick instead of onClick.
        addChildClickViewIds(R.id.tv_item_order_left, R.id.tv_item_order_middle, R.id.tv_item_order_right);
    }

    @Override
    public int getItemViewType() {
        // The node adapter hands nodes of item type 2 to this provider.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_footer;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data) {
        OrderFooter orderFooter = (OrderFooter) data;
        // Totals 1 and 2 are GONE when their flags are false, while total 3 is always shown. Each
        // amount is wrapped in an HTML font tag so it is coloured #ffb56b.
        helper.setGone(R.id.tv_item_order_total1, !orderFooter.isTotal1Show())
                .setText(R.id.tv_item_order_total1, Html.fromHtml("预付款总计：<font color='#ffb56b'> ¥ " + orderFooter.getTotal1() + " </font>"))
                .setGone(R.id.tv_item_order_total2, !orderFooter.isTotal2Show())
                .setText(R.id.tv_item_order_total2, Html.fromHtml("尾款总计：<font color='#ffb56b'> ¥ " + orderFooter.getTotal2() + " </font>"))
                .setText(R.id.tv_item_order_total3, Html.fromHtml("总计：<font color='#ffb56b'> ¥ " + orderFooter.getTotal3()  + " </font>"));


        // getLeftText must not be null, because isEmpty is called on it. An empty label makes the
        // button INVISIBLE, so it still keeps its space in the row.
        mLeftText = orderFooter.getLeftText();
        helper.setVisible(R.id.tv_item_order_left, !mLeftText.isEmpty());
        if (!mLeftText.isEmpty()) {
            helper.setText(R.id.tv_item_order_left, mLeftText)
                    .setBackgroundResource(R.id.tv_item_order_left, R.drawable.shape_order_left_buttonbg);
        }

        // Uses the same empty-label rule as the left button; getMiddleText must not be null.
        mMiddleText = orderFooter.getMiddleText();
        helper.setVisible(R.id.tv_item_order_middle, !mMiddleText.isEmpty());
        if (!mMiddleText.isEmpty()) {
            helper.setText(R.id.tv_item_order_middle, mMiddleText)
                    .setBackgroundResource(R.id.tv_item_order_middle, R.drawable.shape_order_left_buttonbg);
        }

        mRightText = orderFooter.getRightText();
        // The right button is always visible. The label "客服" or "申请退款" gives grey #666666 text on
        // the left-style background; any other label, such as "去支付", gives #ffb56b text on the
        // right-style background.
        mIsServiceOrRefund = "客服".equals(mRightText) || "申请退款".equals(mRightText);
        helper.setText(R.id.tv_item_order_right, mRightText)
                .setTextColor(R.id.tv_item_order_right, Color.parseColor(mIsServiceOrRefund ? "#666666" : "#ffb56b"))
                .setBackgroundResource(R.id.tv_item_order_right, mIsServiceOrRefund ? R.drawable.shape_order_left_buttonbg : R.drawable.shape_order_right_buttonbg);
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        super.onClick(helper, view, data, position);
        OrderFooter orderFooter = (OrderFooter) data;
        // A tap anywhere else in the footer opens the order detail screen for this order.
        startToActivity(OrderDetailActivity.class, orderFooter.getOrderId());
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        super.onChildClick(helper, view, data, position);
        OrderFooter orderFooter = (OrderFooter) data;
        switch (view.getId()) {
            case R.id.tv_item_order_left:
                // The left button opens MessageActivity whatever its label says, and passes no
                // order id.
                context.startActivity(new Intent(context, MessageActivity.class));
                break;
            case R.id.tv_item_order_middle:
                // The label "客服" opens messages; any other middle label opens the refund screen
                // with the order id.
                if ("客服".equals(orderFooter.getMiddleText())) {
                    context.startActivity(new Intent(context, MessageActivity.class));
                } else {
                    startToActivity(RefundActivity.class, orderFooter.getOrderId());
                }
                break;
            case R.id.tv_item_order_right:
                // The label must not be null, because a string switch calls hashCode on it. Both
                // payment labels share PayActivity, "收货" only writes a log line, and any unlisted
                // label, including "客服", falls through to MessageActivity.
                switch (orderFooter.getRightText()) {
                    case "支付尾款":
                    case "去支付":
                        startToActivity(PayActivity.class, orderFooter.getOrderId());
                        break;
                    case "去上传":
                        startToActivity(UploadActivity.class, orderFooter.getOrderId());
                        break;
                    case "申请退款":
                        startToActivity(RefundActivity.class, orderFooter.getOrderId());
                        break;
                    case "收货":
                        LogUtils.e("right ： 收货");
                        break;
                    default:
                        context.startActivity(new Intent(context, MessageActivity.class));
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void startToActivity(Class<?> tClass, String id) {
        // Uses the context field inherited from BaseNodeProvider and passes the order id under the
        // extra key "id".
        Intent intent = new Intent(context, tClass);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
