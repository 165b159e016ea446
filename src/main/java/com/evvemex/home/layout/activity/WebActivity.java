/*
 * Shows a titled page in an X5WebView using the intent extras "title" and "url", and when "js" is
 * true exposes a bridge object to the page as injectedObject. The page calls startFunction with
 * JSON carrying productid and productpoaid. A one-item order is then posted to checkout, and on
 * success the returned payment info is passed to PayActivity as a JSON string under "order" before
 * this page closes.
 */
package com.evvemex.home.layout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.evvemex.home.R;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.BuyJson;
import com.evvemex.home.model.PayInfo;
import com.evvemex.home.other.CustomJavascriptInterface;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.X5WebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class WebActivity extends BaseActivity {

  @BindView(R.id.tv_titlebar_title)
  TextView mTvTitle;
  @BindView(R.id.iv_titlebar_left)
  ImageView mIvBack;
  @BindView(R.id.x5_webview)
  X5WebView mWebView;

  @Override
  protected int initView() {
    return R.layout.activity_web;
  }

  @Override
  protected void setEvent() {
    mIvBack.setOnClickListener(v -> super.onBackPressed());
  }

  @Override
  protected void loadData(Bundle savedInstanceState) {
    // Requires the activity to be started with extras; getExtras returns null otherwise and the
    // next line throws.
    Bundle bundle = getIntent().getExtras();
    mTvTitle.setText(bundle.getString("title", ""));
    mWebView.loadUrl(bundle.getString("url", ""));
    // The bridge is added only on request, so pages opened without "js" cannot reach checkOut.
    if (bundle.getBoolean("js", false)) {
      mWebView.addJavascriptInterface(new CustomJavascriptInterface(this) {

        @Override
        @JavascriptInterface
        public void startFunction(String json) {
          // Builds a detail list with one entry and a fixed quantity of 1, wraps it in a BuyJson
          // and sends it to checkout.
          JSONObject object = JSON.parseObject(json);
          LogUtils.e(object.getString("productid") + " ~~ " + object.getString("productpoaid"));
          ArrayList<BuyJson.DetailDTO> detail = new ArrayList<>();
          BuyJson.DetailDTO detailDTO = new BuyJson.DetailDTO();
          detailDTO.setProductid(object.getString("productid"));
          detailDTO.setProductpoaid(object.getString("productpoaid"));
          detailDTO.setThe_num(1);
          detail.add(detailDTO);
          BuyJson buyJson = new BuyJson();
          buyJson.setDetail(detail);
          checkOut(buyJson);
        }

        // The no-argument overload does nothing.
        @Override
        @JavascriptInterface
        public void startFunction() {
        }
      }, "injectedObject");
    }
    LogUtils.e("url : " + bundle.getString("url", ""));
  }

  private void checkOut(BuyJson buyJson) {
    OkGo.<BaseModel<PayInfo>>post(UrlUtil.getUrl("/api/q1/order/Checkout")).tag(this)
        .upJson(JSON.toJSONString(buyJson))
        .execute(new JsonCallback<BaseModel<PayInfo>>(this) {
          @Override
          public void onSuccess(Response<BaseModel<PayInfo>> response) {
            if (response == null) {
              return;
            }
            BaseModel<PayInfo> body = response.body();
            if (!body.isSuccess()) {
              return;
            }
            // The payment info travels as a JSON string, and closing this page means going back
            // from PayActivity does not return to the web page.
            Intent intent = new Intent(WebActivity.this, PayActivity.class);
            intent.putExtra("order", JSON.toJSONString(body.getData()));
            startActivity(intent);
            onBackPressed();
          }
        });
  }

}
