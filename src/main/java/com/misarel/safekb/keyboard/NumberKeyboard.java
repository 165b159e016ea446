/*
 * Shows the ten digits in an order from StringShuffler on keys registered from four groups. The
 * keys are filled when the page is attached, and the order is kept in savedState until it is
 * cleared. Digit keys never show a tooltip.
 */
package com.misarel.safekb.keyboard;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.misarel.safekb.R;

public class NumberKeyboard extends BaseKeyboard {

    public NumberKeyboard(SecureKeyboard panel) {
        super(panel, R.layout.misarel_kb_layout_num);
    }

    @Override
    protected void clearKeys() {
        // super clears savedState, so the next fillNumKeys builds a new order.
        super.clearKeys();

        ViewGroup group1 = findViewById(R.id.misarel_kb_id_group_1);
        for (int i = 0; i < group1.getChildCount(); i++) {
            super.registerView(group1.getChildAt(i));
        }

        ViewGroup group2 = findViewById(R.id.misarel_kb_id_group_2);
        for (int i = 0; i < group2.getChildCount(); i++) {
            super.registerView(group2.getChildAt(i));
        }

        ViewGroup group3 = findViewById(R.id.misarel_kb_id_group_3);
        for (int i = 0; i < group3.getChildCount(); i++) {
            super.registerView(group3.getChildAt(i));
        }

        ViewGroup group4 = findViewById(R.id.misarel_kb_id_group_4);
        for (int i = 0; i < group4.getChildCount(); i++) {
            super.registerView(group4.getChildAt(i));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        fillNumKeys();
    }

    private void fillNumKeys() {
        String numString = savedState.getString("mNumKeys");
        if (TextUtils.isEmpty(numString)) {
            // No space is appended, so input keys after the tenth character stay invisible.
            numString = StringShuffler.shuffle("1234567890", panel.mViewAttr.random());

            //  记录数字键盘的随机组合信息
            savedState.putString("mNumKeys", numString);
        }

        super.setKeyLabels(numString.toCharArray());
    }

    /**
     * 数字键盘不用显示提示弹窗啊
     */
    @Override
    protected boolean shouldShowPopup(View v) {
        // Returning false also makes showPopup return before creating a TooltipDialog.
        return false;
    }
}
