/*
 * Shows one order's details and sets up its action buttons. loadData reads the order id from the
 * intent and getOrderDetail fetches the order. setOrderDetail turns the order's flags and amounts
 * into a status text, deposit and balance rows, a payment row and up to three button labels.
 * clickView then sends the user to refund, pay, upload or message screens by reading those labels
 * back. An EventBus event with code 5 sets mIsNeedRefresh, and the next onResume fetches the order
 * again.
 */
package com.evvemex.home.layout.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evvemex.home.R;
import com.evvemex.home.adapter.OrderDetailAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.model.Order;
import com.evvemex.home.other.BindEventBus;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
@BindEventBus
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;

    @BindView(R.id.tv_order_detail_status)
    TextView mTvStatus;
    @BindView(R.id.rv_order_detail_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_order_detail_total1)
    TextView mTvTotal1;
    @BindView(R.id.tv_order_detail_total2)
    TextView mTvTotal2;

    @BindView(R.id.tv_order_detail_orderno)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_detail_time)
    TextView mTvTime;
    @BindView(R.id.tv_order_detail_total3)
    TextView mTvTotal3;
    @BindView(R.id.rl_order_detail_payment)
    RelativeLayout mRlPayment;
    @BindView(R.id.tv_order_detail_payment)
    TextView mTvPayment;

    @BindView(R.id.ll_order_detail_advance)
    LinearLayout mLlAdvance;
    @BindView(R.id.tv_order_detail_advance_start)
    TextView mTvAdvanceStart;
    @BindView(R.id.tv_order_detail_advance)
    TextView mTvAdvance;
    @BindView(R.id.tv_order_detail_after_start)
    TextView mTvAfterStart;
    @BindView(R.id.tv_order_detail_after)
    TextView mTvAfter;

    @BindView(R.id.tv_order_detail_left)
    TextView mTvleft;
    @BindView(R.id.tv_order_detail_middle)
    TextView mTvMiddle;
    @BindView(R.id.tv_order_detail_right)
    TextView mTvRight;

    /**
     * Order id taken from the "id" extra. It is sent as the IUID request parameter, copied to the
     * clipboard and passed on as the "id" extra to the refund, pay and upload screens.
     */
    private String mOrderId;
    /**
     * Set by busEvent and cleared in onResume, so one qualifying event causes exactly one reload
     * when the screen returns to the foreground.
     */
    private boolean mIsNeedRefresh;

    @Override
    protected int initView() {
        return R.layout.activity_orderdetail;
    }

    @Override
    protected void setEvent() {
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mTvTitle.setText("订单详情");
        // getStringExtra returns null when the caller sent no "id" extra, and that null is then
        // used as the IUID parameter.
        mOrderId = getIntent().getStringExtra("id");
        getOrderDetail(mOrderId);
    }

    /**
     * Posts the id as "IUID" and passes the Order to setOrderDetail only when the body reports
     * success. Any other response leaves the screen as it was. Each call rebuilds the whole
     * screen, so it can be repeated for refreshes.
     */
    private void getOrderDetail(String orderId) {
        OkGo.<BaseModel<Order>>post(UrlUtil.getUrl("/user/getOrderByDetailIUID"))
                .tag(this)
                .params("IUID", orderId)
                .execute(new JsonCallback<BaseModel<Order>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<Order>> response) {
                        if (response != null) {
                            BaseModel<Order> data = response.body();
                            if (data.isSuccess()) {
                                setOrderDetail(data.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Each label starts empty, and an empty label means its view is hidden. Every state branch
     * tests a different orderFlag value or projectFlag combination, so at most one branch fills
     * the labels and the order of the if blocks does not change the result.
     */
    private void setOrderDetail(Order order) {
        int state = order.getOrderFlag();
        int productType = order.getProjectFlag();
        boolean isTotal1 = false;
        boolean isTotal2 = false;
        String status = "";
        String rightText = "";
        String middleText = "";
        String leftText = "";
        double total = order.getAllMoney();
        double earnest = order.getFirstMoneyAll();
        // Remaining balance, rounded to two decimals and left at 0 when there is no deposit. For
        // example, total 99.99 and earnest 33.33 give round(6666.0) / 100.0 = 66.66.
        double restall = earnest != 0 ? Math.round((total - earnest) * 100) / 100.0 : 0;
        // The deposit rows appear only for orders with a non-zero deposit in state 10 or state 31.
        // isTotal1 and isTotal2 can never both be true.
        if (earnest != 0 && state == 10) {
            isTotal1 = true;
        }
        if (earnest != 0 && state == 31) {
            isTotal2 = true;
        }

        if (state == 10) {
            status = "待支付";
            rightText = "去支付";
            middleText = "在线客服";
        }
        // Reads only the first product in the list. submitFlag is a numeric string and counts as 0
        // when null. A noSubmit of 0 with submitFlag "1" gives three buttons ending in "去上传". Any
        // other pair gives the service and refund buttons.
        if (state == 11 && productType == 1) {
            status = "待使用";
            Order.ProductListDTO detail = order.getProductList().get(0);
            String uploadStatus = detail.getSubmitFlag();
            int uploadFlag = uploadStatus != null ? Integer.parseInt(uploadStatus) : 0;//上传状态
            int verifyStatus = detail.getNoSubmit();//审核状态
            if (verifyStatus == 0 && uploadFlag == 1) {
                leftText = "客服";
                middleText = "申请退款";
                rightText = "去上传";
            } else {
                middleText = "在线客服";
                rightText = "申请退款";
            }
        }
        // && binds tighter than ||, so this reads as state 11 with projectFlag 0 or state 11 with
        // projectFlag 12.
        if (state == 11 && productType == 0 || state == 11 && productType == 12) {
            status = "待收货";
            middleText = "在线客服";
            rightText = "申请退款";
        }
        if (state == 13 && productType == 0 || state == 14 && productType == 0) {
            status = "已收货";
            rightText = "在线客服";
        }
        if (state == 13 && productType == 1 || state == 14 && productType == 1) {
            status = "已消费";
            rightText = "在线客服";
        }
        // State 15 sets only a right button and leaves the status empty, so the status view is
        // hidden below.
        if (state == 15) {
            rightText = "在线客服";
        }
        if (state == 20) {
            status = "退款中";
            rightText = "在线客服";
        }
        if (state == 21) {
            status = "已退款";
            rightText = "在线客服";
        }
        if (state == 22) {
            status = "退款失败";
            rightText = "在线客服";
        }
        if (state == 23) {
            status = "退款申请中";
            rightText = "在线客服";
        }
        if (state == 31) {
            status = "已付定金";
            leftText = "在线客服";
            middleText = "退定金";
            rightText = "支付尾款";
        }
        if (status.isEmpty()) {
            mTvStatus.setVisibility(View.GONE);
        } else {
            mTvStatus.setVisibility(View.VISIBLE);
        }
        mTvStatus.setText(status);
        // Both deposit cases fill the same advance row with the deposit and balance amounts. They
        // differ in the headline, which is the deposit total for state 10 and the remaining
        // balance for state 31, and in the deposit caption.
        if (isTotal1) {
            mTvTotal1.setText(Html.fromHtml(
                    "预付款总计：<font color='#ffb56b'> \u00A5 " + earnest + " </font>"));
            mLlAdvance.setVisibility(View.VISIBLE);
            mTvAdvanceStart.setText("预付金待支付");
            mTvAdvance.setText(String.format("¥ %1$s", earnest));
            mTvAfterStart.setText("尾款支付");
            mTvAfter.setText(String.format("¥ %1$s", restall));
        }
        if (isTotal2) {
            mTvTotal1.setText(Html.fromHtml(
                    "尾款总计：<font color='#ffb56b'> \u00A5 " + restall + " </font>"));
            mLlAdvance.setVisibility(View.VISIBLE);
            mTvAdvanceStart.setText("预付金已支付");
            mTvAdvance.setText(String.format("¥ %1$s", earnest));
            mTvAfterStart.setText("尾款支付");
            mTvAfter.setText(String.format("¥ %1$s", restall));
        }
        // The headline total and the advance row are hidden together when neither deposit case
        // applies.
        if (!isTotal1 && !isTotal2) {
            mTvTotal1.setVisibility(View.GONE);
            mLlAdvance.setVisibility(View.GONE);
        } else {
            mTvTotal1.setVisibility(View.VISIBLE);
        }
        // The paid amount (receiptMoney) is always shown, separately from the order total set in
        // mTvTotal3.
        mTvTotal2.setText(Html.fromHtml(
                "实付款：<font color='#ffb56b'> \u00A5 " + order.getReceiptMoney() + " </font>"));

        //adapter
        OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(order.getProductList());
        mRvList.setAdapter(orderDetailAdapter);

        mTvOrderNo.setText(order.getIuid());
        mTvTime.setText(order.getCreateTime());
        mTvTotal3.setText(String.format("¥ %1$s", total));
        // The payment row is only ever made visible here, and only when payFlag is 1. A payClass
        // containing "储值卡" is shown as "余额支付". Any other payClass is shown unchanged.
        if (order.getPayFlag() == 1) {
            mRlPayment.setVisibility(View.VISIBLE);
            mTvPayment.setText(order.getPayClass().contains("储值卡") ? "余额支付" : order.getPayClass());
        }
        // The left and middle buttons are hidden when their label is empty. The right button is
        // always visible, with its text possibly empty.
        if (!leftText.isEmpty()) {
            mTvleft.setVisibility(View.VISIBLE);
            mTvleft.setText(leftText);
            mTvleft.setBackgroundResource(R.drawable.shape_order_left_buttonbg);
        } else {
            mTvleft.setVisibility(View.GONE);
        }
        if (!middleText.isEmpty()) {
            mTvMiddle.setVisibility(View.VISIBLE);
            mTvMiddle.setText(middleText);
            mTvMiddle.setBackgroundResource(R.drawable.shape_order_left_buttonbg);
        } else {
            mTvMiddle.setVisibility(View.GONE);
        }
        mTvRight.setText(rightText);

        // "在线客服" and "申请退款" get the grey text and left-button background. Every other right label,
        // such as "去支付", "支付尾款" or "去上传", gets the orange text and right-button background.
        boolean isServiceOrRefund = "在线客服".equals(rightText) || "申请退款".equals(rightText);
        mTvRight.setTextColor(Color.parseColor(isServiceOrRefund ? "#666666" : "#ffb56b"));
        mTvRight.setBackgroundResource(isServiceOrRefund ? R.drawable.shape_order_left_buttonbg : R.drawable.shape_order_right_buttonbg);
    }

    /**
     * The buttons are dispatched by the text they show, so every label set in setOrderDetail must
     * match one of the strings tested here. A label that matches no case falls through to opening
     * MessageActivity.
     */
    @OnClick({
            R.id.tv_order_detail_left,
            R.id.tv_order_detail_middle,
            R.id.tv_order_detail_right,
            R.id.iv_titlebar_left,
            R.id.tv_order_detail_copy
    })
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_order_detail_left:
                Intent intent = new Intent(OrderDetailActivity.this, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_order_detail_middle:
                String middleText = mTvMiddle.getText().toString();
                // The middle button starts a refund for "退定金" (state 31) and "申请退款" (the state 11
                // upload case). Its other label, "在线客服", opens messages.
                if (middleText.equals("退定金") || middleText.equals("申请退款")) {
                    startToActivity(RefundActivity.class, mOrderId, false);
                } else {
                    Intent intentMid = new Intent(OrderDetailActivity.this, MessageActivity.class);
                    startActivity(intentMid);
                }
                break;
            case R.id.tv_order_detail_right:
                String rightText = mTvRight.getText().toString();
                switch (rightText) {
                    case "申请退款":
                        startToActivity(RefundActivity.class, mOrderId, false);

                        break;
                    case "支付尾款":
                    case "去支付":
                        // Both payment labels finish this screen after starting PayActivity, so
                        // returning from payment does not come back to this detail view.
                        startToActivity(PayActivity.class, mOrderId, true);
                        break;
                    case "去上传":
                        startToActivity(UploadActivity.class, mOrderId, false);
                        break;
                    case "收货":
                        LogUtils.e("right ： 收货");
                        break;
                    default:
                        Intent intentRight = new Intent(OrderDetailActivity.this, MessageActivity.class);
                        startActivity(intentRight);
                        break;
                }
                break;
            case R.id.tv_order_detail_copy:
                ClipboardUtils.copyText(mOrderId);
                ToastUtils.showShort("已复制");
                break;
            // Only the title bar back icon reaches this branch.
            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Passes the order id as the "id" extra. When isFinish is true, super.onBackPressed is called
     * after startActivity, closing this screen.
     */
    private void startToActivity(Class<?> clazz, String id, boolean isFinish) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("id", id);
        startActivity(intent);
        if (isFinish) {
            super.onBackPressed();
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. It only sets the flag, so the reload
     * happens in onResume rather than while the screen is in the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(MessageEvent event) {
        if (event.getCode() == 5) {
            mIsNeedRefresh = true;
        }
    }

    /**
     * The flag is reset before the request is sent, so further resumes do not refetch until
     * another code 5 event arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIsNeedRefresh) {
            mIsNeedRefresh = false;
            getOrderDetail(mOrderId);
        }
    }
}
