/*
 * Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: a small working
 * replacement on OkHttp, written from this project's calls only.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application mContext;
    private OkHttpClient mClient = new OkHttpClient();
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        mContext = app;
        return this;
    }

    /**
     * Before init this returns null in this stub, unlike OkGo, which throws.
     */
    public Application getContext() {
        return mContext;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        mClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    /** 取消以 tag 发出、尚未回复的请求; 它们的回调不再执行 */
    public void cancelTag(Object tag) {
        for (Call call : mClient.dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : mClient.dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }

    /** 全局的 cookie 管理, 由 init 时设置的 OkHttpClient 提供 */
    public CookieJarImpl getCookieJar() {
        return (CookieJarImpl) mClient.cookieJar();
    }
}
