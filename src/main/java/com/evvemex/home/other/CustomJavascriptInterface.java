/*
 * Holds the context and offers two empty entry points, one with a JSON argument and one without,
 * for subclasses to override.
 */
package com.evvemex.home.other;

import android.content.Context;

/**
 * 网页调用的JS接口，页面按需重写
 */
public class CustomJavascriptInterface {

    protected Context mContext;

    public CustomJavascriptInterface(Context context) {
        mContext = context;
    }

    public void startFunction(String json) {
    }

    public void startFunction() {
    }
}
