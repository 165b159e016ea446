/*
 * Shows an order's checkout screen and pays it through one of three channels chosen with radio
 * buttons. On load it either fetches an existing order by the id passed in the intent, or renders
 * an order passed as JSON and posts a new order built from its first detail line, keeping the
 * returned id in mId. setPayInfo fills in the address, item list, totals and wallet balance, and
 * stores the amount to charge in mAllMoney. Picking another address can shift that amount by the
 * change in express price. Submit posts the order id, address id and channel to the pay endpoint,
 * and a WeChat response is handed to the WeChat SDK.
 */
package com.evvemex.home.layout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.evvemex.home.R;
import com.evvemex.home.adapter.PayAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.Address;
import com.evvemex.home.model.Creat;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.model.PayInfo;
import com.evvemex.home.other.BindEventBus;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class PayActivity extends BaseActivity {
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.ll_pay_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_pay_name)
    TextView mTvName;
    @BindView(R.id.tv_pay_address)
    TextView mTvAdress;
    @BindView(R.id.rv_pay_list)
    RecyclerView mRvList;
    @BindView(R.id.rb_pay_wechat)
    RadioButton mRbWechat;
    @BindView(R.id.rb_pay_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.tv_pay_wallet)
    TextView mTvWallet;
    @BindView(R.id.rb_pay_wallet)
    RadioButton mRbWallet;
    @BindView(R.id.tv_pay_toatl1)
    TextView mTvTotal;
    @BindView(R.id.tv_pay_total2)
    TextView mTvTotal2;
    /**
     * Selected channel: 0 is WeChat (also the fallback in clickView), 1 sends the alipay_app
     * channel and 2 pays from the wallet balance; setPayMent mirrors it into the three radio
     * buttons.
     */
    private int mPayMent = 0;
    private IWXAPI mWxApi;
    /**
     * Order id sent in the pay request; it comes from the intent extra or from the order-creation
     * response, depending on which path loadData takes.
     */
    private String mId;
    /**
     * Amount to be charged. setPayInfo sets it to the deposit, the remainder or the full total
     * depending on the order flags, onActivityResult adjusts it when the express price changes,
     * and the wallet branch compares it with mTotalMoney.
     */
    private double mAllMoney;
    /**
     * Express price already included in mAllMoney, so an address change can subtract it before
     * adding the new one; it stays 0 when the address block is not shown.
     */
    private double mOldExpressPrice;
    /**
     * Id of the address picked in AddressListActivity, sent as add_iuid; it stays null until an
     * address is picked.
     */
    private String mAddIuid;
    private double mTotalMoney;

    @Override
    protected int initView() {
        return R.layout.activity_pay;
    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mTvTitle.setText("支付");
        // Syncs the radio buttons with the default WeChat choice before any data arrives.
        setPayMent(mPayMent);
        Intent intent = getIntent();
        // With an id, the order already exists and is fetched; otherwise the intent carries the
        // order JSON, which is rendered directly and then created on the server.
        if (intent.hasExtra("id")) {
            mId = intent.getStringExtra("id");
            getPayInfo(mId);
        } else {
            String order = intent.getStringExtra("order");
            PayInfo payInfo = JSON.parseObject(order, PayInfo.class);
            setPayInfo(payInfo);
            // Only the first detail line is copied into the creation request, with empty address
            // and coupon ids, so the order JSON needs at least one detail line or get(0) throws.
            List<PayInfo.OrderDTO.DetailsDTO> details = payInfo.getOrder().getDetails();
            Creat creat = new Creat();
            creat.setAddIuid("");
            creat.setCouponseIuid("");
            ArrayList<Creat.DetailDTO> list = new ArrayList<>(1);
            Creat.DetailDTO detailDTO = new Creat.DetailDTO();
            PayInfo.OrderDTO.DetailsDTO detailsDTO = details.get(0);
            detailDTO.setProductid(detailsDTO.getProductid());
            detailDTO.setProductpoaid(detailsDTO.getProductpoaid());
            detailDTO.setTheNum(detailsDTO.getTheNum());
            list.add(detailDTO);
            creat.setDetail(list);
            // The new order id arrives asynchronously in creatOrder's callback, so mId stays unset
            // until that response comes back.
            creatOrder(JSON.toJSONString(creat));
        }
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

    }

    /**
     * Fetches payment details by appending the id to the payinfo path; only a response whose
     * BaseModel reports success is rendered, and any other result leaves the screen unchanged.
     */
    private void getPayInfo(String id) {
        OkGo.<BaseModel<PayInfo>>get(UrlUtil.getUrl("/api/q1/order/payinfo/") + id)
                .tag(this)
                .execute(new JsonCallback<BaseModel<PayInfo>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<PayInfo>> response) {
                        if (response != null) {
                            BaseModel<PayInfo> result = response.body();
                            if (result.isSuccess()) {
                                setPayInfo(result.getData());
                            }
                        }
                    }
                });
    }

    private void setPayInfo(PayInfo data) {
        PayInfo.OrderDTO order = data.getOrder();

        // Only orders with projectFlag 0 show the address block and record the express price
        // contained in the total.
        if (order.getProjectFlag() == 0) {
            mLlAddress.setVisibility(View.VISIBLE);
            mTvName.setText(String.format("%1$s\t\t\t\t%2$s", order.getName(), order.getPhone()));
            mTvAdress.setText(String.format("%1$s%2$s%3$s%4$s", order.getProvince(), order.getCity(), order.getZone(), order.getAddress()));
            mOldExpressPrice = order.getKuaidiPrice();
        }
        mAllMoney = order.getAllMoney();
        double firstMoneyAll = order
                .getFirstMoneyAll();
        int orderFlag = order.getOrderFlag();
        // Flag 10 with a deposit charges the deposit now and shows the rest as payable later,
        // rounded to two decimals: a total of 300.456 with a deposit of 100 gives round(20045.6) =
        // 20046, shown as 200.46.
        if (firstMoneyAll != 0 && orderFlag == 10) {
            mTvTotal.setVisibility(View.VISIBLE);
            mTvTotal.setText(Html.fromHtml("预付款合计：<font color='#ff0000'> ¥ " + firstMoneyAll + "</font>"));
            mTvTotal2.setText(String.format("到院再付：¥ %1$s", Math.round((mAllMoney - firstMoneyAll) * 100) / 100.0));
            mAllMoney = firstMoneyAll;
        } else if (firstMoneyAll != 0 && orderFlag == 31) {
            mTvTotal2.setText(Html.fromHtml("合计：<font color='#ff0000'> ¥ " + Math.round((mAllMoney - firstMoneyAll) * 100) / 100.0 + "</font>"));
            mAllMoney -= firstMoneyAll;
        } else {
            mTvTotal2.setText(Html.fromHtml("合计：<font color='#ff0000'> ¥ " + mAllMoney + "</font>"));
        }
        PayAdapter payAdapter = new PayAdapter(data.getOrder().getDetails());
        mRvList.setAdapter(payAdapter);
        // Wallet balance shown beside the wallet option and checked against mAllMoney on submit.
        mTotalMoney = data.getCard().getTotalMoney();
        mTvWallet.setText(Html.fromHtml("余额支付 \t\t<font color='#ffb56b'>余额( ¥ " + mTotalMoney + " ) </font>"));
    }

    /**
     * Single handler for every bound click; the title-bar back icon has no case of its own and
     * falls to the default branch, which closes the screen.
     */
    @OnClick({R.id.iv_titlebar_left, R.id.ll_pay_address, R.id.rl_pay_wechat,
            R.id.rl_pay_alipay, R.id.rl_pay_wallet, R.id.tv_pay_submit})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ll_pay_address:
                Bundle bundle = new Bundle();
                bundle.putBoolean("select", true);
                // Request code 10 ties this pick to the matching branch in onActivityResult; the
                // bundle passes select=true to the address list.
                startActivityForResult(AddressListActivity.class, bundle, 10);
                break;
            case R.id.rl_pay_wechat:
                mPayMent = 0;
                setPayMent(mPayMent);
                break;
            case R.id.rl_pay_alipay:
                mPayMent = 1;
                setPayMent(mPayMent);
                break;
            case R.id.rl_pay_wallet:
                mPayMent = 2;
                setPayMent(mPayMent);
                break;
            case R.id.tv_pay_submit:
                // The pay request body holds type shop, the order id, the address id and a channel
                // string chosen below.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "shop");
                jsonObject.put("id", mId);
                jsonObject.put("add_iuid", mAddIuid);
                switch (mPayMent) {
                    case 1:
                        jsonObject.put("channel", "alipay_app");
                        payOrder(JSON.toJSONString(jsonObject), 1);
                        break;
                    case 2:
                        // A wallet payment is only sent when the balance covers the amount: owing
                        // 120 with a balance of 100 shows a toast and sends nothing.
                        if (mAllMoney <= mTotalMoney) {
                            jsonObject.put("channel", "card");
                            payOrder(JSON.toJSONString(jsonObject), 2);
                        } else {
                            ToastUtils.showShort("余额不足");
                        }
                        break;
                    // Any value other than 1 or 2, including the default 0, pays through WeChat.
                    default:
                        jsonObject.put("channel", "weixin_app_user");
                        payOrder(JSON.toJSONString(jsonObject), 0);
                        break;
                }
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Posts the order JSON; on success the response data is the new order id, which is stored in
     * mId for the later pay request.
     */
    private void creatOrder(String body) {
        OkGo.<BaseModel<String>>post(UrlUtil.getUrl("/api/q1/order"))
                .tag(this)
                .upJson(body)
                .execute(new JsonCallback<BaseModel<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        if (response != null) {
                            BaseModel<String> result = response.body();
                            if (result.isSuccess()) {
                                mId = result.getData();
                            }
                        }
                    }
                });
    }

    /**
     * Posts the pay request. payMent decides the success handling: 0 parses the data as WeChat
     * payment parameters, and 2 opens the result screen and closes this one.
     */
    private void payOrder(String json, final int payMent) {
        OkGo.<BaseModel<String>>post(UrlUtil.getUrl("/api/pay"))
                .tag(this)
                .upJson(json)
                .execute(new JsonCallback<BaseModel<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        if (response != null) {
                            BaseModel<String> result = response.body();
                            if (result.isSuccess()) {
                                switch (payMent) {
                                    case 0:
                                        JSONObject message = JSON.parseObject(result.getData());
                                        wechatPay(message);
                                        break;
                                    case 1:
                                        break;
                                    default:
                                        startActivity(PayResultActivity.class);
                                        // PayActivity.super is needed here, because a plain super
                                        // inside the anonymous callback would refer to the
                                        // callback's own superclass.
                                        PayActivity.super.onBackPressed();
                                        break;
                                }

                            }
                        }
                    }
                });

    }

    /**
     * Copies the server's signed fields into a PayReq, along with the fixed package value, and
     * sends it to WeChat; if the app is not installed, only a toast is shown.
     */
    private void wechatPay(JSONObject message) {
        if (mWxApi.isWXAppInstalled()) {
            PayReq payReq = new PayReq();
            payReq.appId = message.getString("appid");
            payReq.partnerId = message.getString("partnerid");
            payReq.prepayId = message.getString("prepayid");
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = message.getString("noncestr");
            payReq.timeStamp = message.getString("timestamp");
            payReq.sign = message.getString("sign");
            mWxApi.sendReq(payReq);
        } else {
            ToastUtils.showShort("请先安装微信再支付");
        }
    }

    /**
     * Checks exactly one radio button for values 0 to 2; any other value leaves all three
     * unchecked.
     */
    private void setPayMent(int payMent) {
        mRbWechat.setChecked(payMent == 0);
        mRbAlipay.setChecked(payMent == 1);
        mRbWallet.setChecked(payMent == 2);
    }

    /**
     * Applies the address chosen for request code 10: stores its id for the pay request, displays
     * it and, if its express price differs, swaps the old price out of the total. For example, a
     * total of 110 with an old price of 10 and a new price of 15 becomes 115. The new price then
     * becomes the old one, so repeated picks do not add up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Address address = (Address) data.getSerializableExtra("address");
            mAddIuid = address.getIuid();
            mTvName.setText(String.format("%1$s\t\t\t\t%2$s", address.getName(), address.getPhone()));
            mTvAdress.setText(String.format("%1$s%2$s%3$s%4$s", address.getProvince(), address.getCity(), address.getZone(), address.getTheAdd()));
            double expressPrice = address.getKuaidiPrice();
            if (expressPrice != mOldExpressPrice) {
                mAllMoney = mAllMoney - mOldExpressPrice + expressPrice;
                mTvTotal2.setText(Html.fromHtml("合计：<font color='#ff0000'> ¥ " + mAllMoney + "</font>"));
                mOldExpressPrice = expressPrice;
            }
        }
    }

    /**
     * Runs on the main thread; a message with code 4 opens the result screen and closes this one,
     * the same ending as a successful wallet payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 4) {
            startActivity(PayResultActivity.class);
            super.onBackPressed();
        }
    }
}
