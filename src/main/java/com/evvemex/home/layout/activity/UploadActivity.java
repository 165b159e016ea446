/*
 * Reuses the publish-case screen for an existing order. isNew reports false, and after the
 * parent's setup the screen fetches the order named by the "id" extra to fill the project field.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;

import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.Order;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 订单上传案例：术前、术后照片，机构、项目、医师取自订单（extra id）
 */
public class UploadActivity extends PublishActivity {

    @Override
    protected boolean isNew() {
        return false;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The parent's setup runs first, because the order callback writes into the inherited
        // mTvSelect.
        super.loadData(savedInstanceState);
        getOrder();
    }

    /**
     * 订单的项目
     */
    private void getOrder() {
        // The "id" extra is sent to the server under the key "IUID".
        OkGo.<BaseModel<Order>>post(UrlUtil.getUrl("/user/getOrderByDetailIUID"))
                .tag(this)
                .params("IUID", getIntent().getStringExtra("id"))
                .execute(new JsonCallback<BaseModel<Order>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<Order>> response) {
                        if (response != null && response.body().isSuccess()) {
                            // Shows the name of the order's first product only; any further
                            // products are not displayed.
                            mTvSelect.setText(response.body().getData().getProductList().get(0).getProductName());
                        }
                    }
                });
    }
}
