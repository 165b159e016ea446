/*
 * Static keyboard settings: a fixed title, an icon id of 0 and the accepted encryption types.
 */
package com.misarel.safekb.api;

/**
 * 键盘的全局设置：标题栏文字和图标，对外加密的算法类型
 */
public class MisarelKBSettings {

    public enum SecType {
        RSA,
        SM2,
        WBC
    }

    public static CharSequence title() {
        return "安全键盘";
    }

    public static int iconResId() {
        return 0;
    }
}
