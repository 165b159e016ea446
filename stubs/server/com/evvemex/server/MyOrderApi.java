/*
 * Part of the backend replacement (stands in for the app's server): my orders. The list by tab (OrderFragment),
 * one order's detail (OrderDetailActivity) and the refund request (RefundActivity). Orders are stored in the
 * app's Order keys (Data.java), so they are sent as stored.
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MyOrderApi {

    public static void register(BackendServer s) {
        s.route("/talkmine/getOrderByTable2", MyOrderApi::list);
        s.route("/user/getOrderByDetailIUID", c -> c.ok(mine(c, c.param("IUID"))));
        s.route("/user/refundOrder", MyOrderApi::refund);
    }

    /** 各 tab 的订单状态: 1 待支付 (10, 31), 3 待使用 (11), 4 已完成 (13, 14), 0 全部 */
    static List<Integer> flags(int tab) {
        switch (tab) {
            case 1: return Arrays.asList(10, 31);
            case 3: return Arrays.asList(11);
            case 4: return Arrays.asList(13, 14);
            default: return null;
        }
    }

    private static Call.Reply list(Call c) {
        List<Integer> flags = flags(c.intParam("tab", 0));
        JSONArray found = new JSONArray();
        for (Object o : Data.listBy(c.server, "orders", "userid", c.user().getString("IUID")))
            if (flags == null || flags.contains(((JSONObject) o).getIntValue("order_flag"))) found.add(o);
        found.sort(Comparator.comparing(o -> ((JSONObject) o).getString("create_time")).reversed()); //新的在前
        return c.ok(c.page(found, 10));
    }

    /** 当前用户的订单, 不是则拒绝 */
    private static JSONObject mine(Call c, String id) {
        JSONObject order = Data.order(c.server, id);
        if (order == null || !order.getString("userid").equals(c.user().getString("IUID")))
            throw new Call.Refused(404, "订单不存在");
        return order;
    }

    // 已支付 (11) 或已付定金 (31) 的订单可申请退款, 之后为退款申请中 (23)
    private static Call.Reply refund(Call c) {
        JSONObject order = mine(c, c.param("IUID"));
        int flag = order.getIntValue("order_flag");
        if (flag != 11 && flag != 31) return c.fail("该订单不能申请退款");
        String note = c.param("refund_note", "");
        if (note.isEmpty()) return c.fail("请选择退款原因");
        order.put("order_flag", 23);
        order.put("refund_note", note);
        return c.ok("已提交退款申请");
    }
}
