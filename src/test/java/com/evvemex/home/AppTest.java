package com.evvemex.home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.evvemex.home.util.SpUtil;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.server.AccountApi;
import com.evvemex.server.BackendServer;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Base of the app's tests: the backend replacement runs (fresh state from data.json) during each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer().start();
    }

    @After
    public void stopServer() {
        // ButterKnife 的防连点 (静态标志) 由主线程上的消息复位; 不处理掉它, 下一个测试的点击都被吞掉
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** 让主线程处理消息 (OkGo 的回调在主线程), 直到 done 成立; 约 5 秒后失败 */
    protected void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("condition not met within 5 s");
    }

    /** 以该号码登录 (未注册则注册), 如同 LoginActivity 登录成功之后; 返回服务器上的用户 */
    protected JSONObject login(String phone) {
        String token = AccountApi.signIn(server, phone).getString("token");
        SpUtil.putBoolean("login", true);
        SpUtil.putString("token", token);
        SpUtil.putString("phone", phone);
        HttpUrl url = HttpUrl.parse(UrlUtil.getBaseUrl());
        Cookie cookie = new Cookie.Builder().name("token").value(token).domain(url.host()).build();
        OkGo.getInstance().getCookieJar().getCookieStore().saveCookie(url, cookie);
        return server.userByPhone(phone);
    }
}
