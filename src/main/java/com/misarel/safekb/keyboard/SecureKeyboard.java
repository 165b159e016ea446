package com.misarel.safekb.keyboard;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
    private BaseKeyboard[] panels = new BaseKeyboard[3];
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
        super.setTag(Boolean.valueOf(true));
        initDisplay();
    }

    @Override
    protected synchronized void initDisplay() {
        if (super.getTag() != null) {
            int style = this.mViewAttr.style();
            findViewById(R.id.misarel_kb_id_dialog_hide).setVisibility(style == 1 ? 8 : 0);
            findViewById(R.id.misarel_kb_id_dialog_titlebar).setVisibility(style == 2 ? 8 : 0);
            findViewById(R.id.misarel_kb_id_dialog_hide).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SecureKeyboard.this.closeKeyboard();
                }
            });
            int[] measuredSize = getMeasuredSize();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.windowAnimations = style == 0 ? android.R.style.Animation_InputMethod : 0;
            attributes.gravity = 80;
            attributes.width = measuredSize[0];
            attributes.height = measuredSize[1];
            dialog.getWindow().setAttributes(attributes);
            for (BaseKeyboard clearKeys : panels) {
                clearKeys.clearKeys();
            }
            TextView textView = (TextView) findViewById(R.id.misarel_kb_id_dialog_title);
            textView.setText(MisarelKBSettings.title());
            textView.setCompoundDrawablesWithIntrinsicBounds(MisarelKBSettings.iconResId(), 0, 0, 0);
        }
    }

    @Override
    public void showKeyboard(boolean z) {
        if (dialog.isShowing()) {
            return;
        }
        SafeKBLog.info(this.mViewAttr.toString());
        if (this.imm != null && this.bindView != null) {
            this.imm.hideSoftInputFromWindow(this.bindView.getWindowToken(), 2);
        }
        if (z) {
            setRawValue("");
        }
        this.encryptedValue = this.mViewAttr.flushKeyseed(this.encryptedValue);
        dialog.show();
        SlowCallTimer.start();
        dispatchPanel(this.mViewAttr.keyboardType());
        notifyPanels(BaseKeyboard.WindowEvent.WINDOW_OPEN);
        SlowCallTimer.stop();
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

    private StringBuffer refreshDisplay(boolean z) {
        StringBuffer stringBuffer = new StringBuffer(SafeKBCrypter.internalDecrypt(this.encryptedValue, this.mViewAttr.keyseed()));
        if (z || stringBuffer.length() != this.bindView.length()) {
            this.bindView.getText().clear();
            for (int i = 0; i < stringBuffer.length(); i++) {
                String str = stringBuffer.charAt(i) + "";
                Editable text = this.bindView.getText();
                if (!this.mViewAttr.echo()) {
                    str = "•";
                }
                text.append((CharSequence) str);
            }
            int selectionStart = this.bindView.getSelectionStart();
            int selectionEnd = this.bindView.getSelectionEnd();
            UiHelper.setSelection(this.bindView.getText(), selectionStart, selectionEnd);
            super.dispatchInputChanged(this.bindView.getText(), this.encryptedValue, stringBuffer, stringBuffer.length(), this.mViewAttr.maxlen());
        }
        return stringBuffer;
    }

    protected void closeKeyboard() {
        hideKeyboard();
    }

    protected boolean insertText(String str) {
        SlowCallTimer.start();
        StringBuffer refreshDisplay = refreshDisplay(false);
        if (refreshDisplay.length() >= this.mViewAttr.maxlen()) {
            return false;
        }
        int selectionStart = this.bindView.getSelectionStart();
        int selectionEnd = this.bindView.getSelectionEnd();
        if (!UiHelper.isSelectionValid(this.bindView.getText(), selectionStart, selectionEnd)) {
            return false;
        }
        if (selectionStart < selectionEnd) {
            refreshDisplay.delete(selectionStart, selectionEnd);
            this.encryptedValue = SafeKBCrypter.internalEncrypt(refreshDisplay.toString(), this.mViewAttr.keyseed());
            this.bindView.getText().delete(selectionStart, selectionEnd);
        }
        int selectionStart2 = this.bindView.getSelectionStart();
        if (selectionStart2 < 0 || selectionStart2 > this.bindView.length()) {
            selectionStart2 = this.bindView.length();
            UiHelper.setSelection(this.bindView.getText(), selectionStart2);
        }
        refreshDisplay.insert(selectionStart2, str);
        this.encryptedValue = SafeKBCrypter.internalEncrypt(refreshDisplay.toString(), this.mViewAttr.keyseed());
        Editable text = this.bindView.getText();
        if (!this.mViewAttr.echo()) {
            str = "•";
        }
        text.insert(selectionStart2, str);
        super.dispatchInputChanged(this.bindView.getText(), this.encryptedValue, refreshDisplay, refreshDisplay.length(), this.mViewAttr.maxlen());
        SlowCallTimer.stop();
        return true;
    }

    protected boolean deleteText() {
        SlowCallTimer.start();
        StringBuffer refreshDisplay = refreshDisplay(false);
        if (TextUtils.isEmpty(refreshDisplay)) {
            return false;
        }
        int selectionStart = this.bindView.getSelectionStart();
        int selectionEnd = this.bindView.getSelectionEnd();
        if (!UiHelper.isSelectionValid(this.bindView.getText(), selectionStart, selectionEnd)) {
            return false;
        }
        if (selectionStart < selectionEnd) {
            refreshDisplay.delete(selectionStart, selectionEnd);
            this.encryptedValue = SafeKBCrypter.internalEncrypt(refreshDisplay.toString(), this.mViewAttr.keyseed());
            this.bindView.getText().delete(selectionStart, selectionEnd);
        } else if (selectionStart > 0) {
            refreshDisplay.delete(selectionStart - 1, selectionEnd);
            this.encryptedValue = SafeKBCrypter.internalEncrypt(refreshDisplay.toString(), this.mViewAttr.keyseed());
            this.bindView.getText().delete(selectionStart - 1, selectionStart);
        }
        super.dispatchInputChanged(this.bindView.getText(), this.encryptedValue, refreshDisplay, refreshDisplay.length(), this.mViewAttr.maxlen());
        SlowCallTimer.stop();
        return true;
    }

    @Override
    public String getRawValue() {
        return TextUtils.isEmpty(this.encryptedValue) ? "" : SafeKBCrypter.internalDecrypt(this.encryptedValue, this.mViewAttr.keyseed());
    }

    @Override
    public String getEncValue() {
        String str;
        String str2 = this.encryptedValue;
        if (TextUtils.isEmpty(str2)) {
            str = "";
        } else {
            str = SafeKBCrypter.externalExchange(str2, this.mViewAttr.keyseed(), 0);
        }
        this.encryptedValue = this.mViewAttr.flushKeyseed(str2);
        return str;
    }

    protected void dispatchPanel(int i) {
        dispatchNativeKB(this.panels, R.id.misarel_kb_id_dialog_frame, i);
    }

    protected void notifyPanels(BaseKeyboard.WindowEvent windowEvent) {
        for (BaseKeyboard baseKeyboard : this.panels) {
            if (baseKeyboard != null) {
                baseKeyboard.handleWindowEvent(windowEvent);
            }
        }
    }

    @Override
    public void setRawValue(CharSequence charSequence) {
        this.encryptedValue = SafeKBCrypter.internalEncrypt(charSequence, this.mViewAttr.keyseed());
        refreshDisplay(true);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i != 4) {
            return super.onKeyDown(i, keyEvent);
        }
        if (!dialog.isShowing() || !this.mViewAttr.cancelable()) {
            return false;
        }
        hideKeyboard();
        return true;
    }
}
