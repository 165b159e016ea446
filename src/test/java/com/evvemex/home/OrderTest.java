/*
 * Robolectric tests of the order list, order detail, refund and payment flows. Test data is edited
 * on the shared server object before an activity is built. The screens are then read back as plain
 * text through shown and rows, which turn each visible row into one line of words. The tall
 * h6000dp qualifier lets every list fit on one screen, so RecyclerView child counts equal item
 * counts. Helpers switch tabs, find each tab's list, check started intents and idle the looper
 * before clicks so the click debounce resets.
 */
package com.evvemex.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evvemex.home.layout.activity.MessageActivity;
import com.evvemex.home.layout.activity.OrderActivity;
import com.evvemex.home.layout.activity.OrderDetailActivity;
import com.evvemex.home.layout.activity.PayActivity;
import com.evvemex.home.layout.activity.PayResultActivity;
import com.evvemex.home.layout.activity.RefundActivity;
import com.evvemex.home.layout.activity.UploadActivity;
import com.evvemex.home.layout.fragment.OrderFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** 我的订单 (Mine → 我的订单): 各 tab 的列表, 订单详情, 申请退款, 支付后换 tab */
@Config(qualifiers = "h6000dp") //列表一屏显示完
public class OrderTest extends AppTest {

    /**
     * Expected text of orders O1, O4 and O7 as rows renders them: one header line, one goods line
     * and one footer line, since each order takes three list children.
     */
    private static final String O1 = "2024-05-01 10:00:00 待使用\n下颌角整形 规格：标准型 ¥ 19800.0 x 1\n总计： ¥ 19800.0 客服 申请退款 去上传\n";
    private static final String O4 = "2024-06-12 16:40:00 待使用\n超声波洁牙 规格：洁牙 ¥ 198.0 x 1\n总计： ¥ 198.0 客服 申请退款\n";
    private static final String O7 = "2024-06-05 13:00:00 待收货\n医用冷敷修复面膜 规格：10片装 ¥ 298.0 x 1\n总计： ¥ 308.0 客服 申请退款\n";

    /** 如 MineFragment (已登录) 打开我的订单 */
    private OrderActivity openOrders(String phone) {
        // Logs in before building, so the activity loads that user's orders.
        login(phone);
        return Robolectric.buildActivity(OrderActivity.class).setup().get();
    }

    /** 第 i 个 tab 的列表 */
    private static RecyclerView list(OrderActivity a, int i) {
        // Tabs are found by their "index" argument rather than by position in the fragment
        // manager.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof OrderFragment && f.getArguments().getInt("index") == i) return f.getView().findViewById(R.id.rv_order_list);
        // Fails the test when no fragment with that index is attached.
        throw new AssertionError("no tab " + i);
    }

