/*
 * Part of the backend replacement (stands in for the app's server): POST /api/pay, JSON {"type","id","channel"}.
 * One handler dispatches on "type" to the handler an area registers for that type with PayApi.type(server, type,
 * handler): "vip" is VipApi's; the checkout's "shop" registers beside it the same way. wechat() makes the app-pay
 * parameters for channel "weixin_app_user"; WeChat is absent on this host, so such a payment stays unpaid.
 */
package com.evvemex.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import com.alibaba.fastjson.JSONObject;

public class PayApi {

    // 各类型的处理者登记在路由表中, 键不是真实路径 ('#' 不会出现在请求路径里)
    private static final String TYPE = "/api/pay#";

    public static void register(BackendServer s) {
        s.route("/api/pay", PayApi::pay);
    }

    /** 登记一种支付类型 (请求体的 type) 的处理者 */
    public static void type(BackendServer s, String type, BackendServer.Handler handler) {
        s.route(TYPE + type, handler);
    }

    private static Call.Reply pay(Call c) throws Exception {
        BackendServer.Handler h = c.server.handler(TYPE + c.json().getString("type"));
        return h == null ? c.fail("不支持的支付类型") : h.handle(c);
    }

    /** 微信 APP 支付参数 (app 的 PayReq 所读字段), 作为 JSON 字符串交给 app */
    public static String wechat(String tradeNo) throws Exception {
        JSONObject p = new JSONObject(true);
        p.put("appid", "YOUR_WECHAT_APP_ID");
        p.put("partnerid", "1900000109");
        p.put("prepayid", "wx" + tradeNo);
        p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(p.toJSONString().getBytes(StandardCharsets.UTF_8));
        p.put("sign", String.format("%032X", new BigInteger(1, md5)));
        return p.toJSONString();
    }
}
