/*
 * Holds one password field's keyboard options and a random seed under which the field's input
 * value is kept encrypted in memory. Chained setters set the options and return the same object,
 * and same-named getters read them. The seed is drawn once per instance and changes only through
 * flushKeyseed, which converts the current encrypted value to the new seed before replacing it, so
 * callers must keep using the returned string from then on.
 */
package com.misarel.safekb.api;

import com.misarel.safekb.sec.SafeKBCrypter;

import java.security.SecureRandom;

/**
 * 一个密码框的键盘设置（PwdEditText.getViewAttr()），以及加密内存中输入值的种子
 */
public class ViewAttr {
    /**
     * One generator serves every instance, and each seed below is drawn from it when the object is
     * constructed.
     */
    private static final SecureRandom sRandom = new SecureRandom();

    private long keyseed = sRandom.nextLong();
    private boolean random = true;      // 打乱按键
    private int maxlen = 16;            // 最大长度
    private boolean echo = false;       // 明文显示
    private float volume = 0.5f;        // 按键音量，0为静音
    private int style = 0;              // 0:有动画 1:无收起键 2:无标题栏
    private boolean popWindow = true;   // 按键提示气泡
    private int keyboardType = 0;       // 0:字母 1:符号 2:数字
    private boolean cancelable = true;  // 返回键可关闭

    public long keyseed() {
        return keyseed;
    }

    /**
     * 换一个新种子，把旧种子加密的值转成新种子加密的值
     */
    public synchronized String flushKeyseed(String encValue) {
        long newSeed = sRandom.nextLong();
        String value = SafeKBCrypter.internalExchange(encValue, keyseed, newSeed);
        // Stored only after the exchange returns, so if internalExchange throws, the old seed
        // still matches encValue.
        keyseed = newSeed;
        return value;
    }

    public boolean random() {
        return random;
    }

    /**
     * Like the other setters, this stores the value unchecked and returns this, so calls chain,
     * e.g. new ViewAttr().maxlen(6).keyboardType(2).
     */
    public ViewAttr random(boolean random) {
        this.random = random;
        return this;
    }

    public int maxlen() {
        return maxlen;
    }

    public ViewAttr maxlen(int maxlen) {
        this.maxlen = maxlen;
        return this;
    }

    public boolean echo() {
        return echo;
    }

    public ViewAttr echo(boolean echo) {
        this.echo = echo;
        return this;
    }

    public float volume() {
        return volume;
    }

    public ViewAttr volume(float volume) {
        this.volume = volume;
        return this;
    }

    public int style() {
        return style;
    }

    public ViewAttr style(int style) {
        this.style = style;
        return this;
    }

    public boolean popWindow() {
        return popWindow;
    }

    public ViewAttr popWindow(boolean popWindow) {
        this.popWindow = popWindow;
        return this;
    }

    public int keyboardType() {
        return keyboardType;
    }

    public ViewAttr keyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
        return this;
    }

    public boolean cancelable() {
        return cancelable;
    }

    public ViewAttr cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    @Override
    public String toString() {
        // The seed is left out of this text.
        return "ViewAttr{random=" + random + ", maxlen=" + maxlen + ", echo=" + echo + ", volume=" + volume + ", style=" + style
                + ", popWindow=" + popWindow + ", keyboardType=" + keyboardType + ", cancelable=" + cancelable + "}";
    }
}
