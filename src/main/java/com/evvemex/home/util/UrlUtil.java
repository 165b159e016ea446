/*
 * Builds request and image URLs from a base URL stored as a string resource.
 */
package com.evvemex.home.util;

import com.blankj.utilcode.util.Utils;
import com.evvemex.home.R;

/**
 * 接口与图片地址
 */
public class UrlUtil {

    /**
     * 服务器地址（res/values/config.xml）
     */
    public static String getBaseUrl() {
        return Utils.getApp().getString(R.string.base_url);
    }

    /**
     * 相对路径拼上服务器地址，完整地址原样返回
     */
    public static String getUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        // Plain concatenation, e.g. a base ending in / plus img/a.png gives a full URL, so the
        // separating slash must come from one side only.
        return getBaseUrl() + path;
    }
}
