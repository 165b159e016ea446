/*
 * Shared setup for Robolectric tests that drive real screens against a BackendServer started for
 * each test. Before each test it clears static state left by earlier tests, the SPUtils
 * preferences and EventBus subscribers, then starts the server, retrying while the port is busy.
 * Helpers pump the main looper until a condition holds, delay chosen requests with an OkHttp
 * interceptor, log in by writing the prefs and cookie the app would, and drive PictureSelector
 * uploads. After each test the original client is restored and the server stopped, even on
 * failure.
 */
package com.evvemex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.evvemex.home.adapter.PublishAdapter;
import com.evvemex.home.model.User;
import com.evvemex.home.util.SpUtil;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.server.AccountApi;
import com.evvemex.server.BackendServer;
import com.lzy.okgo.OkGo;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Base of the app's tests: the backend replacement runs (fresh state from data.json) during each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;
    private OkHttpClient mClient;
    /**
     * One future is shared by every hold interceptor, and completing it lets all held requests
     * continue. A completed future stays complete, so later holds in the same test no longer
     * block.
     */
    private final CompletableFuture<Void> mHeld = new CompletableFuture<>();

    @Before
    public void startServer() throws Exception {
        // Kept so hold can build on it, and release and stopServer can put it back.
        mClient = OkGo.getInstance().getOkHttpClient();
        SPUtils.getInstance().clear(true); //SPUtils 的实例是静态的, 上个测试存的值会留下
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber"); //EventBus 也是: 上个测试的页面仍在订阅
        subscribers.setAccessible(true);
        // The keys are copied first because unregister changes the map being iterated.
        for (Object page : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet()))
            EventBus.getDefault().unregister(page);
        // Retries every 200 ms, and only on BindException; the 601st failure is thrown, about 120
        // s in, and other errors propagate at once.
        for (int i = 0; server == null; i++) {
            try {
                server = new BackendServer().start();
            } catch (BindException e) { //端口被同机的另一次测试占用：等它结束
                if (i == 600) throw e;
                Thread.sleep(200);
            }
        }
    }

    @After
    public void stopServer() {
        try {
            shadowOf(Looper.getMainLooper()).idle(); //ButterKnife 点击防抖的恢复任务须在下个测试前执行
        } finally {
            // Frees any request still held so its OkHttp worker thread is not left blocked after
            // the test.
            mHeld.complete(null);
            OkGo.getInstance().setOkHttpClient(mClient);
            server.stop(); //测试失败也要放开端口
        }
    }

    /** 让主线程处理消息 (OkGo 的回调在主线程), 直到 done 成立; 约 5 秒后失败 */
    protected void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 250 rounds with a 20 ms sleep give the roughly 5 s limit; the condition is checked after
        // each idle, so results posted to the main thread are seen.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("condition not met within 5 s");
    }

    /** 地址含 calls 之一的请求在到达服务器前停住, 直到 release() (回复迟到) */
    protected void hold(String... calls) {
        OkGo.getInstance().setOkHttpClient(mClient.newBuilder().addInterceptor(chain -> {
            // join blocks the OkHttp worker thread, not the main thread, so the test can keep
            // pumping the looper while the request waits.
            for (String call : calls) if (chain.request().url().toString().contains(call)) mHeld.join();
            return chain.proceed(chain.request());
        }).build());
    }

    /** 放行 hold 停住的请求, 等它的回调执行完 */
    protected void release() throws InterruptedException {
        // The client is restored before completing, so requests made from now on skip the holding
        // interceptor.
        OkGo.getInstance().setOkHttpClient(mClient);
        mHeld.complete(null);
        replied();
    }

    /** 等发出的请求都已回复, 并执行其回调 */
    protected void replied() throws InterruptedException {
        waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // A final idle runs callbacks posted after the last call finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 最近一次 Toast 的文字 (ToastUtils 的 toast 是自定义视图) */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Expects android.R.id.message inside the toast's view and returns null when no toast was
        // shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** 点列表第 position 项 (等它出现) */
    protected void click(RecyclerView list, int position) throws Exception {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        // Waiting first matters because the item may not be laid out yet when the list's data
        // arrives.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** 点上传格子, 在打开的 PictureSelector 里选一张图, 等它上传好 */
    protected void pick(Activity a, RecyclerView list, int position) throws Exception {
        Thread.sleep(850); //PictureSelector 不理会 800 ms 内的再次打开
        click(list, position);
        // Only checks that the picker was launched; the chosen media is then passed straight to
        // PictureSelectionConfig.listener rather than through the started activity.
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        File photo = File.createTempFile("case", ".jpg");
        // The file holds three bytes, and only its path goes into LocalMedia, as the compress
        // path.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        waitUntil(() -> ((PublishAdapter) list.getAdapter()).getItem(position).isUpload());
    }

    /** Glide 为该图片所载的地址 */
    protected static String image(View view) throws Exception {
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Reads by reflection the private model field of the Glide request stored in the view's
        // tag; throws if nothing is tagged.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }

    /** 以该号码登录 (未注册则注册), 如同 LoginActivity 登录成功、"我的"页刷新之后; 返回服务器上的用户 */
    protected JSONObject login(String phone) {
        // Signs in directly on the server object, skipping the login screen; the returned token
        // goes into the prefs and, below, into a cookie.
        String token = AccountApi.signIn(server, phone).getString("token");
        SpUtil.putBoolean("login", true);
        SpUtil.putString("token", token);
        SpUtil.putString("phone", phone);
        HttpUrl url = HttpUrl.parse(UrlUtil.getBaseUrl());
        // The cookie is scoped to the base url's host, so only requests to that host carry it.
        Cookie cookie = new Cookie.Builder().name("token").value(token).domain(url.host()).build();
        OkGo.getInstance().getCookieJar().getCookieStore().saveCookie(url, cookie);
        JSONObject user = server.userByPhone(phone);
        // Round-tripping through User keeps only the fields User maps, the same shape getUserData
        // parses back.
        SpUtil.putString("user", JSON.toJSONString(user.toJavaObject(User.class))); //如同"我的"页存下的用户资料
        return user;
    }
}