    /**
     * The tab strip's clickable items sit inside its first child. Idling afterwards lets the tab
     * switch and its load start.
     */
    private static void tab(OrderActivity a, int i) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.stl_order_tab)).getChildAt(0)).getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 视图显示的文字 */
    private static String shown(View v) {
        // Views that are not visible contribute nothing, so hidden buttons never appear in the
        // expected text.
        if (v.getVisibility() != View.VISIBLE) return "";
        // The trailing space separates neighbouring texts.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        // Children are visited in layout order, giving the left-to-right and top-to-bottom reading
        // of a row.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(shown(((ViewGroup) v).getChildAt(i)));
        // Collapses runs of whitespace, including newlines inside texts, to single spaces.
        return sb.toString().replaceAll("\\s+", " ");
    }

    /** 列表显示的文字, 一行一项 */
    private static String rows(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        // Only laid-out children are read; with the tall screen, these are all of the list's
        // items.
        for (int i = 0; i < rv.getChildCount(); i++) sb.append(shown(rv.getChildAt(i)).trim()).append('\n');
        return sb.toString();
    }

    /**
     * Asserts the class of the next started activity and returns the intent so it can be used to
     * build that activity.
     */
    private static Intent started(android.app.Activity a, Class<?> cls) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 点击 (ButterKnife 的防抖在下一轮消息后恢复) */
    private static void click(android.app.Activity a, int id) {
        // Idling first lets the debounce from an earlier click reset; otherwise this click could
        // be dropped.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static String text(android.app.Activity a, int id) {
        return shown(a.findViewById(id)).trim();
    }

    @Test
    public void tabsListTheOrdersOfTheirStatusPaged() throws Exception {
        // Ten clones of O5 bring the completed tab to 11 orders, one more than fits on the first
        // page. Their 2023 dates sort them after the seeded orders.
        for (int i = 0; i < 10; i++) { //已完成共 11 单, 分两页
            JSONObject o = (JSONObject) server.find("orders", "IUID", "O5").clone();
            o.put("IUID", "OX" + i);
            o.put("create_time", "2023-01-0" + i + " 08:00:00");
            server.list("orders").add(o);
        }
        OrderActivity a = openOrders("13800000001");
        RecyclerView all = list(a, 0);
        // 30 children are 10 orders of three rows each, a full first page.
        waitUntil(() -> all.getChildCount() == 30); //10 单: 头部, 商品, 底部
        // The all tab lists orders by creation time, newest first, each with the caption and
        // buttons of its state.
        assertTrue(rows(all).startsWith("2024-06-19 20:12:00 待支付\n医用冷敷修复面膜 规格：5片装 ¥ 168.0 x 2\n总计： ¥ 346.0 客服 去支付\n"
                + "2024-06-18 15:20:00 待支付\n颧骨整形 规格：颧骨内推 ¥ 16800.0 (预付款：¥ 1500.0) x 1\n预付款总计： ¥ 1500.0 总计： ¥ 16800.0 客服 去支付\n"
                + O4 + "2024-06-10 11:02:00 已付定金\n隐形矫正 规格：标准版 ¥ 29800.0 (预付款：¥ 3000.0) x 1\n尾款总计： ¥ 26800.0 总计： ¥ 29800.0 客服 退定金 支付尾款\n"
                + O7 + "2024-05-20 10:10:00 退款申请中\n颧骨整形 规格：颧骨颧弓联合 ¥ 22800.0 x 1\n总计： ¥ 22800.0 客服\n" + O1));

        tab(a, 1);
        // 9 lines are three orders of three lines each.
        waitUntil(() -> rows(list(a, 1)).split("\n").length == 9);
        // The to-pay tab holds two unpaid orders followed by the one with a deposit paid, each
        // header followed by two lines.
        assertTrue(rows(list(a, 1)).matches("[^\n]*待支付\n(.*\n){2}[^\n]*待支付\n(.*\n){2}[^\n]*已付定金\n(.*\n){2}"));
        tab(a, 2);
        // The to-use tab holds exactly O4, O7 and O1, in that order.
        assertEquals(O4 + O7 + O1, rows(list(a, 2)));
        tab(a, 3);
        RecyclerView done = list(a, 3);
        waitUntil(() -> done.getChildCount() == 30);
        ((SmartRefreshLayout) done.getParent()).autoLoadMore();
        // Loading more adds the 11th order's three rows: 30 becomes 33.
        waitUntil(() -> done.getChildCount() == 33);
        // The seeded order dated 2024-02-01 comes first, ahead of the 2023 clones.
        assertTrue(rows(done).startsWith("2024-02-01 09:30:00 已消费\n种植牙 规格：国产种植体 ¥ 4800.0 (预付款：¥ 500.0) x 1\n总计： ¥ 4800.0 客服\n"));

        RecyclerView none = list(openOrders("13800000004"), 0);
        // A user with no orders gets only the empty-view row.
        waitUntil(() -> "暂时没有订单，快下单吧~\n".equals(rows(none)));
    }

    @Test
    public void anOrderOfNoListedStateShowsNoneOfThePreviousOrdersCaptions() throws Exception {
        // order_flag 13 with project_flag 12 is a state for which the list shows no caption and no
        // buttons.
        JSONObject o = (JSONObject) server.find("orders", "IUID", "O7").clone(); //已收货的其他商品 (13, 12): 列表没有它的分支
        o.put("IUID", "OY");
        o.put("order_flag", 13);
        o.put("project_flag", 12);
        o.put("create_time", "2024-04-20 09:00:00"); //在 O1 (去上传) 之后
        server.list("orders").add(o);
        RecyclerView all = list(openOrders("13800000001"), 0);
        // 27 children are the 9 orders of this user, the clone included.
        waitUntil(() -> all.getChildCount() == 27);
        // The clone's row follows O1 without O1's caption or buttons, so a reused row keeps none
        // of them.
        assertTrue(rows(all).contains(O1 + "2024-04-20 09:00:00\n医用冷敷修复面膜 规格：10片装 ¥ 298.0 x 1\n总计： ¥ 308.0\n"));
    }

    @Test
    public void detailShowsTheOrderAndItsButtonsOpenWhatTheStateSays() throws Exception {
        OrderActivity orders = openOrders("13800000001");
        tab(orders, 1);
        RecyclerView toPay = list(orders, 1);
        // Three orders appear in the to-pay tab.
        waitUntil(() -> toPay.getChildCount() == 9);
        // Child 6 is the first row of the third order, which opens its detail.
        toPay.getChildAt(6).performClick(); //已付定金 O3 的头部
        Intent intent = started(orders, OrderDetailActivity.class);
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The order number appears only once the detail reply has arrived.
        waitUntil(() -> !text(a, R.id.tv_order_detail_orderno).isEmpty());
        // The whole content is read as one line to check captions, amounts and buttons for an
        // order with a deposit paid.
        assertEquals("返回 订单详情 已付定金 隐形矫正 规格：标准版 ¥ 29800.0 (预付款：¥ 3000.0) x 1 预付金已支付 ¥ 3000.0 尾款支付 ¥ 26800.0 "
                + "尾款总计： ¥ 26800.0 实付款： ¥ 3000.0 订单编号： O3 复制 下单时间 2024-06-10 11:02:00 订单总额 ¥ 29800.0 支付方式 微信支付 在线客服 退定金 支付尾款", text(a, android.R.id.content));

        click(a, R.id.tv_order_detail_copy);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The order number goes to the clipboard and a copied toast is shown.
        assertEquals("O3 已复制", clip.getPrimaryClip().getItemAt(0).getText() + " " + toast());
        click(a, R.id.tv_order_detail_left);
        started(a, MessageActivity.class);
        click(a, R.id.tv_order_detail_middle);
        assertEquals("O3", started(a, RefundActivity.class).getStringExtra("id"));
        click(a, R.id.tv_order_detail_right);
        // The right button pays the balance through PayActivity with the order id.
        assertEquals("O3", started(a, PayActivity.class).getStringExtra("id"));
        // Moving on to payment also finishes the detail screen.
        assertTrue(a.isFinishing());

        OrderDetailActivity o1 = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("id", "O1")).setup().get();
        // O1 was paid from the balance, which the payment row names once loaded.
        waitUntil(() -> "余额支付".equals(text(o1, R.id.tv_order_detail_payment)));
        assertEquals("待使用 客服 申请退款 去上传", text(o1, R.id.tv_order_detail_status) + " " + text(o1, R.id.tv_order_detail_left) + " "
                + text(o1, R.id.tv_order_detail_middle) + " " + text(o1, R.id.tv_order_detail_right));
        click(o1, R.id.tv_order_detail_right);
        // For O1 the right button is upload, which passes the order id to UploadActivity.
        assertEquals("O1", started(o1, UploadActivity.class).getStringExtra("id"));
    }

    @Test
    public void refundRequestChangesTheStateShownOnReturn() throws Exception {
        login("13800000001");
        ActivityController<OrderActivity> orders = Robolectric.buildActivity(OrderActivity.class).setup();
        tab(orders.get(), 2); //待使用
        RecyclerView toUse = list(orders.get(), 2);
        // The wait fixes the row order, so child 0 below is O4's header.
        waitUntil(() -> rows(toUse).equals(O4 + O7 + O1));
        toUse.getChildAt(0).performClick(); //O4
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                started(orders.get(), OrderDetailActivity.class)).setup();
        waitUntil(() -> "申请退款".equals(text(detail.get(), R.id.tv_order_detail_right)));
        click(detail.get(), R.id.tv_order_detail_right);

        RefundActivity r = Robolectric.buildActivity(RefundActivity.class, started(detail.get(), RefundActivity.class)).setup().get();
        r.findViewById(R.id.tv_refund_submit).performClick();
        // Submitting with no reason chosen only shows a toast.
        assertEquals("请选择退款原因", toast());
        RecyclerView reasons = r.findViewById(R.id.rv_refund_list);
        reasons.getChildAt(1).performClick();
        assertEquals("时间安排有变", shown(reasons.getChildAt(1)).trim());
        // Advances the clock by a second to get past the fast-click guard, which would otherwise
        // swallow the second submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); //isFastClick
        r.findViewById(R.id.tv_refund_submit).performClick();
        waitUntil(r::isFinishing);
        JSONObject o4 = server.find("orders", "IUID", "O4");
        // The refund sets the order to state 23 and stores the chosen reason.
        assertEquals("23 时间安排有变", o4.getIntValue("order_flag") + " " + o4.getString("refund_note"));

        // Pausing and resuming the detail makes it reload the order.
        detail.pause().resume(); //回到详情
        waitUntil(() -> "退款申请中".equals(text(detail.get(), R.id.tv_order_detail_status)));
        // The middle button is hidden, so it yields an empty string, and the right one now reads
        // online support.
        assertEquals("|在线客服", text(detail.get(), R.id.tv_order_detail_middle) + "|" + text(detail.get(), R.id.tv_order_detail_right)); //中间的不留旧的
        detail.pause().stop().destroy();
        // Resuming the list reloads the current tab, and O4 drops out of to-use.
        orders.pause().resume(); //回到列表: 刷新当前 tab
        waitUntil(() -> rows(toUse).equals(O7 + O1));
    }

    @Test
    public void payingFromGoToPayMovesTheOrderToItsPaidTab() throws Exception {
        // A balance of 1000 covers O6's total of 346, so the wallet payment succeeds.
        server.userById("U1").put("balance", 1000); //够付 O6 的 346
        OrderActivity orders = openOrders("13800000001");
        tab(orders, 1);
        RecyclerView toPay = list(orders, 1);
        waitUntil(() -> toPay.getChildCount() == 9);
        // Child 2 is the footer of the first to-pay order, O6, which holds its pay button.
        toPay.getChildAt(2).findViewById(R.id.tv_item_order_right).performClick(); //O6 去支付
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started(orders, PayActivity.class)).setup().get();
        waitUntil(() -> "合计： ¥ 346.0".equals(text(pay, R.id.tv_pay_total2)));
        click(pay, R.id.rl_pay_wallet);
        click(pay, R.id.tv_pay_submit);
        // Payment completes asynchronously, so the test waits until an activity has been started.
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        started(pay, PayResultActivity.class);
        // Paid from the wallet, O6 moves to state 11.
        assertEquals(11, server.find("orders", "IUID", "O6").getIntValue("order_flag"));

        OrderActivity again = Robolectric.buildActivity(OrderActivity.class).setup().get(); //查看订单 (code 18) 打开我的订单
        tab(again, 2);
        // O6 now heads the to-use tab as awaiting receipt, with a refund button.
        waitUntil(() -> rows(list(again, 2)).startsWith("2024-06-19 20:12:00 待收货\n医用冷敷修复面膜 规格：5片装 ¥ 168.0 x 2\n总计： ¥ 346.0 客服 申请退款\n" + O4));
        // and no longer appears under to-pay.
        assertFalse(rows(list(again, 1)).contains("2024-06-19"));
    }
}
