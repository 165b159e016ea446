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
import com.lzy.okgo.request.PostRequest;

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

    private String mOrderId;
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
        mOrderId = getIntent().getStringExtra("id");
        getOrderDetail(mOrderId);
    }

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

    private void setOrderDetail(Order order) {
        int state = order.getOrderFlag();
        int productType = order.getProjectFlag();
        boolean tag0 = false;
        boolean tag1 = false;
        // str0: status, str1: right button, str2: middle button, str3: left button
        String str0 = "";
        String str1 = "";
        String str2 = "";
        String str3 = "";
        double total = order.getAllMoney();
        double earnest = order.getFirstMoneyAll();
        double restall = earnest != 0 ? Math.round((total - earnest) * 100) / 100.0 : 0;
        if (earnest != 0 && state == 10) {
            tag0 = true;
        }
        if (earnest != 0 && state == 31) {
            tag1 = true;
        }

        if (state == 10) {
            str0 = "待支付";
            str1 = "去支付";
            str2 = "在线客服";
        }
        if (state == 11 && productType == 1) {
            str0 = "待使用";
            Order.ProductListDTO detail = order.getProductList().get(0);
            String uploadStatus = detail.getSubmitFlag();
            int uploadFlag = uploadStatus != null ? Integer.parseInt(uploadStatus) : 0;//上传状态
            int verifyStatus = detail.getNoSubmit();//审核状态
            if (verifyStatus == 0 && uploadFlag == 1) {
                str3 = "客服";
                str2 = "申请退款";
                str1 = "去上传";
            } else {
                str2 = "在线客服";
                str1 = "申请退款";
            }
        }
        if (state == 11 && productType == 0 || state == 11 && productType == 12) {
            str0 = "待收货";
            str2 = "在线客服";
            str1 = "申请退款";
        }
        if (state == 13 && productType == 0 || state == 14 && productType == 0) {
            str0 = "已收货";
            str1 = "在线客服";
        }
        if (state == 13 && productType == 1 || state == 14 && productType == 1) {
            str0 = "已消费";
            str1 = "在线客服";
        }
        if (state == 15) {
            str1 = "在线客服";
        }
        if (state == 20) {
            str0 = "退款中";
            str1 = "在线客服";
        }
        if (state == 21) {
            str0 = "已退款";
            str1 = "在线客服";
        }
        if (state == 22) {
            str0 = "退款失败";
            str1 = "在线客服";
        }
        if (state == 23) {
            str0 = "退款申请中";
            str1 = "在线客服";
        }
        if (state == 31) {
            str0 = "已付定金";
            str3 = "在线客服";
            str2 = "退定金";
            str1 = "支付尾款";
        }
        if (str0.isEmpty()) {
            mTvStatus.setVisibility(View.GONE);
        } else {
            mTvStatus.setVisibility(View.VISIBLE);
        }
        mTvStatus.setText(str0);
        if (tag0) {
            mTvTotal1.setText(Html.fromHtml(
                    "预付款总计：<font color='#ffb56b'> \u00A5 " + earnest + " </font>"));
            mLlAdvance.setVisibility(View.VISIBLE);
            mTvAdvanceStart.setText("预付金待支付");
            mTvAdvance.setText(String.format("¥ %1$s", earnest));
            mTvAfterStart.setText("尾款支付");
            mTvAfter.setText(String.format("¥ %1$s", restall));
        }
        if (tag1) {
            mTvTotal1.setText(Html.fromHtml(
                    "尾款总计：<font color='#ffb56b'> \u00A5 " + restall + " </font>"));
            mLlAdvance.setVisibility(View.VISIBLE);
            mTvAdvanceStart.setText("预付金已支付");
            mTvAdvance.setText(String.format("¥ %1$s", earnest));
            mTvAfterStart.setText("尾款支付");
            mTvAfter.setText(String.format("¥ %1$s", restall));
        }
        if (!tag0 && !tag1) {
            mTvTotal1.setVisibility(View.GONE);
            mLlAdvance.setVisibility(View.GONE);
        } else {
            mTvTotal1.setVisibility(View.VISIBLE);
        }
        mTvTotal2.setText(Html.fromHtml(
                "实付款：<font color='#ffb56b'> \u00A5 " + order.getReceiptMoney() + " </font>"));

        //adapter
        OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(order.getProductList());
        mRvList.setAdapter(orderDetailAdapter);

        mTvOrderNo.setText(order.getIuid());
        mTvTime.setText(order.getCreateTime());
        mTvTotal3.setText(String.format("¥ %1$s", total));
        if (order.getPayFlag() == 1) {
            mRlPayment.setVisibility(View.VISIBLE);
            mTvPayment.setText(order.getPayClass().contains("储值卡") ? "余额支付" : order.getPayClass());
        }
        if (!str3.isEmpty()) {
            mTvleft.setVisibility(View.VISIBLE);
            mTvleft.setText(str3);
            mTvleft.setBackgroundResource(R.drawable.shape_order_left_buttonbg);
        } else {
            mTvleft.setVisibility(View.GONE);
        }
        if (!str2.isEmpty()) {
            mTvMiddle.setVisibility(View.VISIBLE);
            mTvMiddle.setText(str2);
            mTvMiddle.setBackgroundResource(R.drawable.shape_order_left_buttonbg);
        } else {
            mTvMiddle.setVisibility(View.GONE);
        }
        mTvRight.setText(str1);

        boolean isCopyOrReOrder = "在线客服".equals(str1) || "申请退款".equals(str1);
        mTvRight.setTextColor(Color.parseColor(isCopyOrReOrder ? "#666666" : "#ffb56b"));
        mTvRight.setBackgroundResource(isCopyOrReOrder ? R.drawable.shape_order_left_buttonbg : R.drawable.shape_order_right_buttonbg);
    }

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
                String txtService = mTvMiddle.getText().toString();
                if (txtService.equals("退定金") || txtService.equals("申请退款")) {
                    startToActivity(RefundActivity.class, mOrderId, false);
                } else {
                    Intent intentMid = new Intent(OrderDetailActivity.this, MessageActivity.class);
                    startActivity(intentMid);
                }
                break;
            case R.id.tv_order_detail_right:
                String str2 = mTvRight.getText().toString();
                switch (str2) {
                    case "申请退款":
                        startToActivity(RefundActivity.class, mOrderId, false);

                        break;
                    case "支付尾款":
                    case "去支付":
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
            default:
                super.onBackPressed();
                break;
        }
    }

    private void startToActivity(Class<?> clazz, String id, boolean isFinish) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("id", id);
        startActivity(intent);
        if (isFinish) {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(MessageEvent event) {
        if (event.getCode() == 5) {
            mIsNeedRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsNeedRefresh) {
            mIsNeedRefresh = false;
            getOrderDetail(mOrderId);
        }
    }
}
