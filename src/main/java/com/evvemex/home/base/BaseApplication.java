/*
 * Sets app-wide defaults at startup: the refresh header and footer that every SmartRefreshLayout
 * gets, the utility library's context, and the OkGo HTTP client used for requests.
 */
package com.evvemex.home.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {

    static {
        //SmartRefreshLayout 默认的刷新头和加载尾
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // Cookies go through an SPCookieStore, so cookies returned by the server are kept in
        // SharedPreferences and sent again on later requests, even after a restart.
        OkGo.getInstance().init(this)
                .setOkHttpClient(new OkHttpClient.Builder()
                        .cookieJar(new CookieJarImpl(new SPCookieStore(this)))
                        .build());
    }
}
