/*
 * Shows two symbol sets, each produced by StringShuffler with a space appended, and switches
 * between them on every tap of the shift key. The sets persist in savedState until it is cleared.
 * The page opens on the set that contains the digits.
 */
package com.misarel.safekb.keyboard;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misarel.safekb.R;

public class SignKeyboard extends BaseKeyboard {

    public SignKeyboard(SecureKeyboard panel) {
        super(panel, R.layout.misarel_kb_layout_sign);
    }

    @Override
    protected void clearKeys() {
        // Registration order across the four groups fixes which symbol goes on which key; clearing
        // savedState here makes both sets regenerate.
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

        applySignKeys(true);
    }

    @Override
    public void onClick(View v) {
        // Unlike the letter page there is no one-shot revert: the chosen set stays until shift is
        // tapped again.
        super.onClick(v);
        if (v.getId() == R.id.misarel_kb_id_key_switch_shift) {
            applySignKeys(false);
        }
    }

    private void applySignKeys(boolean init) {
        String upperSignKeys, lowerSignKeys;

        upperSignKeys = savedState.getString("mUpperSignKeys");
        if (TextUtils.isEmpty(upperSignKeys)) {
            // The backslash is escaped in the literal, so it yields a single key.
            upperSignKeys = StringShuffler.shuffle("[]{}#%^*+=_\\|~<>€£¥•.,?!'", panel.mViewAttr.random()) + " ";
            savedState.putString("mUpperSignKeys", upperSignKeys);
        }

        lowerSignKeys = savedState.getString("mLowerSignKeys");
        if (TextUtils.isEmpty(lowerSignKeys)) {
            lowerSignKeys = StringShuffler.shuffle("1234567890-/:;()$&@\".,?!'", panel.mViewAttr.random()) + " ";
            savedState.putString("mLowerSignKeys", lowerSignKeys);
        }

        TextView shiftView = findViewById(R.id.misarel_kb_id_key_switch_shift);
        // init true selects the digit set; false flips the state. The key reads "123" while the
        // upper set is shown and "#+=" otherwise.
        shiftView.setSelected(init ? false : !shiftView.isSelected());
        shiftView.setText(shiftView.isSelected() ? "123" : "#+=");

        String chars;
        if (shiftView.isSelected()) {
            chars = upperSignKeys;
        } else {
            chars = lowerSignKeys;
        }
        super.setKeyLabels(chars.toCharArray());
        super.onAttachedToWindow();
    }
}
