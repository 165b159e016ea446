/*
 * Part of the backend replacement (stands in for the app's server): accounts. SMS codes, login and
 * registration (by SMS code or by a carrier token), the user's profile and balance, the agreement pages.
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.unicom.CarrierToken;

import java.security.SecureRandom;
import java.time.LocalDate;

public class AccountApi {

    static final long SMS_INTERVAL = 60_000; //同一号码再次发送的间隔

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(BackendServer s) {
        s.route("/api/v1/Account/sendSms", AccountApi::sendSms);
        s.route("/api/v1/Account/Login", AccountApi::login);
        s.route("/Mine/findUserInfoByIUID2", c -> c.ok(profile(c.server, c.user())));
        s.route("/user/getMyIndex2", c -> c.ok(profile(c.server, c.user())));
        s.route("/UserMine/getDocIncome", AccountApi::income);
        s.route("/index/gethtml", AccountApi::html);
    }

    private static Call.Reply sendSms(Call c) {
        String phone = c.param("phone", "");
        if (!phone.matches("1[3-9]\\d{9}")) return c.fail("请输入正确的手机号码");
        JSONObject sent = c.server.map("sms").getJSONObject(phone);
        long now = System.currentTimeMillis();
        if (sent != null && now - sent.getLongValue("time") < SMS_INTERVAL) return c.fail("验证码已发送，请稍后再试");
        JSONObject sms = new JSONObject(true);
        sms.put("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        sms.put("time", now);
        c.server.map("sms").put(phone, sms);
        System.out.println("[sms] " + phone + ": " + sms.getString("code")); //手机收到的短信
        return c.ok("验证码已发送");
    }

    private static Call.Reply login(Call c) {
        JSONObject body = c.json();
        String phone;
        switch (body.getIntValue("the_class")) {
            case 0: //验证码登录
                phone = body.getString("phone");
                JSONObject sms = phone == null ? null : c.server.map("sms").getJSONObject(phone);
                if (sms == null) return c.fail("请先获取验证码");
                if (!sms.getString("code").equals(body.getString("code"))) return c.fail("验证码错误");
                c.server.map("sms").remove(phone);
                break;
            case 2: //本机号码一键登录: 运营商 token 换号码
                phone = CarrierToken.decode(body.getString("token"));
                if (phone == null) return c.fail("一键登录校验失败");
                break;
            default:
                return c.fail("不支持的登录方式");
        }
        return c.ok(signIn(c.server, phone));
    }

    /** 按号码登录, 未注册则注册; 返回 Login (含新 token) */
    public static JSONObject signIn(BackendServer s, String phone) {
        JSONObject user = s.userByPhone(phone);
        if (user == null) {
            user = new JSONObject(true);
            user.put("IUID", s.newId("U"));
            user.put("phone", phone);
            user.put("name", "用户" + phone.substring(phone.length() - 4));
            user.put("img", "/static/avatar/default.png");
            user.put("balance", 0);
            user.put("totalRevenue", 0);
            s.list("users").add(user);
        }
        JSONObject login = new JSONObject(true);
        login.put("iuid", user.getString("IUID"));
        login.put("show_flag", user.getIntValue("show_flag"));
        login.put("is_certification", user.getIntValue("is_certification"));
        login.put("the_img", user.getString("img"));
        login.put("name", user.getString("name"));
        login.put("token", s.issueToken(user));
        return login;
    }

    /** 用户资料 (User 的字段, 另有 phone) */
    static JSONObject profile(BackendServer s, JSONObject user) {
        JSONObject p = new JSONObject(true);
        p.putAll(user);
        p.put("TelPhone", user.getString("phone"));
        String end = user.getString("vipEndTime");
        p.put("vip_flag", end != null && end.compareTo(LocalDate.now().toString()) >= 0 ? 1 : 0);
        int invited = 0;
        for (Object o : s.list("users"))
            if (user.getString("IUID").equals(((JSONObject) o).getString("inviter"))) invited++;
        p.put("inviteNum", invited);
        return p;
    }

    private static Call.Reply income(Call c) {
        JSONObject o = new JSONObject();
        o.put("income", c.user().getBigDecimal("balance"));
        return c.raw(o);
    }

    // 协议等页面, 在 WebView 中打开
    private static Call.Reply html(Call c) {
        JSONObject page = c.server.find("pages", "IUID", c.param("IUID"));
        if (page == null) return c.html(404, "<!DOCTYPE html><html><body><p>页面不存在</p></body></html>");
        return c.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + page.getString("title") + "</title></head><body>"
                + page.getString("body") + "</body></html>");
    }
}
