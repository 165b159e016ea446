/*
 * Centered XPopup dialog that shows the wallet balance in its text and reports which of three
 * options was tapped.
 */
package com.evvemex.home.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvemex.home.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 支付方式弹窗：0 微信，1 支付宝，2 余额
 */
public class PayDialog extends CenterPopupView {

    private final double mWallet;
    private OnPayListener mListener;

    public PayDialog(@NonNull Context context, double wallet) {
        super(context);
        mWallet = wallet;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_pay_dialog_wallet)).setText(String.format("余额支付（¥%.2f）", mWallet));
        findViewById(R.id.tv_pay_dialog_wechat).setOnClickListener(v -> pay(0));
        findViewById(R.id.tv_pay_dialog_alipay).setOnClickListener(v -> pay(1));
        findViewById(R.id.tv_pay_dialog_wallet).setOnClickListener(v -> pay(2));
    }

    private void pay(int index) {
        // Dismisses before notifying, so the listener runs after the dialog starts closing, and a
        // missing listener still closes it.
        dismiss();
        if (mListener != null) mListener.onPay(index);
    }

    public void setOnPayListener(OnPayListener listener) {
        mListener = listener;
    }

    public interface OnPayListener {
        void onPay(int index);
    }
}
