/*
 * Static wrappers over the default SPUtils store; every key and value goes to the same preferences
 * file, and reads return the given default when a key is absent.
 */
package com.evvemex.home.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * 本地存储
 */
public class SpUtil {

    public static void putString(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }

    /**
     * @param isCommit true:同步提交，false:异步提交
     */
    public static void putString(String key, String value, boolean isCommit) {
        SPUtils.getInstance().put(key, value, isCommit);
    }

    public static String getString(String key, String defValue) {
        return SPUtils.getInstance().getString(key, defValue);
    }

    /**
     * 与putString(key, value, isCommit)对应，读取不区分提交方式
     */
    public static String getString(String key, String defValue, boolean isCommit) {
        // Returns defValue when the key is absent, exactly as the two-argument overload does.
        return getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SPUtils.getInstance().getBoolean(key, defValue);
    }

    public static void putLong(String key, long value) {
        SPUtils.getInstance().put(key, value);
    }
}
