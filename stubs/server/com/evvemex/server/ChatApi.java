/*
 * Part of the backend replacement (stands in for the app's server and its IM backend): customer-service chat.
 * The service's id, a user's chat identity (customer_id = the user's IUID, session_id = "S" + IUID), chat messages
 * ("chats"; a product card, the_class 3, is stored as the card JSON the app renders) and the websocket (ChatSocket)
 * that pushes the service's messages to the user. The service is a person: a test sends as it with serviceSays.
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSONObject;

public class ChatApi {

    public static void register(BackendServer s) {
        s.route("/index/GetSystemInfo", c -> c.raw(c.server.map("system")));
        s.route("/api/q1/chat/get-id", ChatApi::getId);
        s.route("/manager/addChat", ChatApi::addChat);
    }

    // data 是一个 JSON 文本 (app 再解析一次)
    private static Call.Reply getId(Call c) {
        String id = c.user().getString("IUID");
        JSONObject o = new JSONObject(true);
        o.put("customer_id", id);
        o.put("session_id", "S" + id);
        return c.ok(o.toJSONString());
    }

    // 用户发给客服: AddChat {chat_note, send_id, session_id, the_class, to_id}
    private static Call.Reply addChat(Call c) {
        JSONObject in = c.json();
        String from = in.getString("send_id"), note = in.getString("chat_note");
        if (Data.user(c.server, from) == null || !("S" + from).equals(in.getString("session_id"))) return c.fail("会话无效");
        if (note == null || note.isEmpty()) return c.fail("消息不能为空");
        if (in.getIntValue("the_class") == 3) { //商品卡片
            JSONObject p = Data.project(c.server, note);
            if (p == null) return c.fail("商品不存在");
            JSONObject card = new JSONObject(true);
            card.put("productid", p.getString("IUID"));
            card.put("product_name", p.getString("name"));
            card.put("product_img", p.getString("small_img"));
            note = card.toJSONString();
        }
        return c.ok(message(store(c.server, from, in.getString("to_id"), in.getString("the_class"), note)));
    }

    /** 客服 (一个人) 给用户发一条文字消息: 存下, 推送到该用户的 socket; 返回推送的内容 */
    public static JSONObject serviceSays(BackendServer s, String userid, String note) {
        JSONObject system = s.map("system");
        JSONObject msg = message(store(s, system.getString("customerServiceID"), userid, "1", note));
        msg.put("event", "chat");
        msg.put("kefuname", system.getString("customerServiceName"));
        s.chatSocket().push(userid, msg.toJSONString());
        return msg;
    }

    private static JSONObject store(BackendServer s, String from, String to, String theClass, String note) {
        boolean fromUser = Data.user(s, from) != null;
        JSONObject chat = new JSONObject(true);
        chat.put("IUID", s.newId("CH"));
        chat.put("session_id", "S" + (fromUser ? from : to));
        chat.put("send_id", from);
        chat.put("to_id", to);
        chat.put("the_class", theClass);
        chat.put("chat_note", note);
        chat.put("time", Data.now());
        s.list("chats").add(chat);
        return chat;
    }

    // 存的消息 -> app 的 Message
    private static JSONObject message(JSONObject chat) {
        JSONObject m = new JSONObject(true);
        m.put("iuid", chat.getString("IUID"));
        m.put("session_id", chat.getString("session_id"));
        m.put("userid", chat.getString("send_id"));
        m.put("touserid", chat.getString("to_id"));
        m.put("the_class", chat.getString("the_class"));
        m.put("chat_note", chat.getString("chat_note"));
        m.put("time", chat.getString("time"));
        return m;
    }
}
