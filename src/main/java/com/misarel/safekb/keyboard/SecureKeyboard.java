/*
 * Holds the typed secret only as ciphertext in encryptedValue and mirrors it into bindView, as
 * plain text or as bullets when echo is off. insertText and deleteText get the plaintext from
 * refreshDisplay, edit it at the caret or selection, re-encrypt it and make the same edit in
 * bindView, then report through dispatchInputChanged. showKeyboard flushes the key seed, shows the
 * dialog, puts the chosen panel in place, sends the open event to the panels and starts the sound
 * load. hideKeyboard releases the sound and sends the close event. init must run before the
 * display is set up.
 */
package com.misarel.safekb.keyboard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.misarel.safekb.R;
import com.misarel.safekb.api.MisarelKBSettings;
import com.misarel.safekb.api.Keyboard;
import com.misarel.safekb.api.PwdEditText;
import com.misarel.safekb.api.UiHelper;
import com.misarel.safekb.sec.SafeKBCrypter;
import com.misarel.safekb.support.SafeKBLog;
import com.misarel.safekb.support.SlowCallTimer;

public class SecureKeyboard extends Keyboard {
    /**
     * Slot 0 holds letters, 1 signs and 2 numbers; dispatchPanel picks one by the index from
     * mViewAttr.keyboardType().
     */
    private BaseKeyboard[] panels = new BaseKeyboard[3];
    /**
     * An empty string means no input, and getRawValue and getEncValue return "" for it without
     * decrypting.
     */
    private String encryptedValue = "";
    public KeySoundPlayer soundPlayer = new KeySoundPlayer();
    private ViewDisplay dialog = new ViewDisplay(this);

    public SecureKeyboard(Context context, PwdEditText editText) {
        super(context, editText);
        dialog.init();
        LayoutInflater.from(context).inflate(R.layout.misarel_kb_layout_dialog, this);
    }

    public void init(Bundle bundle) {
        panels[0] = new LetterKeyboard(this);
        panels[1] = new SignKeyboard(this);
        panels[2] = new NumberKeyboard(this);
        // The tag is set only here, so initDisplay does its work only after every panel slot has
        // been filled.
        super.setTag(true);
        initDisplay();
    }

