/*
 * Centered XPopup dialog where the user types an amount; confirm checks its format before closing
 * and passes the trimmed text, not a number, to the listener.
 */
package com.evvemex.home.widget;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.evvemex.home.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 提现弹窗：输入金额
 */
public class WithdrawalDialog extends CenterPopupView {

    private OnWithdrawalListener mListener;

    public WithdrawalDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_withdrawal;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText etNumber = findViewById(R.id.et_withdrawal_number);
        findViewById(R.id.tv_withdrawal_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_withdrawal_confirm).setOnClickListener(v -> {
            String number = etNumber.getText().toString().trim();
            // Accepts digits with an optional fraction or a bare fraction: 12, 12., 12.5 and .5
            // pass, while empty input, -1, 1e3 and 1.2.3 are rejected.
            if (!number.matches("\\d+(\\.\\d*)?|\\.\\d+")) { //只放行金额, 如 "." 会让 Double.valueOf 抛出
                ToastUtils.showShort("请输入正确的提现金额");
                return;
            }
            // Closing happens only after validation, so a rejected entry keeps the dialog open for
            // correction.
            dismiss();
            if (mListener != null) mListener.onWithdrawal(number);
        });
    }

    public void setOnWithdrawalListener(OnWithdrawalListener listener) {
        mListener = listener;
    }

    public interface OnWithdrawalListener {
        void onWithdrawal(String number);
    }
}
