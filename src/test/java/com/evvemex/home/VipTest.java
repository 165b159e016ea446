/*
 * Tests the membership page. open sets up VipActivity, waits until both of its requests have
 * finished, opens the pay dialog and checks the balance shown there. The payment tests log in as
 * users with known balances, press the balance option, and then check the toast, whether the page
 * closed, and the end date and balance on the user record. A last test checks that a failed
 * balance reply shows a zero wallet.
 */
package com.evvemex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evvemex.home.layout.activity.VipActivity;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

/** Mine → 会员 (no extras): card state and price, paying from the balance */
public class VipTest extends AppTest {

    /**
     * wallet is the amount expected in the dialog's label, with two decimals (e.g. "1000.00").
     */
    private VipActivity open(String wallet) throws Exception {
        VipActivity a = Robolectric.buildActivity(VipActivity.class).setup().get();
        TextView pay = a.findViewById(R.id.tv_vip_pay);
        // 会员信息和余额 (两个请求) 都回来了, 再打开支付弹窗
        waitUntil(() -> pay.length() > 0 && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Delivers the callbacks that the finished calls posted to the main thread, so the dialog
        // sees the balance.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.ll_vip_pay).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView balance = dialog.findViewById(R.id.tv_pay_dialog_wallet);
        assertEquals("余额支付（¥" + wallet + "）", balance.getText().toString());
        return a;
    }

    @Test
    public void plainUserPaysFromBalanceAndBecomesVip() throws Exception {
        // The assertions below read vipEndTime and balance from this object after paying,
        // expecting the server's updates to show there.
        JSONObject user = login("13800000004"); // 余额 1000, 不是会员
        VipActivity a = open("1000.00");
        assertEquals("您还未开通会员", text(a, R.id.tv_vip_status));
        assertEquals("颌面之家VIP会员 仅需199.0元/年", text(a, R.id.tv_vip_price));
        assertEquals("开通会员，仅需199.0元/年", text(a, R.id.tv_vip_pay));

        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_pay_dialog_wallet).performClick();
        waitUntil(() -> "开通会员成功!".equals(toast()));
        // The page finishes a short while after the toast, so the clock is advanced by 500 ms
        // before checking isFinishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(a.isFinishing());
        // Expected end date: today plus one year, in the ISO yyyy-MM-dd form of
        // LocalDate.toString.
        String end = LocalDate.now().plusYears(1).toString();
        assertEquals(end, user.getString("vipEndTime")); // Mine 的 /user/getMyIndex2 给出它
        // 1000 minus the 199 fee leaves 801.
        assertEquals(801, user.getDoubleValue("balance"), 0);

        // A fresh page checks that the new state is loaded, not just the old page's display.
        VipActivity b = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitUntil(() -> "您已开通会员".equals(text(b, R.id.tv_vip_status)));
        assertEquals("您已成功开通会员\n有效期至" + end, text(b, R.id.tv_vip_title2));
        assertEquals("已开通会员，续费199.0元/年", text(b, R.id.tv_vip_pay));
    }

    @Test
    public void tooLittleBalanceFails() throws Exception {
        // 50 is below the 199 fee, so the payment must be refused.
        JSONObject user = login("13800000003"); // 余额 50, 会员已过期
        VipActivity a = open("50.00");
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_pay_dialog_wallet).performClick();
        // The loading dialog closing marks the end of the request. After that, nothing may have
        // changed: the page stays open, there is no toast, and the end date and balance are
        // untouched.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // 请求的加载框关了
        assertFalse(a.isFinishing());
        assertNull(toast());
        assertEquals("2020-06-30", user.getString("vipEndTime"));
        assertEquals(50, user.getDoubleValue("balance"), 0);
    }

    @Test
    public void aFailedBalanceReplyLeavesTheWalletAtZero() throws Exception {
        VipActivity a = Robolectric.buildActivity(VipActivity.class).setup().get(); // 未登录: 回复失败, 没有 income
        // The wallet label must read ¥0.00 when no income value came back.
        replied();
        a.findViewById(R.id.ll_vip_pay).performClick();
        TextView balance = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_pay_dialog_wallet);
        assertEquals("余额支付（¥0.00）", balance.getText().toString());
    }

    private static String text(VipActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
