/*
 * Shows a letter page with a lowercase set and an uppercase set, each produced by StringShuffler
 * with a space appended, and switches between them with the shift key. A single shift tap gives
 * one uppercase letter and then reverts. A long press on shift toggles case without that revert.
 */
package com.misarel.safekb.keyboard;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.misarel.safekb.R;

public class LetterKeyboard extends BaseKeyboard {

    private boolean shiftPressed = false;

    public LetterKeyboard(SecureKeyboard panel) {
        super(panel, R.layout.misarel_kb_layout_letter);
    }

    /**
     * Children of the four groups are registered in order, which fixes the key order used by
     * setKeyLabels. The savedState cleared by super makes the next applyShift build new strings.
     */
    @Override
    protected void clearKeys() {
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
        // Passing true forces shift off, so the page opens lowercase.
        applyShift(true);
    }

    @Override
    public void onClick(View v) {
        // super inserts first, so a key tapped while shift is on goes in as uppercase before the
        // page reverts to lowercase.
        super.onClick(v);
        if (v.getId() == R.id.misarel_kb_id_key_switch_shift) {
            applyShift(false);
            // Records whether this tap turned shift on; a second tap turns it off and clears the
            // flag.
            shiftPressed = v.isSelected();
        } else if (hasLabel(v) && shiftPressed) {
            applyShift(true);
            shiftPressed = false;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Toggles case without setting shiftPressed, so uppercase stays for every following letter
        // until shift is tapped again.
        if (v.getId() == R.id.misarel_kb_id_key_switch_shift) {
            applyShift(false);
            return true;
        }
        return super.onLongClick(v);
    }

    /**
     * Each case builds its string once and reuses it from savedState, so toggling keeps each
     * case's own order until savedState is cleared.
     */
    private void applyShift(final boolean init) {
        String upperKeys, lowerKeys;
        upperKeys = savedState.getString("mUppercaseKeys");
        if (TextUtils.isEmpty(upperKeys)) {
            upperKeys = StringShuffler.shuffle("QWERTYUIOPASDFGHJKLZXCVBNM", panel.mViewAttr.random()) + " ";
            savedState.putString("mUppercaseKeys", upperKeys);
        }
        lowerKeys = savedState.getString("mLowercaseKeys");
        if (TextUtils.isEmpty(lowerKeys)) {
            lowerKeys = StringShuffler.shuffle("qwertyuiopasdfghjklzxcvbnm", panel.mViewAttr.random()) + " ";
            savedState.putString("mLowercaseKeys", lowerKeys);
        }

        View shiftKey = findViewById(R.id.misarel_kb_id_key_switch_shift);
        // init true always deselects shift; false flips its current state.
        shiftKey.setSelected(init ? false : !shiftKey.isSelected());

        String chars;
        if (shiftKey.isSelected()) {
            chars = upperKeys;
        } else {
            chars = lowerKeys;
        }
        super.setKeyLabels(chars.toCharArray());
    }
}
