/*
 * Drives LoginActivity under Robolectric through code login against the test server reached
 * through the inherited server field. It checks that the send-code button is enabled only for an
 * 11-digit number and then counts down. It checks that login is refused without the agreement or
 * with a wrong code. A correct code must store the login flag, phone and token, put the token into
 * the OkGo cookie jar, post a MessageEvent with code 16 and finish the activity. The helpers share
 * mActivity, so openSmsLogin or buildActivity must run before click, type or text.
 */
package com.evvemex.home.layout.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evvemex.home.AppTest;
import com.evvemex.home.R;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.util.SpUtil;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class LoginActivityTest extends AppTest {

    /**
     * Recorder registered on EventBus.getDefault() by a test; it keeps the code of every
     * MessageEvent delivered while registered, in delivery order and with duplicates.
     */
    public static class Events {
        public final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent e) {
            codes.add(e.getCode());
        }
    }

    private LoginActivity mActivity;

    /** 打开登录页并切换到验证码登录 */
    private LoginActivity openSmsLogin() {
        // Each call builds a new activity and replaces mActivity, so the second openSmsLogin in a
        // test starts with fresh views and an empty phone field.
        mActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(R.id.tv_login_pw);
        return mActivity;
    }

    private void click(int id) {
        // Advancing the paused main looper a second of fake time also runs any tasks already
        // queued on the main thread before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); //避开isFastClick
        mActivity.findViewById(id).performClick();
    }

    /**
     * setText notifies any TextWatcher synchronously, which is why the button state can be
     * asserted right after typing.
     */
    private void type(int id, String text) {
        ((EditText) mActivity.findViewById(id)).setText(text);
    }

    private TextView text(int id) {
        return mActivity.findViewById(id);
    }

    @Test
    public void sendCodeEnablesAtElevenDigitsAndCountsDown() throws Exception {
        openSmsLogin();
        // Ten digits must leave the send-code button disabled; the eleven-digit number below must
        // enable it.
        type(R.id.et_login_phone, "1380000000");
        assertFalse(text(R.id.tv_login_code).isEnabled());
        type(R.id.et_login_phone, "13800000009");
        assertTrue(text(R.id.tv_login_code).isEnabled());

        click(R.id.tv_login_code);
        // The label turning to its countdown form shows that the request succeeded; the server
        // must then hold a code for that number.
        waitUntil(() -> text(R.id.tv_login_code).getText().toString().startsWith("发送验证码("));
        assertNotNull(server.smsCode("13800000009"));
        assertFalse(text(R.id.tv_login_code).isEnabled());

        openSmsLogin(); //号码格式被服务器拒绝：显示服务器的msg
        // This number has eleven digits, so it passes the length check and the request reaches the
        // server.
        type(R.id.et_login_phone, "12345678901");
        click(R.id.tv_login_code);
        waitUntil(() -> "请输入正确的手机号码".equals(toast()));
    }

    @Test
    public void smsLoginNeedsAgreementAndTheRightCode() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        openSmsLogin();
        type(R.id.et_login_phone, "13800000001");
        click(R.id.tv_login_code);
        waitUntil(() -> server.smsCode("13800000001") != null);

        // Always types a code that differs from the issued one: 111111 if the server code is
        // 000000, otherwise 000000.
        type(R.id.et_login_code, "000000".equals(server.smsCode("13800000001")) ? "111111" : "000000");
        // The agreement box is still unchecked here, so this click must end at the toast.
        click(R.id.tv_login_login);
        assertEquals("请先阅读并同意《服务协议》和《隐私协议》", toast());
        ((CheckBox) mActivity.findViewById(R.id.cb_login_agreement)).setChecked(true);
        click(R.id.tv_login_login); //错误的验证码
        // The wrong-code request gets time to complete: fake looper time, a real sleep for the
        // reply that arrives off the main thread, then idle to run the callback it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SpUtil.getBoolean("login", false));

        type(R.id.et_login_code, server.smsCode("13800000001"));
        click(R.id.tv_login_login);
        // Both the flag and the phone are awaited because the assertions below read phone and
        // token at once.
        waitUntil(() -> SpUtil.getBoolean("login", false) && !"".equals(SpUtil.getString("phone", "")));
        String token = SpUtil.getString("token", "");
        assertEquals("U1", server.userByToken(token).getString("IUID"));
        assertEquals("13800000001", SpUtil.getString("phone", ""));
        HttpUrl url = HttpUrl.parse(UrlUtil.getBaseUrl());
        // The first cookie OkGo's cookie jar returns for the base URL must carry the token as its
        // value.
        assertEquals(token, OkGo.getInstance().getCookieJar().loadForRequest(url).get(0).value());
        assertTrue(events.codes.contains(16));
        // One more second of looper time lets a delayed finish run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(mActivity.isFinishing());
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        // Built directly rather than through openSmsLogin, so the links are clicked in the
        // screen's initial mode.
        mActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(R.id.tv_login_privacy);
        // getNextStartedActivity removes the intent it returns, so the check below sees only the
        // intent from the second click.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // A real WebActivity is built from the captured intent to check the title and the URL its
        // extras lead it to load.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("隐私协议", ((TextView) web.findViewById(R.id.tv_titlebar_title)).getText().toString());
        assertEquals(UrlUtil.getBaseUrl() + "/index/gethtml?IUID=user_private",
                shadowOf(web.<android.webkit.WebView>findViewById(R.id.x5_webview)).getLastLoadedUrl());

        click(R.id.tv_login_service);
        assertTrue(shadowOf(mActivity).getNextStartedActivity().getStringExtra("url").endsWith("IUID=terms_service"));
    }
}
