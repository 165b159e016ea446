/*
 * Stand-in for OkGo's Request: collects the tag and the parameters, sends the call on
 * OkHttp and hands the result to the callback on the main thread (all of the callback: a call made
 * on another thread starts from the main thread).
 */
package com.lzy.okgo.request.base;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, File> files = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        if (file != null) files.put(key, file);
        return (R) this;
    }

    protected abstract okhttp3.Request buildRequest();

    public void execute(Callback<T> callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) { //如 JS 接口的线程: onStart 也在主线程
            OkGo.getInstance().getDelivery().post(() -> execute(callback));
            return;
        }
        callback.onStart(this);
        OkGo.getInstance().getOkHttpClient().newCall(buildRequest().newBuilder().tag(tag).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) deliver(callback, new Response<>(null, e, 0));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try (okhttp3.Response r = response) {
                    result = new Response<>(callback.convertResponse(r), null, r.code());
                } catch (Throwable e) {
                    result = new Response<>(null, e, response.code());
                }
                deliver(callback, result);
            }
        });
    }

    private void deliver(Callback<T> callback, Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (response.isSuccessful()) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}
