/*
 * EditText wired to a SecureKeyboard built with itself: gaining focus or a click shows the
 * keyboard, losing focus or detaching hides it, and key presses go to the keyboard first. Input
 * values are read from the keyboard rather than from the field's text.
 */
package com.misarel.safekb.api;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.misarel.safekb.keyboard.SecureKeyboard;

/**
 * 密码框：获得焦点或点击时打开安全键盘，输入值只以加密形式保存在键盘里
 */
public class PwdEditText extends EditText {
    private final SecureKeyboard mKeyboard;

    public PwdEditText(Context context) {
        // Passes null attributes so the keyboard is created in a single constructor.
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mKeyboard = new SecureKeyboard(context, this);
    }

    /**
     * 键盘设置，打开键盘前设好
     */
    public ViewAttr getViewAttr() {
        // Returns the keyboard's own attribute object, so changes made to it act on that keyboard.
        return mKeyboard.mViewAttr;
    }

    public String getRawValue() {
        return mKeyboard.getRawValue();
    }

    /**
     * 用SafeKBCrypter.setKey设的公钥加密的输入值(Base64)，每次取后换种子
     */
    public String getEncValue() {
        return mKeyboard.getEncValue();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            mKeyboard.showKeyboard(false);
        } else {
            mKeyboard.hideKeyboard();
        }
    }

    @Override
    public boolean performClick() {
        mKeyboard.showKeyboard(false);
        return super.performClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Falls back to EditText handling only when the keyboard returns false for the key.
        return mKeyboard.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDetachedFromWindow() {
        mKeyboard.hideKeyboard();
        super.onDetachedFromWindow();
    }
}
