/*
 * Bottom sheet for picking a product option and a quantity. setData must be called before show,
 * since onCreate reads the product and the callback. onCreate builds one radio button per sku,
 * checks the first, and keeps mSku and mAmount in step with the stock of the checked sku. Confirm
 * closes the dialog and passes the sku and amount to onAdded.
 */
package com.evvemex.home.widget.sku;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvemex.home.R;
import com.evvemex.home.model.sku.ProductData;
import com.evvemex.home.model.sku.Sku;

/**
 * 选择套餐：列出商品的套餐，选一个及数量，确定后回调 onAdded
 */
public class ProductSkuDialog extends Dialog {

    private ProductData mProductData;
    private Callback mCallback;
    private Sku mSku;
    /**
     * Starts at 1 and is lowered to the selected sku's stock on each selection, so it can become
     * 0.
     */
    private int mAmount = 1;

    private TextView mTvPrice;
    private TextView mTvAmount;

    public ProductSkuDialog(Context context) {
        super(context);
    }

    public ProductSkuDialog setData(ProductData productData, Callback callback) {
        mProductData = productData;
        mCallback = callback;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_product_sku);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        ((TextView) findViewById(R.id.tv_sku_name)).setText(mProductData.getName());
        mTvPrice = findViewById(R.id.tv_sku_price);
        mTvAmount = findViewById(R.id.tv_sku_amount);
        mTvAmount.setText(String.valueOf(mAmount));

        // 套餐列表
        RadioGroup rgList = findViewById(R.id.rg_sku_list);
        // Each button's tag holds its Sku, so the listener gets the selection back from the
        // checked view; generated ids let RadioGroup track which one is checked.
        for (Sku sku : mProductData.getSkus()) {
            RadioButton rb = new RadioButton(getContext());
            rb.setId(View.generateViewId());
            rb.setText(sku.getAttributes().get(0).getValue());
            rb.setTag(sku);
            rgList.addView(rb);
        }
        ((TextView) findViewById(R.id.tv_sku_key)).setText(mProductData.getSkus().get(0).getAttributes().get(0).getKey());
        rgList.setOnCheckedChangeListener((group, checkedId) -> {
            mSku = (Sku) group.findViewById(checkedId).getTag();
            mTvPrice.setText(String.format("¥ %1$s", mSku.getPrice()));
            // Example: amount 5 with stock 3 becomes 3; with stock 0 it becomes 0.
            if (mAmount > mSku.getStockQuantity()) setAmount(mSku.getStockQuantity());
            // Also fires for the default check below, so the caller hears the initial option
            // before the user touches anything.
            mCallback.onSelect(mSku.getAttributes().get(0).getValue());
        });
        // 默认选中第一个套餐
        rgList.check(rgList.getChildAt(0).getId());

        // 数量
        findViewById(R.id.tv_sku_minus).setOnClickListener(v -> {
            if (mAmount > 1) setAmount(mAmount - 1);
        });
        findViewById(R.id.tv_sku_plus).setOnClickListener(v -> {
            // The bound is the current sku's stock, so tapping can never push the amount past it.
            if (mAmount < mSku.getStockQuantity()) setAmount(mAmount + 1);
        });

        // 确定
        findViewById(R.id.tv_sku_confirm).setOnClickListener(v -> {
            // Only reached with 0, which happens when the selected sku has no stock.
            if (mAmount < 1) return; // 无库存
            dismiss();
            mCallback.onAdded(mSku, mAmount);
        });
    }

    /**
     * Keeps the field and the label in step; the callers check the bounds.
     */
    private void setAmount(int amount) {
        mAmount = amount;
        mTvAmount.setText(String.valueOf(amount));
    }

    public interface Callback {
        void onSelect(String attr);

        void onAdded(Sku sku, int amount);

        void reUnSelect();

        void onAddCart(Sku sku, int amount);
    }
}
