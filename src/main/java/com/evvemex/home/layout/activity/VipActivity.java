/*
 * Shows a VIP membership page: on load it registers with the WeChat SDK, fills two fixed benefit
 * lists, then sends two independent requests for the member's card state and the wallet income.
 * The first card class in the VIP response supplies mVipId and mPayMoney, and the income response
 * supplies mWallet. The pay dialog reads these fields, so until both responses arrive it sees a
 * null id and a zero balance. Choosing a channel posts an order to /api/pay. A WeChat order hands
 * the signed reply to the WeChat app, a card order is reported as done at once, and a MessageEvent
 * with code 4 is also treated as success and closes the page.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.evvemex.home.R;
import com.evvemex.home.adapter.VipBottomAdapter;
import com.evvemex.home.adapter.VipTopAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.model.Vip;
import com.evvemex.home.model.VipItem;
import com.evvemex.home.other.BindEventBus;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.PayDialog;
import com.evvemex.home.widget.RoundImageView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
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
public class VipActivity extends BaseActivity {

  @BindView(R.id.iv_vip_image)
  RoundImageView mIvImage;
  @BindView(R.id.iv_vip_logo)
  ImageView mIvLogo;
  @BindView(R.id.tv_vip_name)
  TextView mTvName;
  @BindView(R.id.tv_vip_status)
  TextView mTvStatus;
  @BindView(R.id.tv_vip_price)
  TextView mTvPrice;
  @BindView(R.id.tv_vip_open)
  TextView mTvOpen;
  @BindView(R.id.iv_vip_logo_text)
  ImageView mIvLogoText;
  @BindView(R.id.tv_vip_title1)
  TextView mTvTitle1;
  @BindView(R.id.tv_vip_title2)
  TextView mTvTitle2;
  @BindView(R.id.rv_vip_list1)
  RecyclerView mRvList1;
  @BindView(R.id.rv_vip_list2)
  RecyclerView mRvList2;
  @BindView(R.id.tv_vip_pay)
  TextView mTvPay;

  /**
   * Card class id sent as "id" in the pay request; taken only from the first card class.
   */
  private String mVipId;
  /**
   * Balance handed to PayDialog; stays 0 when the income response has no "income" key.
   */
  private double mWallet;
  /**
   * Yearly price of the first card class, used only to build the two price labels.
   */
  private double mPayMoney;
  /**
   * Created in loadData and used by wechatPay to check for the WeChat app and send the payment
   * request.
   */
  private IWXAPI mWxApi;

  @Override
  protected int initView() {
    return R.layout.activity_vip;
  }

  @Override
  protected void setEvent() {}

  @Override
  protected void loadData(Bundle savedInstanceState) {
    // The app must be registered before sendReq can reach WeChat, so this runs before any network
    // call can lead to a payment.
    mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
    mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    // The static lists are filled first so they show while the two requests are in flight; which
    // request finishes first is not fixed.
    setList1Adapter();
    setList2Adapter();
    getVipInfo();
    getDocIncome();
  }

  private void getVipInfo() {
    // Tagged with the activity so its requests can be cancelled together by tag.
    OkGo.<BaseModel<Vip>>get(UrlUtil.getUrl("/api/qu1/vip/index2")).tag(this).execute(
      new JsonCallback<BaseModel<Vip>>(this) {
      @Override
      public void onSuccess(Response<BaseModel<Vip>> response) {
        if (response == null) {
          return;
        }
        BaseModel<Vip> body = response.body();
        // A failed body returns silently, leaving the layout's default texts and mVipId unset.
        if (!body.isSuccess()) {
          return;
        }
        Vip vip = body.getData();
        Vip.CurrentCardDTO currentCard = vip.getCurrentCard();
        Glide.with(VipActivity.this)
          .load(UrlUtil.getUrl(currentCard.getHeadImg()))
          .into(mIvImage);
        mTvName.setText(currentCard.getName());
        // Any hasVip other than 0 makes the status read as opened, but only 1 switches to the
        // member layout; hasVip 2 therefore says opened yet keeps the open button.
        int vipType = currentCard.getHasVip();
        mTvStatus.setText(String.format("您%1$s开通会员", vipType == 0 ? "还未" : "已"));
        // Member layout: show the logo, hide the open prompt, and greet by name with the card's
        // end time.
        if (vipType == 1) {
          mIvLogo.setVisibility(View.VISIBLE);
          mTvOpen.setVisibility(View.INVISIBLE);
          mIvLogoText.setVisibility(View.INVISIBLE);
          mTvTitle1.setText(String.format("Hi，%1$s", currentCard.getName()));
          mTvTitle2.setText(String.format("您已成功开通会员\n有效期至%1$s", currentCard.getEndTime()));
        }
        List<Vip.CardClassDTO> cardClass = vip.getCardClass();
        // Only the first card class is offered; an empty list throws here before the price fields
        // are set.
        Vip.CardClassDTO cardClassDTO = cardClass.get(0);
        mVipId = cardClassDTO.getId();
        mPayMoney = cardClassDTO.getMoney();
        // %1$s on a double uses its toString, so a price of 199 shows as "199.0".
        mTvPrice.setText(String.format("颌面之家VIP会员 仅需%1$s元/年", mPayMoney));
        // A non-member with price 199 sees "开通会员，仅需199.0元/年"; a member sees "已开通会员，续费199.0元/年".
        mTvPay.setText(
          String.format("%1$s开通会员，%2$s%3$s元/年", vipType == 0 ? "" : "已", vipType == 0 ? "仅需" : "续费", mPayMoney)
        );
      }
    });
  }

  private void getDocIncome() {
    OkGo.<String>post(UrlUtil.getUrl("/UserMine/getDocIncome")).tag(this).execute(
      new JsonCallback<String>() {
      @Override
      public void onSuccess(Response<String> response) {
        if (response == null) {
          return;
        }
        // The body is a raw string parsed as a JSON object rather than a BaseModel.
        JSONObject result = JSON.parseObject(response.body());
        if (result.get("income") != null) {
          mWallet = result.getDouble("income");
        }
      }
    });
  }

  /**
   * The three arrays are read by the same index, so each must have at least 8 entries or the loop
   * throws.
   */
  private void setList1Adapter() {
    int[] icon = new int[] {
      R.mipmap.img_vip_1, R.mipmap.img_vip_2, R.mipmap.img_vip_3, R.mipmap.img_vip_4,
      R.mipmap.img_vip_5, R.mipmap.img_vip_6, R.mipmap.img_vip_7, R.mipmap.img_vip_8
    };
    String[] name = new String[] {
      "列院专车", "每笔消费", "整形保险", "变美顾问", "终生推荐", "急速问诊", "在线预约", "无忧售后"
    };
    String[] desc = new String[] {
      "3次免费接送", "返现5%", "30万大额保险", "专属1v1客服", "推荐好友返现", "专业医生问诊", "绿色通道免排队", "专业售后服务"
    };
    ArrayList<VipItem> vipList1 = new ArrayList<>(8);
    for (int i = 0; i < 8; i++) {
      vipList1.add(new VipItem(icon[i], name[i], desc[i]));
    }
    VipTopAdapter vipTopAdapter = new VipTopAdapter(vipList1);
    mRvList1.setAdapter(vipTopAdapter);
  }

  /**
   * Two arrays of 6 read by the same index; the names hold \n to split each label over two lines.
   */
  private void setList2Adapter() {
    int[] icon = new int[] {
      R.mipmap.img_vip_9, R.mipmap.img_vip_10, R.mipmap.img_vip_11, R.mipmap.img_vip_12,
      R.mipmap.img_vip_13, R.mipmap.img_vip_14
    };
    String[] name = new String[] {
      "窗口排队挂号\n一等几小时", "网上预约\n实时提醒", "不了解项目\n话费时间长",
      "上万专家案例\n寻找最佳方案", "医院资质不清楚\n容易入坑", "三甲医院 120科室\n层层把关"
    };
    ArrayList<VipItem> vipList2 = new ArrayList<>(6);
    for (int i = 0; i < 6; i++) {
      vipList2.add(new VipItem(icon[i], name[i]));
    }
    VipBottomAdapter vipBottomAdapter = new VipBottomAdapter(vipList2);
    mRvList2.setAdapter(vipBottomAdapter);
  }

  @OnClick({
    R.id.iv_vip_back,
    R.id.ll_vip_pay
  })
  public void clickView(View v) {
    // Only the pay layout is the other bound id, so any non-back click opens the dialog.
    if (v.getId() == R.id.iv_vip_back) {
      super.onBackPressed();
    } else {
      showPayDialog();
    }
  }

  private void showPayDialog() {
    // The balance is copied into the dialog when it is built, so income that arrives later does
    // not reach an open dialog.
    PayDialog payDialog = new PayDialog(this, mWallet);
    payDialog.setOnPayListener(index -> {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("type", "vip");
      jsonObject.put("id", mVipId);
      // The dialog index picks the channel: 0 WeChat, 1 Alipay, anything else card. The same index
      // is passed on so the reply is handled for that channel, for example
      // {"type":"vip","id":…,"channel":"card"} with index 2.
      switch (index) {
        case 0:
          jsonObject.put("channel", "weixin_app_user");
          payVip(JSON.toJSONString(jsonObject), 0);
          break;
        case 1:
          jsonObject.put("channel", "alipay_app");
          payVip(JSON.toJSONString(jsonObject), 1);
          break;
        default:
          jsonObject.put("channel", "card");
          payVip(JSON.toJSONString(jsonObject), 2);
          break;
      }
    });
    new XPopup.Builder(this)
      .asCustom(payDialog)
      .show();
  }

  private void payVip(String json, final int index) {
    OkGo.<BaseModel<String>>post(UrlUtil.getUrl("/api/pay")).tag(this)
      .upJson(json)
      .execute(new JsonCallback<BaseModel<String>>(this) {

        @Override
        public void onSuccess(Response<BaseModel<String>> response) {
          if (response == null) {
            return;
          }
          BaseModel<String> body = response.body();
          if (!body.isSuccess()) {
            return;
          }
          switch (index) {
            case 0:
              // For WeChat the data string holds the signed payment parameters that wechatPay
              // copies into a PayReq.
              JSONObject result = JSON.parseObject(body.getData());
              wechatPay(result);
              break;
            case 1:
              break;
            default:
              // Card payment needs no client step, so success is shown and the page closes after
              // 500 ms so the toast is seen first.
              ToastUtils.showShort("开通会员成功!");
              new Handler().postDelayed(() -> VipActivity.super.onBackPressed(), 500);
              break;
          }
        }
      });
  }

  private void wechatPay(JSONObject result) {
    // Without the WeChat app the request is not built and only a toast is shown.
    if (mWxApi.isWXAppInstalled()) {
      PayReq req = new PayReq();
      req.appId = result.getString("appid");
      req.partnerId = result.getString("partnerid");
      req.prepayId = result.getString("prepayid");
      // Fixed package value for WeChat app payment; the other fields come from the server reply
      // under lowercase keys.
      req.packageValue = "Sign=WXPay";
      req.nonceStr = result.getString("noncestr");
      req.timeStamp = result.getString("timestamp");
      req.sign = result.getString("sign");
      mWxApi.sendReq(req);
    } else {
      ToastUtils.showShort("请先安装微信再支付");
    }
  }

  /**
   * Delivered on the main thread so the toast and close run on the UI thread; codes other than 4
   * are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void busEvent(MessageEvent messageEvent) {
    switch (messageEvent.getCode()) {
      case 4:
        ToastUtils.showShort("开通会员成功!");
        new Handler().postDelayed(() -> super.onBackPressed(), 500);
        break;
    }
  }

  @Override
  protected void setStatusBar(int statusBarColor) {
    // The passed colour is not used: the bar is transparent, full screen, with the navigation bar
    // hidden.
    ImmersionBar.with(this).transparentBar().fullScreen(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
  }

}
