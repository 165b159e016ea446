/*
 * Robolectric tests that drive the project page, the package dialog, the pay page, the address
 * list and form, the payment result page, the case upload and the shop page bridge against the
 * test server held in server, then check both the screens and the stored records. Small helpers
 * chain into longer flows. buy opens a project, picks a package and quantity, follows the started
 * intent into PayActivity and waits for the new order. addressList, pickAddress, addressForm and
 * saveAddress carry each started intent and each activity result across by hand, because every
 * screen is built on its own. Waits poll a condition through waitUntil, and settled waits for the
 * loading dialog to close so that a request's callback has run.
 */
package com.evvemex.home.layout.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvemex.home.AppTest;
import com.evvemex.home.R;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.other.CustomJavascriptInterface;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.wxapi.WXPayEntryActivity;
import com.evvemex.server.Data;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** 项目页, 收藏, 选套餐下单, 支付, 商城页的购买接口; 新增与编辑收货地址 */
public class ProjectCheckoutTest extends AppTest {

    /**
     * Collects every MessageEvent posted to the default EventBus while registered, as code:obj
     * strings in arrival order, so a test can compare the exact sequence.
     */
    public static class Events {
        public final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent e) {
            got.add(e.getCode() + ":" + e.getObj());
        }
    }

    /**
     * Runs the activity through Robolectric's full setup (create, start, resume, visible) with the
     * given intent, so views are inflated and start-up requests are sent before the test goes on.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 如列表所开: extra id */
    private ProjectActivity project(String id) throws Exception {
        ProjectActivity a = open(ProjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectActivity.class).putExtra("id", id));
        // The project name is the sign that the project request has answered; without this wait
        // the checks would read an empty layout.
        waitUntil(() -> text(a, R.id.tv_projrct_name).length() > 0);
        return a;
    }

    /**
     * Casts to TextView, so id must name a TextView or a subclass of it.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); //避开isFastClick
        a.findViewById(id).performClick();
    }

    /** 等加载框关闭 (请求的回调已执行) */
    private void settled() throws Exception {
        // Reads whichever dialog was shown last; the loading dialog has to be that one when this
        // is called.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static boolean shows(View v, String s) {
        // Depth-first search that is true when v itself or any descendant is a TextView whose
        // whole text equals s; partial matches do not count.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return true;
        // For a plain View the loop condition fails at once, which ends the recursion at leaves.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    private JSONObject lastOrder() {
        // The last entry of the server's orders list is the most recently added order.
        return (JSONObject) server.list("orders").get(server.list("orders").size() - 1);
    }

    /** 项目页选第 index 个套餐, 数量 amount, 购买: PayActivity 打开且订单已建 */
    private PayActivity buy(String projectId, int index, int amount) throws Exception {
        ProjectActivity p = project(projectId);
        // Buy opens the package dialog, which is then read as the latest dialog.
        click(p, R.id.tv_projrct_buy);
        Dialog sku = ShadowDialog.getLatestDialog();
        RadioGroup list = sku.findViewById(R.id.rg_sku_list);
        // Selects a package by checking the id of the index-th radio button, zero-based in layout
        // order.
        list.check(list.getChildAt(index).getId());
        // Starts at 1, assuming the dialog begins at quantity one: amount 2 gives one plus tap,
        // amount 1 none.
        for (int i = 1; i < amount; i++) sku.findViewById(R.id.tv_sku_plus).performClick();
        sku.findViewById(R.id.tv_sku_confirm).performClick();
        // Confirming starts PayActivity; peek leaves that intent queued so it can be taken below.
        waitUntil(() -> shadowOf(p).peekNextStartedActivity() != null);
        // The count is taken before PayActivity is built because the order only appears once the
        // pay page opens; the wait below proves it was added.
        int orders = server.list("orders").size();
        PayActivity pay = open(PayActivity.class, shadowOf(p).getNextStartedActivity());
        waitUntil(() -> server.list("orders").size() > orders);
        settled();
        return pay;
    }

    /** 点支付页的地址: 打开地址列表 (select) */
    private AddressListActivity addressList(PayActivity pay) throws Exception {
        click(pay, R.id.ll_pay_address);
        // getNextStartedActivity removes the intent from the queue, so a later check on pay sees
        // only activities started after this tap.
        Intent request = shadowOf(pay).getNextStartedActivity();
        assertTrue(request.getBooleanExtra("select", false));
        AddressListActivity list = open(AddressListActivity.class, request);
        settled();
        return list;
    }

    /** 地址列表的第 index 行 (先布局) */
    private static View row(AddressListActivity list, int index) {
        RecyclerView rv = list.findViewById(R.id.rv_address_list);
        // A RecyclerView creates view holders only during layout, so it is measured and laid out
        // at a fixed 1080 × 1920 first; without this findViewHolderForAdapterPosition returns null
        // and itemView throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(index).itemView;
    }

    /** 在地址列表中点第 index 个, 结果交回 PayActivity */
    private void pickAddress(PayActivity pay, int index) throws Exception {
        pickAddress(pay, addressList(pay), index);
    }

    private void pickAddress(PayActivity pay, AddressListActivity list, int index) throws Exception {
        // Both callers reach the list with exactly two stored addresses, so a count of 2 means the
        // address request has answered.
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.rv_address_list)).getAdapter().getItemCount() == 2);
        row(list, index).performClick();
        // In select mode a row tap ends the list with a result.
        assertTrue(list.isFinishing());
        // Results are not passed between activities built on their own, so the list's result code
        // and intent are delivered to the pay page by hand.
        shadowOf(pay).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** 列表中点 button (新增, 或一行的编辑), 打开地址表单 */
    private AddressActivity addressForm(AddressListActivity list, View button) {
        button.performClick();
        // The tapped button must start AddressActivity; its intent, with any extras for the row
        // being edited, is used to build the form.
        return open(AddressActivity.class, shadowOf(list).getNextStartedActivity());
    }

    /** 表单填入 values (姓名, 电话, 省, 市, 区, 详细地址; null 不改), 保存, 结果交回列表, 等其刷新 */
    private void saveAddress(AddressListActivity list, AddressActivity form, boolean isDefault, String... values) throws Exception {
        // The six ids line up with values by position, so values needs all six entries even when
        // some are null.
        int[] ids = {R.id.et_address_name, R.id.et_address_phone, R.id.et_address_province, R.id.et_address_city,
                R.id.et_address_zone, R.id.et_address_add};
        for (int i = 0; i < ids.length; i++)
            if (values[i] != null) ((EditText) form.findViewById(ids[i])).setText(values[i]);
        ((CheckBox) form.findViewById(R.id.cb_address_default)).setChecked(isDefault);
        click(form, R.id.tv_address_save);
        waitUntil(form::isFinishing);
        // The form's result goes back to the list, which reloads; settled then waits for that
        // reload's loading dialog.
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        settled();
    }

    @Test
    public void projectPageShowsTheProjectAndOpensItsHospital() throws Exception {
        ProjectActivity a = project("P1");
        // Expected values are those of project P1; the buy button shows prepayment and remainder,
        // 2000 + 17800 = 19800, the sale price.
        assertEquals("下颌角整形", text(a, R.id.tv_titlebar_title));
        assertEquals("¥ 19800.0", text(a, R.id.tv_projrct_price));
        assertEquals("¥ 25800.0", text(a, R.id.tv_projrct_old_price));
        // The old price must be drawn struck through, checked on its paint flags.
        assertTrue((((TextView) a.findViewById(R.id.tv_projrct_old_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("326人已购买", text(a, R.id.tv_projrct_number));
        assertEquals("仅预付 ¥ 2000.0\n到院付尾款 ¥ 17800.0", text(a, R.id.tv_projrct_buy));
        assertEquals(2, ((Banner<?, ?>) a.findViewById(R.id.bn_projrct_banner)).getRealCount());
        RecyclerView notes = a.findViewById(R.id.rv_projrct_list);
        assertEquals(2, notes.getAdapter().getItemCount());
        // The second note's picture must be p1_n2.jpg as UrlUtil resolves it.
        assertEquals(UrlUtil.getUrl("/static/product/p1_n2.jpg"), image(notes.findViewHolderForAdapterPosition(1).itemView));
        assertEquals("示例口腔颌面医院", text(a, R.id.tv_projrct_hospital_name));
        assertEquals("广州市天河区天河北路233号中信广场3楼", text(a, R.id.tv_projrct_address));

        // The hospital block must open HospitalActivity with the hospital id H1 as the id extra.
        click(a, R.id.ll_projrct_hospital);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HospitalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("H1", next.getStringExtra("id"));
    }

    @Test
    public void buttonsTappedBeforeTheProjectArrivesWaitForIt() throws Exception {
        login("13800000001");
        // While the project response is held back, taps on subscribe and buy must start nothing.
        hold("/shop/getProductByIUID_h");
        ProjectActivity a = open(ProjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectActivity.class).putExtra("id", "P1"));
        click(a, R.id.tv_projrct_subscribe);
        click(a, R.id.tv_projrct_buy);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Once released, a subscribe tap works and opens a screen given the project name.
        release();
        click(a, R.id.tv_projrct_subscribe);
        assertEquals("下颌角整形", shadowOf(a).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void favouriteTogglesIsStoredAndTellsTheCaller() throws Exception {
        ProjectActivity a = project("P1");
        click(a, R.id.tv_projrct_collect); //未登录: 提示登录
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还未登录哦"));

        // After login the page is opened again; for U1, P1 starts out not favourited and P4 starts
        // out favourited.
        login("13800000001");
        ProjectActivity p1 = project("P1");
        waitUntil(() -> "收藏".equals(text(p1, R.id.tv_projrct_collect)));
        click(p1, R.id.tv_projrct_collect);
        waitUntil(() -> "已收藏".equals(text(p1, R.id.tv_projrct_collect)));
        // The favourite must be stored on the server under U1, kind 商品 and product P1, not only
        // shown.
        assertNotNull(Data.fav(server, "U1", "商品", "P1"));

        ProjectActivity p4 = project("P4"); //已收藏的, 取消后返回: 告知列表刷新
        waitUntil(() -> "已收藏".equals(text(p4, R.id.tv_projrct_collect)));
        click(p4, R.id.tv_projrct_collect);
        waitUntil(() -> "收藏".equals(text(p4, R.id.tv_projrct_collect)));
        assertNull(Data.fav(server, "U1", "商品", "P4"));
        click(p4, R.id.iv_titlebar_left);
        // The change reaches the opener as RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(p4).getResultCode());
    }

    @Test
    public void buyAPackageCreatesTheOrderAndAddressesSetTheTotal() throws Exception {
        login("13800000001");
        // A balance of 1000 covers the later wallet payment of 608.
        server.userById("U1").put("balance", 1000);
        PayActivity pay = buy("P5", 1, 2); //10片装 ×2, 默认地址运费 10
        JSONObject order = lastOrder();
        assertEquals("U1", order.getString("userid"));
        assertEquals(10, order.getIntValue("order_flag"));
        // 606 = 2 × 298 for two 10-piece packs + 10 shipping for the default address.
        assertEquals(606, order.getIntValue("all_money"));
        // PA9 is the package at index 1 of P5.
        assertEquals("PA9", order.getJSONArray("productList").getJSONObject(0).getString("productpoaid"));
        assertEquals("小美\t\t\t\t13800000001", text(pay, R.id.tv_pay_name));
        assertEquals("广东省广州市天河区天河路385号太古汇一座1208", text(pay, R.id.tv_pay_address));
        assertEquals("合计： ¥ 606.0", text(pay, R.id.tv_pay_total2));

        pickAddress(pay, 1); //深圳, 运费 12
        assertEquals("广东省深圳市南山区科技园南区粤海街道18号", text(pay, R.id.tv_pay_address));
        assertEquals("合计： ¥ 608.0", text(pay, R.id.tv_pay_total2));
        pickAddress(pay, 0); //再换回: 运费 10
        assertEquals("合计： ¥ 606.0", text(pay, R.id.tv_pay_total2));
        pickAddress(pay, 1); //付款: 订单寄往所选的地址, 付其运费
        // order is the server's stored record, so after paying it shows the picked address AD2,
        // its city and 596 + 12 = 608 both as total and as amount received.
        click(pay, R.id.rl_pay_wallet);
        click(pay, R.id.tv_pay_submit);
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("AD2 深圳市 608 608", order.getString("add_iuid") + " " + order.getString("city") + " "
                + order.getIntValue("all_money") + " " + order.getIntValue("receipt_money"));
    }

    @Test
    public void aNewUserAddsEditsAndPicksAddresses() throws Exception {
        // login returns the user record; its IUID is used below to look up the saved addresses.
        String uid = login("13900000019").getString("IUID");
        PayActivity pay = buy("P5", 0, 1); //5片装 168, 尚无地址: 空白, 商品运费 10
        assertEquals("用户0019\t\t\t\t13900000019", text(pay, R.id.tv_pay_name));
        assertEquals("", text(pay, R.id.tv_pay_address));
        assertEquals("合计： ¥ 178.0", text(pay, R.id.tv_pay_total2));

        AddressListActivity list = addressList(pay);
        AddressActivity form = addressForm(list, list.findViewById(R.id.tv_address_add));
        click(form, R.id.tv_address_save); //未填: 提示, 不发送
        assertEquals("请填写完整的收货信息", toast());
        assertFalse(form.isFinishing());
        // The first address is saved as default, the second as not default.
        saveAddress(list, form, true, "张三", "13900000019", "广东省", "广州市", "天河区", "体育西路1号");
        saveAddress(list, addressForm(list, list.findViewById(R.id.tv_address_add)), false,
                "李四", "13900000020", "北京市", "北京市", "海淀区", "中关村大街2号");
        // Row 1 is 李四's address; its edit icon opens the form filled with the stored values.
        AddressActivity edit = addressForm(list, row(list, 1).findViewById(R.id.iv_address_edit));
        assertEquals("李四", text(edit, R.id.et_address_name));
        saveAddress(list, edit, true, null, null, null, null, null, "中关村大街3号"); //改为默认: 张三的不再默认
        JSONArray mine = Data.listBy(server, "addresses", "userid", uid);
        // Rows are read in save order, 张三 then 李四; only 李四's is still default.
        assertEquals(List.of(0, 1), List.of(mine.getJSONObject(0).getIntValue("default_flag"), mine.getJSONObject(1).getIntValue("default_flag")));
        // The Beijing address has no shipping fee, so picking it leaves the bare 168.
        assertEquals(0, mine.getJSONObject(1).getIntValue("kuaidi_price"));
        // The stored full address joins province, city, district and the edited street.
        assertEquals("北京市北京市海淀区中关村大街3号", mine.getJSONObject(1).getString("user_address"));
        assertEquals("北京市北京市海淀区中关村大街3号", ((TextView) row(list, 1).findViewById(R.id.tv_item_address_city)).getText().toString());

        // The list still open from above is reused rather than opened again.
        pickAddress(pay, list, 1);
        assertEquals("李四\t\t\t\t13900000020", text(pay, R.id.tv_pay_name));
        assertEquals("北京市北京市海淀区中关村大街3号", text(pay, R.id.tv_pay_address));
        assertEquals("合计： ¥ 168.0", text(pay, R.id.tv_pay_total2));
    }

    @Test
    public void payFromTheBalanceOrByWechat() throws Exception {
        JSONObject user = login("13800000004"); //余额 1000
        PayActivity pay = buy("P7", 0, 1); //预付 500, 到院再付 4300
        // P7's prepayment 500 and remainder 4300 are shown as two separate totals.
        assertEquals("预付款合计： ¥ 500.0", text(pay, R.id.tv_pay_toatl1));
        assertEquals("到院再付：¥ 4300.0", text(pay, R.id.tv_pay_total2));
        click(pay, R.id.rl_pay_wallet);
        click(pay, R.id.tv_pay_submit);
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PayResultActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Flag 10 is the order before payment, 31 after the wallet payment, with 500 received.
        assertEquals(31, lastOrder().getIntValue("order_flag"));
        assertEquals(500, lastOrder().getIntValue("receipt_money"));
        // user is the stored record, so its balance shows 1000 − 500 = 500.
        assertEquals(500, user.getIntValue("balance"));

        Events events = new Events();
        EventBus.getDefault().register(events);
        // The left and right buttons each post event code 18, with obj 1 and then 0.
        PayResultActivity result = open(PayResultActivity.class, new Intent());
        click(result, R.id.tv_payresult_left);
        click(result, R.id.tv_payresult_right);
        assertEquals(List.of("18:1", "18:0"), events.got);
        // Unregistering keeps the collector from receiving events of later steps.
        EventBus.getDefault().unregister(events);

        PayActivity pay2 = buy("P1", 0, 1); //预付 2000 > 余额 500
        click(pay2, R.id.rl_pay_wallet);
        click(pay2, R.id.tv_pay_submit);
        // 2000 due against 500 left is refused with a toast.
        assertEquals("余额不足", toast());
        // With WeChat chosen and not installed on the test device, paying stops with a toast and
        // the order stays at flag 10.
        click(pay2, R.id.rl_pay_wechat);
        click(pay2, R.id.tv_pay_submit);
        waitUntil(() -> "请先安装微信再支付".equals(toast()));
        assertEquals(10, lastOrder().getIntValue("order_flag"));

        // The entry screen is only created, then handed a PayResp with errCode 0 directly.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        wx.onResp(resp); //微信支付成功的回调
        assertTrue(wx.isFinishing());
        // The success response finishes the entry screen, and the result page start is recorded on
        // pay2.
        assertEquals(PayResultActivity.class.getName(), shadowOf(pay2).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCaseIsUploadedForAnOrderOfTheCheckout() throws Exception {
        login("13800000004"); //余额 1000
        PayActivity pay = buy("P6", 0, 1); //洁牙: 服务项目, 订单没有医师
        click(pay, R.id.rl_pay_wallet);
        click(pay, R.id.tv_pay_submit);
        waitUntil(() -> shadowOf(pay).getNextStartedActivity() != null); //支付结果页
        // The detail page is opened for the order just paid, by its IUID.
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("id", lastOrder().getString("IUID")));
        // 去上传 on the right button means the order is waiting for a case upload.
        waitUntil(() -> "去上传".equals(text(detail, R.id.tv_order_detail_right)));
        click(detail, R.id.tv_order_detail_right);
        UploadActivity upload = open(UploadActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView list = upload.findViewById(R.id.rv_publish_list);
        pick(upload, list, 0); //术前
        pick(upload, list, 1); //术后
        upload.<EditText>findViewById(R.id.et_publish_content).setText("洁牙之后");
        upload.findViewById(R.id.tv_publish_submit).performClick();
        // The upload screen finishes once the case is submitted.
        waitUntil(upload::isFinishing);

        // Tab index 0 of OtherActivity lists cases; its first row must carry the title typed
        // above.
        RecyclerView cases = open(OtherActivity.class, new Intent().putExtra("index", 0)).findViewById(R.id.rv_fragment_list);
        waitUntil(() -> cases.getChildCount() > 0
                && "洁牙之后".contentEquals(((TextView) cases.getChildAt(0).findViewById(R.id.tv_item_case_title)).getText()));
    }

    @Test
    public void shopPageBridgeChecksOutAndOpensPay() throws Exception {
        login("13800000004");
        // The shop page is loaded with js set so the bridge is injected under the name
        // injectedObject.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "商城").putExtra("url", "http://127.0.0.1:18080/h5/shop?type=app").putExtra("js", true);
        WebActivity web = open(WebActivity.class, intent);
        // The bridge is taken from the shadow WebView and called directly, as page script would
        // call it.
        CustomJavascriptInterface bridge = (CustomJavascriptInterface)
                shadowOf((WebView) web.findViewById(R.id.x5_webview)).getJavascriptInterface("injectedObject");
        Thread page = new Thread(() -> bridge.startFunction("{\"productid\":\"P6\",\"productpoaid\":\"PA11\"}"));
        page.start(); //页面的调用在 WebView 的 JS 线程上
        // join makes sure startFunction has returned before waiting for its effect on the main
        // thread.
        page.join();
        waitUntil(() -> shadowOf(web).peekNextStartedActivity() != null);
        // The web screen closes itself once it hands off to the pay page.
        assertTrue(web.isFinishing());
        // As in buy, the count is taken first because the order is created when the pay page
        // opens.
        int orders = server.list("orders").size();
        PayActivity pay = open(PayActivity.class, shadowOf(web).getNextStartedActivity());
        waitUntil(() -> server.list("orders").size() > orders);
        // Package PA11 of P6 totals 298.
        assertEquals("合计： ¥ 298.0", text(pay, R.id.tv_pay_total2));
        assertEquals("PA11", lastOrder().getJSONArray("productList").getJSONObject(0).getString("productpoaid"));
    }
}
