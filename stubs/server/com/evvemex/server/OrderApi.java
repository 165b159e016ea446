/*
 * Part of the backend replacement (stands in for the app's server): checking out and paying shop orders.
 * Checkout prices the chosen packages as an order not yet stored (PayInfo); creating stores it in the shape of
 * data.json's orders (so the order lists show it); paying (type "shop" of /api/pay, see PayApi) takes what is due
 * now: the deposit of an order to pay with a deposit, the rest after the deposit, else the whole; goods go to the
 * address picked on the pay screen (add_iuid), at its shipping fee. From the balance
 * ("card") the order is paid at once; by WeChat it stays unpaid (no WeChat on this host); Alipay the app leaves
 * unhandled, so does this.
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

public class OrderApi {

    public static void register(BackendServer s) {
        s.route("/api/q1/order/Checkout", c -> c.ok(payInfo(c.user(), price(c))));
        s.route("/api/q1/order", OrderApi::create);
        s.routePrefix("/api/q1/order/payinfo/", OrderApi::payinfo);
        PayApi.type(s, "shop", OrderApi::pay);
    }

    // 按请求的 detail (套餐, 数量) 与 add_iuid 计价: 一个未保存的订单
    private static JSONObject price(Call c) {
        JSONObject user = c.user();
        JSONObject body = c.json();
        JSONArray detail = body.getJSONArray("detail");
        if (detail == null || detail.isEmpty()) throw new Call.Refused(400, "请选择套餐");
        JSONObject order = new JSONObject(true);
        order.put("userid", user.getString("IUID"));
        order.put("order_flag", 10);
        order.put("pay_flag", 0);
        BigDecimal all = BigDecimal.ZERO, first = BigDecimal.ZERO;
        JSONArray lines = new JSONArray();
        JSONObject p = null;
        for (Object o : detail) {
            JSONObject d = (JSONObject) o;
            JSONObject poa = Data.pkg(c.server, d.getString("productpoaid"));
            if (poa == null) throw new Call.Refused(400, "套餐不存在");
            p = Data.project(c.server, poa.getString("productid"));
            BigDecimal num = BigDecimal.valueOf(Math.max(1, d.getIntValue("the_num")));
            int firstMoney = p.getIntValue("first_money_flag") == 1 ? poa.getIntValue("first_money") : 0;
            JSONObject line = new JSONObject(true);
            line.put("productid", p.getString("IUID"));
            line.put("productpoaid", poa.getString("IUID"));
            line.put("projectid", p.getString("projectid"));
            line.put("product_name", p.getString("name"));
            line.put("productpoa_name", poa.getString("name"));
            line.put("small_img", p.getString("small_img"));
            line.put("the_price", poa.get("the_price"));
            line.put("the_num", num.intValue());
            line.put("first_money", firstMoney);
            line.put("project_flag", p.getIntValue("project_flag"));
            line.put("submit_flag", p.getIntValue("project_flag") == 1 ? "1" : null); //服务项目付款后可上传案例
            line.put("no_submit", 0);
            lines.add(line);
            all = all.add(poa.getBigDecimal("the_price").multiply(num));
            first = first.add(BigDecimal.valueOf(firstMoney).multiply(num));
        }
        order.put("project_flag", p.getIntValue("project_flag"));
        order.put("name", user.getString("name"));
        order.put("phone", user.getString("phone"));
        if (p.getIntValue("project_flag") == 0) { //实物: 寄到所选或默认地址, 加其快递费
            JSONArray mine = Data.listBy(c.server, "addresses", "userid", user.getString("IUID"));
            JSONObject add = null;
            for (Object o : mine) {
                JSONObject a = (JSONObject) o;
                if (a.getString("IUID").equals(body.getString("add_iuid"))) {
                    add = a;
                    break;
                }
                if (add == null || a.getIntValue("default_flag") == 1 && add.getIntValue("default_flag") != 1) add = a;
            }
            BigDecimal kuaidi = add == null ? p.getBigDecimal("kuaidi_price") : add.getBigDecimal("kuaidi_price");
            order.put("kuaidi_price", kuaidi);
            all = all.add(kuaidi);
            for (String k : new String[]{"province", "city", "zone", "address"}) order.put(k, ""); //尚无地址: 空白
            if (add != null) ship(order, add);
        }
        order.put("all_money", all);
        order.put("receipt_money", 0);
        order.put("first_money_all", first);
        order.put("hospitalid", p.getString("hospitalid"));
        order.put("create_time", Data.now());
        order.put("productList", lines);
        return order;
    }

    // 寄往该地址
    private static void ship(JSONObject order, JSONObject add) {
        order.put("name", add.getString("name"));
        order.put("phone", add.getString("phone"));
        order.put("add_iuid", add.getString("IUID"));
        order.put("province", add.getString("province"));
        order.put("city", add.getString("city"));
        order.put("zone", add.getString("zone"));
        order.put("address", add.getString("the_add"));
    }

    // Creat → 保存订单, 回复其编号
    private static Call.Reply create(Call c) {
        JSONObject order = price(c);
        String id = c.server.newId("O");
        order.put("IUID", id);
        for (Object o : order.getJSONArray("productList")) {
            ((JSONObject) o).put("IUID", c.server.newId("OP"));
            ((JSONObject) o).put("orderid", id);
        }
        c.server.list("orders").add(order);
        return c.ok(id);
    }

    private static Call.Reply payinfo(Call c) {
        JSONObject order = mine(c, c.path().substring("/api/q1/order/payinfo/".length()));
        return order == null ? c.fail("订单不存在") : c.ok(payInfo(c.user(), order));
    }

    private static JSONObject mine(Call c, String id) {
        JSONObject order = Data.order(c.server, id);
        return order != null && order.getString("userid").equals(c.user().getString("IUID")) ? order : null;
    }

    /** PayInfo: order (订单字段, Id, details) 与 card (余额) */
    static JSONObject payInfo(JSONObject user, JSONObject order) {
        JSONObject o = new JSONObject(true);
        o.putAll(order);
        o.remove("productList");
        o.put("Id", order.getString("IUID"));
        JSONArray details = new JSONArray();
        for (Object l : order.getJSONArray("productList")) {
            JSONObject d = new JSONObject(true);
            d.putAll((JSONObject) l);
            d.put("product_img", d.getString("small_img"));
            d.put("hospitalid", order.getString("hospitalid"));
            details.add(d);
        }
        o.put("details", details);
        JSONObject card = new JSONObject(true);
        card.put("balance_money", user.getBigDecimal("balance"));
        card.put("credit_money", 0);
        card.put("total_money", user.getBigDecimal("balance"));
        JSONObject data = new JSONObject(true);
        data.put("order", o);
        data.put("card", card);
        data.put("add_iuid", order.getString("add_iuid"));
        return data;
    }

    // {"type":"shop","id":订单,"channel","add_iuid":支付页所选的地址 (可无)}
    private static Call.Reply pay(Call c) throws Exception {
        JSONObject user = c.user();
        JSONObject body = c.json();
        JSONObject order = mine(c, body.getString("id"));
        if (order == null) return c.fail("订单不存在");
        int flag = order.getIntValue("order_flag");
        if (body.getString("add_iuid") != null && order.getIntValue("project_flag") == 0 && (flag == 10 || flag == 31)) {
            JSONObject add = Data.byId(c.server, "addresses", body.getString("add_iuid"));
            if (add == null || !add.getString("userid").equals(user.getString("IUID"))) return c.fail("地址不存在");
            BigDecimal kuaidi = add.getBigDecimal("kuaidi_price"); //运费随地址
            order.put("all_money", order.getBigDecimal("all_money").subtract(order.getBigDecimal("kuaidi_price")).add(kuaidi));
            order.put("kuaidi_price", kuaidi);
            ship(order, add);
        }
        BigDecimal all = order.getBigDecimal("all_money"), first = order.getBigDecimal("first_money_all");
        boolean deposit = first.signum() != 0;
        BigDecimal due;
        int paid; //付后的状态: 31 预付金已付, 11 已付 (待使用 / 待收货)
        if (order.getIntValue("order_flag") == 10 && deposit) {
            due = first;
            paid = 31;
        } else if (order.getIntValue("order_flag") == 31 && deposit) {
            due = all.subtract(first);
            paid = 11;
        } else if (order.getIntValue("order_flag") == 10) {
            due = all;
            paid = 11;
        } else {
            return c.fail("订单无需支付");
        }
        switch (String.valueOf(body.getString("channel"))) {
            case "card":
                BigDecimal balance = user.getBigDecimal("balance");
                if (balance.compareTo(due) < 0) return c.fail("余额不足");
                user.put("balance", balance.subtract(due));
                IncomeApi.addRecord(c.server, user, "余额支付订单", 0, due, 1);
                order.put("receipt_money", order.getBigDecimal("receipt_money").add(due));
                order.put("pay_flag", 1);
                order.put("pay_class", "储值卡");
                order.put("order_flag", paid);
                return c.ok("支付成功");
            case "weixin_app_user":
                return c.ok(PayApi.wechat(order.getString("IUID")));
            case "alipay_app": //app 不处理支付宝的回复, 订单仍待支付
                return c.ok(null);
            default:
                return c.fail("不支持的支付方式");
        }
    }
}
