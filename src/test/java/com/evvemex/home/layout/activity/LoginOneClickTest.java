/*
 * Presses the one-click login on LoginActivity with the agreement checked, after setting or
 * clearing the SIM number on CUCCValidManager. With no number the error toast must show, and
 * switching to code login must reveal the code row and the login label. With a number, the stored
 * phone and token must belong to user U2 and the activity must finish.
 */
package com.evvemex.home.layout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvemex.home.AppTest;
import com.evvemex.home.R;
import com.evvemex.home.util.SpUtil;
import com.mobile.auth.unicom.CUCCValidManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** 本机号码一键登录：LoginActivity → 认证 SDK → CuccAuthManager → 运营商 → 后台 the_class 2 */
public class LoginOneClickTest extends AppTest {

    @After
    public void removeSim() {
        // The SIM number is static state on CUCCValidManager, so it is cleared after every test to
        // keep it out of later ones.
        CUCCValidManager.setSimNumber(null);
    }

    @Test
    public void noSimShowsToastAndSmsLoginIsOffered() throws Exception {
        LoginActivity a = clickOneClickLogin();
        waitUntil(() -> "无法获取运营商等信息，请检查SIM卡后重试。".equals(toast()));
        // Moves the fake clock a second forward before the direct performClick, as the click
        // helpers in the other tests do with the looper.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        a.findViewById(R.id.tv_login_pw).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_login_code).getVisibility());
        assertEquals("登录\t/\t\t注册", ((TextView) a.findViewById(R.id.tv_login_login)).getText().toString());
    }

    @Test
    public void simNumberLogsIn() throws Exception {
        CUCCValidManager.setSimNumber("13800000002");
        LoginActivity a = clickOneClickLogin();
        waitUntil(() -> "13800000002".equals(SpUtil.getString("phone", "")));
        assertEquals("U2", server.userByToken(SpUtil.getString("token", "")).getString("IUID"));
        // Gives the main looper 600 ms for a delayed finish before isFinishing is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(a.isFinishing());
    }

    private LoginActivity clickOneClickLogin() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.cb_login_agreement)).setChecked(true);
        a.findViewById(R.id.tv_login_login).performClick();
        return a;
    }
}
