/*
 * Part of the backend replacement (stands in for the app's server): VIP membership. The user's card state with
 * the card classes and their prices; paying for a card (type "vip" of /api/pay): from the balance ("card") the
 * user is VIP for a year more at once; by WeChat the order stays unpaid.
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;

public class VipApi {

    public static void register(BackendServer s) {
        s.route("/api/qu1/vip/index2", VipApi::index);
        PayApi.type(s, "vip", VipApi::pay);
    }

    private static Call.Reply index(Call c) {
        JSONObject user = c.user();
        String end = user.getString("vipEndTime");
        JSONObject card = new JSONObject(true);
        card.put("headImg", user.getString("img"));
        card.put("name", user.getString("name"));
        card.put("hasVip", isVip(end) ? 1 : 0);
        card.put("endTime", end);
        JSONObject data = new JSONObject(true);
        data.put("currentCard", card);
        data.put("cardClass", c.server.list("cardClasses"));
        return c.ok(data);
    }

    private static boolean isVip(String end) {
        return end != null && end.compareTo(LocalDate.now().toString()) >= 0;
    }

    // {"type":"vip","id":卡类,"channel"}: 记一个会员订单; card 从余额付清并延长一年, weixin_app_user 给支付参数
    private static Call.Reply pay(Call c) throws Exception {
        JSONObject user = c.user();
        JSONObject body = c.json();
        JSONObject cardClass = Data.byId(c.server, "cardClasses", body.getString("id"));
        if (cardClass == null) return c.fail("会员卡不存在");
        BigDecimal money = cardClass.getBigDecimal("money");
        JSONObject order = new JSONObject(true);
        order.put("id", c.server.newId("VO"));
        order.put("user", user.getString("IUID"));
        order.put("card", cardClass.getString("id"));
        order.put("money", money);
        order.put("channel", body.getString("channel"));
        switch (String.valueOf(body.getString("channel"))) {
            case "card":
                BigDecimal balance = user.getBigDecimal("balance");
                if (balance.compareTo(money) < 0) return c.fail("余额不足");
                user.put("balance", balance.subtract(money));
                String end = user.getString("vipEndTime");
                LocalDate from = isVip(end) ? LocalDate.parse(end) : LocalDate.now();
                user.put("vipEndTime", from.plusYears(1).toString());
                IncomeApi.addRecord(c.server, user, "开通会员", 0, money, 1);
                order.put("paid", true);
                c.server.list("vipOrders").add(order);
                return c.ok("开通会员成功");
            case "weixin_app_user":
                order.put("paid", false);
                c.server.list("vipOrders").add(order);
                return c.ok(PayApi.wechat(order.getString("id")));
            default:
                return c.fail("不支持的支付方式");
        }
    }
}