    @Override
    protected synchronized void initDisplay() {
        if (super.getTag() != null) {
            int style = this.mViewAttr.style();
            // Style 1 hides the close button, style 2 hides the title bar, and only style 0 gets
            // the input-method window animation.
            findViewById(R.id.misarel_kb_id_dialog_hide).setVisibility(style == 1 ? View.GONE : View.VISIBLE);
            findViewById(R.id.misarel_kb_id_dialog_titlebar).setVisibility(style == 2 ? View.GONE : View.VISIBLE);
            findViewById(R.id.misarel_kb_id_dialog_hide).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SecureKeyboard.this.closeKeyboard();
                }
            });
            // Index 0 is the width and index 1 the height, which become the bottom-anchored
            // dialog's size.
            int[] measuredSize = getMeasuredSize();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.windowAnimations = style == 0 ? android.R.style.Animation_InputMethod : 0;
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = measuredSize[0];
            attributes.height = measuredSize[1];
            dialog.getWindow().setAttributes(attributes);
            for (BaseKeyboard keyboard : panels) {
                keyboard.clearKeys();
            }
            TextView textView = findViewById(R.id.misarel_kb_id_dialog_title);
            textView.setText(MisarelKBSettings.title());
            textView.setCompoundDrawablesWithIntrinsicBounds(MisarelKBSettings.iconResId(), 0, 0, 0);
        }
    }

    @Override
    public void showKeyboard(boolean clear) {
        if (dialog.isShowing()) {
            return;
        }
        SafeKBLog.info(this.mViewAttr.toString());
        if (this.imm != null && this.bindView != null) {
            this.imm.hideSoftInputFromWindow(this.bindView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (clear) {
            setRawValue("");
        }
        // The stored ciphertext is replaced with flushKeyseed's result before the dialog opens;
        // getEncValue does the same after each read.
        this.encryptedValue = this.mViewAttr.flushKeyseed(this.encryptedValue);
        dialog.show();
        SlowCallTimer.start();
        dispatchPanel(this.mViewAttr.keyboardType());
        notifyPanels(BaseKeyboard.WindowEvent.WINDOW_OPEN);
        SlowCallTimer.stop();
        // The sound loads again on every open because hideKeyboard releases the pool.
        this.soundPlayer.startLoad(getContext().getApplicationContext(), this.mViewAttr.volume());
    }

    @Override
    public void hideKeyboard() {
        SlowCallTimer.start();
        this.soundPlayer.release();
        dialog.dismiss();
        SlowCallTimer.stop();
        notifyPanels(BaseKeyboard.WindowEvent.WINDOW_CLOSE);
    }

    /**
     * Decrypts the stored value and rebuilds bindView only when forced or when the lengths differ.
     * For example, with "abc" stored, echo off and two characters shown, the view is rewritten as
     * "•••". The returned buffer is the plaintext that callers edit in place.
     */
    private StringBuffer refreshDisplay(boolean force) {
        StringBuffer value = new StringBuffer(SafeKBCrypter.internalDecrypt(this.encryptedValue, this.mViewAttr.keyseed()));
        if (force || value.length() != this.bindView.length()) {
            this.bindView.getText().clear();
            for (int i = 0; i < value.length(); i++) {
                String str = value.charAt(i) + "";
                if (!this.mViewAttr.echo()) {
                    str = "•";
                }
                this.bindView.getText().append(str);
            }
            // The current selection is applied again after the text is rebuilt.
            int selectionStart = this.bindView.getSelectionStart();
            int selectionEnd = this.bindView.getSelectionEnd();
            UiHelper.setSelection(this.bindView.getText(), selectionStart, selectionEnd);
            super.dispatchInputChanged(this.bindView.getText(), this.encryptedValue, value, value.length(), this.mViewAttr.maxlen());
        }
        return value;
    }

    protected void closeKeyboard() {
        hideKeyboard();
    }

    protected boolean insertText(String text) {
        SlowCallTimer.start();
        StringBuffer value = refreshDisplay(false);
        // With maxlen 6 and six characters stored, every key is refused, even one that would
        // replace a selection, because this check comes before the selection is removed.
        if (value.length() >= this.mViewAttr.maxlen()) {
            return false;
        }
        int selectionStart = this.bindView.getSelectionStart();
        int selectionEnd = this.bindView.getSelectionEnd();
        if (!UiHelper.isSelectionValid(this.bindView.getText(), selectionStart, selectionEnd)) {
            return false;
        }
        // Each plaintext character maps to one shown character, so the same indices remove the
        // selection from both the buffer and the view.
        if (selectionStart < selectionEnd) {
            value.delete(selectionStart, selectionEnd);
            this.encryptedValue = SafeKBCrypter.internalEncrypt(value.toString(), this.mViewAttr.keyseed());
            this.bindView.getText().delete(selectionStart, selectionEnd);
        }
        // The caret is read after any deletion; if it is out of range it is moved to the end of
        // the text.
        int position = this.bindView.getSelectionStart();
        if (position < 0 || position > this.bindView.length()) {
            position = this.bindView.length();
            UiHelper.setSelection(this.bindView.getText(), position);
        }
        value.insert(position, text);
        this.encryptedValue = SafeKBCrypter.internalEncrypt(value.toString(), this.mViewAttr.keyseed());
        // In masked mode a bullet is shown in place of the typed text.
        if (!this.mViewAttr.echo()) {
            text = "•";
        }
        this.bindView.getText().insert(position, text);
        super.dispatchInputChanged(this.bindView.getText(), this.encryptedValue, value, value.length(), this.mViewAttr.maxlen());
        SlowCallTimer.stop();
        return true;
    }

    protected boolean deleteText() {
        SlowCallTimer.start();
        StringBuffer value = refreshDisplay(false);
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        int selectionStart = this.bindView.getSelectionStart();
        int selectionEnd = this.bindView.getSelectionEnd();
        if (!UiHelper.isSelectionValid(this.bindView.getText(), selectionStart, selectionEnd)) {
            return false;
        }
        // A selection is removed as a whole; otherwise the character before the caret goes, so
        // "abcd" with the caret at 2 becomes "acd". With the caret at 0 nothing is removed, yet
        // listeners are still told and true is returned.
        if (selectionStart < selectionEnd) {
            value.delete(selectionStart, selectionEnd);
            this.encryptedValue = SafeKBCrypter.internalEncrypt(value.toString(), this.mViewAttr.keyseed());
            this.bindView.getText().delete(selectionStart, selectionEnd);
        } else if (selectionStart > 0) {
            // Here selectionEnd equals selectionStart, so exactly one character is removed.
            value.delete(selectionStart - 1, selectionEnd);
            this.encryptedValue = SafeKBCrypter.internalEncrypt(value.toString(), this.mViewAttr.keyseed());
            this.bindView.getText().delete(selectionStart - 1, selectionStart);
        }
        super.dispatchInputChanged(this.bindView.getText(), this.encryptedValue, value, value.length(), this.mViewAttr.maxlen());
        SlowCallTimer.stop();
        return true;
    }

    @Override
    public String getRawValue() {
        return TextUtils.isEmpty(this.encryptedValue) ? "" : SafeKBCrypter.internalDecrypt(this.encryptedValue, this.mViewAttr.keyseed());
    }

    @Override
    public String getEncValue() {
        String encValue;
        String value = this.encryptedValue;
        if (TextUtils.isEmpty(value)) {
            encValue = "";
        } else {
            // The exported value comes from externalExchange with mode 0, and the stored
            // ciphertext is then flushed, so it changes after each read.
            encValue = SafeKBCrypter.externalExchange(value, this.mViewAttr.keyseed(), 0);
        }
        this.encryptedValue = this.mViewAttr.flushKeyseed(value);
        return encValue;
    }

    protected void dispatchPanel(int index) {
        // Shows the panel at the given index inside the dialog's frame view.
        dispatchNativeKB(this.panels, R.id.misarel_kb_id_dialog_frame, index);
    }

    protected void notifyPanels(BaseKeyboard.WindowEvent windowEvent) {
        for (BaseKeyboard baseKeyboard : this.panels) {
            // Slots stay null until init fills them.
            if (baseKeyboard != null) {
                baseKeyboard.handleWindowEvent(windowEvent);
            }
        }
    }

    @Override
    public void setRawValue(CharSequence value) {
        this.encryptedValue = SafeKBCrypter.internalEncrypt(value, this.mViewAttr.keyseed());
        // A forced refresh redraws the view even when the length is unchanged, for example when
        // one value is swapped for another of the same length.
        refreshDisplay(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back is consumed and closes the keyboard only when the dialog is showing and cancelable;
        // otherwise it returns false without calling super.
        if (!dialog.isShowing() || !this.mViewAttr.cancelable()) {
            return false;
        }
        hideKeyboard();
        return true;
    }
}
