/*
 * OkGo callback base that reads the response body as text and turns it into T, showing a loading
 * dialog on the given activity from onStart until onFinish when one was passed. Errors are only
 * logged.
 */
package com.evvemex.home.other.callback;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.evvemex.home.base.BaseActivity;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 解析为子类声明的泛型类型；String原样返回。传入Activity时显示加载框
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private BaseActivity mActivity;

    public JsonCallback() {
    }

    public JsonCallback(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (mActivity != null) mActivity.showLoading("加载中...");
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        // string() drains the body, which OkHttp lets be read only once.
        String text = body.string();
        // T is read from the direct superclass, so the subclass must bind it concretely, e.g. new
        // JsonCallback<Vip>() {}; a raw subclass makes this cast fail.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            //noinspection unchecked
            return (T) text;
        }
        return JSON.parseObject(text, type);
    }

    @Override
    public void onError(Response<T> response) {
        LogUtils.e("请求失败", response.getException());
    }

    @Override
    public void onFinish() {
        if (mActivity != null) mActivity.dismissLoading();
    }
}
