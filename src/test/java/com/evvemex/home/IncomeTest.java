/*
 * Robolectric tests of the income screen. Each test logs in a seeded account through the AppTest
 * helpers, builds IncomeActivity, and polls with waitUntil until the asynchronous reply has filled
 * the balance text and the record list. The main test walks through the paged records, the
 * withdrawal dialog and a second visit. The others cover an amount of only a dot, a failed reply
 * and a zero balance.
 */
package com.evvemex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evvemex.home.adapter.RecordAdapter;
import com.evvemex.home.layout.activity.IncomeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Mine → 我的收入 (no extras): balance, records by page, withdrawal */
public class IncomeTest extends AppTest {

    @Test
    public void showsBalanceAndRecordsByPageAndWithdraws() throws Exception {
        // The assertions below depend on this seeded account: balance 268.5 and 32 records.
        JSONObject user = login("13800000001"); // 268.5, 32 records
        IncomeActivity a = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        TextView number = a.findViewById(R.id.tv_income_number);
        RecyclerView list = a.findViewById(R.id.rv_income_list);
        // The wait also checks for the adapter, because the next line casts it and reads its data.
        waitUntil(() -> "268.5".contentEquals(number.getText()) && list.getAdapter() != null);
        RecordAdapter adapter = (RecordAdapter) list.getAdapter();
        // The first page holds 30 of the 32 records, so one load-more call should bring in the
        // remaining 2.
        assertEquals(30, adapter.getData().size());

        ((SmartRefreshLayout) a.findViewById(R.id.srl_income_refresh)).autoLoadMore();
        // Advances the main looper by a second so that work the refresh layout posts with a delay
        // runs before the count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> adapter.getData().size() == 32);

        a.findViewById(R.id.tv_income_withdrawal).performClick();
        // The dialog is taken as the latest one shown, which is the one opened by the withdrawal
        // click.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.et_withdrawal_number)).setText("100");
        dialog.findViewById(R.id.tv_withdrawal_confirm).performClick();
        waitUntil(() -> "提现申请已提交".equals(toast()));
        // 268.5 − 100 = 168.5; the assertion expects the user object returned by login to reflect
        // the server-side deduction.
        assertEquals(168.5, user.getDoubleValue("balance"), 0);

        // 再进来: 新余额, 最新一笔是这次提现
        IncomeActivity b = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        // A fresh activity must show the new balance and reload the records from the server.
        RecyclerView list2 = b.findViewById(R.id.rv_income_list);
        waitUntil(() -> "168.5".contentEquals(((TextView) b.findViewById(R.id.tv_income_number)).getText())
                && list2.getAdapter() != null);
        // Idling lets the RecyclerView lay out its rows; without it findViewByPosition(0) could
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = list2.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_item_record_number);
        // The newest record comes first and shows the withdrawn amount with a leading minus and
        // one decimal.
        assertEquals("- 100.0", first.getText().toString());
    }

    @Test
    public void aDotIsNoAmountToWithdraw() throws Exception {
        JSONObject user = login("13800000001");
        IncomeActivity a = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        waitUntil(() -> "268.5".contentEquals(((TextView) a.findViewById(R.id.tv_income_number)).getText()));
        a.findViewById(R.id.tv_income_withdrawal).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.et_withdrawal_number)).setText(".");
        // A lone dot passes as text but is no number, so confirming must be rejected.
        dialog.findViewById(R.id.tv_withdrawal_confirm).performClick();
        assertEquals("请输入正确的提现金额", toast());
        // The rejected amount leaves the dialog open and the balance at 268.5.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(268.5, user.getDoubleValue("balance"), 0);
    }

    @Test
    public void aFailedReplyShowsNoBalance() throws Exception {
        // Without a login the reply fails and carries no income value.
        IncomeActivity a = Robolectric.buildActivity(IncomeActivity.class).setup().get(); //未登录: 回复失败, 没有 income
        replied();
        // The balance text stays empty rather than showing a number.
        assertEquals("", ((TextView) a.findViewById(R.id.tv_income_number)).getText().toString());
    }

    @Test
    public void nothingToWithdraw() throws Exception {
        login("13800000002"); // 余额 0
        IncomeActivity a = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        // A zero balance is rendered as "0.0".
        waitUntil(() -> "0.0".contentEquals(((TextView) a.findViewById(R.id.tv_income_number)).getText()));
        a.findViewById(R.id.tv_income_withdrawal).performClick();
        assertEquals("无可以提现金额", toast());
    }
}
