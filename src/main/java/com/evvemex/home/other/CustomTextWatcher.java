/*
 * Gives each TextWatcher callback an empty body, so an instance used without overrides ignores
 * every text change.
 */
package com.evvemex.home.other;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只需重写用到的方法的TextWatcher
 */
public class CustomTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
