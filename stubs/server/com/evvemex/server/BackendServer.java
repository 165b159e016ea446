/*
 * Stand-in for the app's backend server, which cannot be had: a small working replacement on
 * com.sun.net.httpserver + fastjson, listening on the app's base_url (http://127.0.0.1:18080),
 * and the chat websocket (ChatSocket, the app's socket_url ws://127.0.0.1:18081), started and stopped with it.
 *
 * State: data.json beside this file (on the test classpath), loaded afresh on every start and kept
 * in memory as one fastjson JSONObject keyed by collection name ("users", "pages", ...).
 * Runtime collections added at start: "sms" (phone -> last code issued) and "sessions" (token -> user IUID).
 *
 * Areas: one class per area with a static register(BackendServer) that calls route(path, handler)
 * (or routePrefix for a path that ends in an id); each area is named once in the constructor.
 * Areas keep no state of their own: all of it lives in state().
 * Ids in data.json stay below 1000; newId() counts new ones from 1001.
 *
 * By hand: mvn -q test-compile exec:java -Dexec.mainClass=com.evvemex.server.BackendServer
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    public static final int PORT = 18080;

    /** 一个接口: 读请求, 返回回复 */
    public interface Handler {
        Call.Reply handle(Call call) throws Exception;
    }

    private final Map<String, Handler> mRoutes = new HashMap<>();
    private final Map<String, Handler> mPrefixes = new HashMap<>();
    private HttpServer mServer;
    private ChatSocket mChatSocket;
    private JSONObject mState;
    private int mSeq;

    public BackendServer() {
        // 各接口区域, 每个一行
        AccountApi.register(this);
        HomeApi.register(this);
        DiaryApi.register(this);
        FavApi.register(this);
        FileApi.register(this);
        HospitalApi.register(this);
        PublishApi.register(this);
        PayApi.register(this);
        IncomeApi.register(this);
        VipApi.register(this);
        ChatApi.register(this);
        DoctorApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        MyOrderApi.register(this);
    }

    /** 登记一个路径 (与 app 的拼写完全一致) */
    public void route(String path, Handler handler) {
        if (mRoutes.put(path, handler) != null) throw new IllegalStateException("route twice: " + path);
    }

    /** 登记一个路径前缀, 其后是参数 (如 /api/q1/order/payinfo/{id}); 用 Call.path() 取完整路径 */
    public void routePrefix(String prefix, Handler handler) {
        if (mPrefixes.put(prefix, handler) != null) throw new IllegalStateException("route twice: " + prefix);
    }

    Handler handler(String path) {
        Handler h = mRoutes.get(path);
        if (h != null) return h;
        String best = null;
        for (String p : mPrefixes.keySet())
            if (path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
        return best == null ? null : mPrefixes.get(best);
    }

    public synchronized BackendServer start() throws IOException {
        if (mServer != null) stop();
        mState = load();
        mSeq = 1000;
        HttpServer server = HttpServer.create();
        server.bind(new InetSocketAddress("127.0.0.1", PORT), 50);
        server.createContext("/", this::serve);
        server.start();
        mServer = server;
        try {
            mChatSocket = ChatSocket.open(this);
        } catch (IOException e) {
            stop();
            throw e;
        }
        return this;
    }

    public synchronized void stop() {
        if (mServer == null) return;
        if (mChatSocket != null) mChatSocket.close();
        mChatSocket = null;
        mServer.stop(0);
        mServer = null;
    }

    private static JSONObject load() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IOException("data.json is not on the classpath");
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        }
    }

    // 请求在一个服务线程上依次处理, 状态无需加锁
    private void serve(HttpExchange ex) throws IOException {
        Call.Reply reply;
        try {
            Handler handler = handler(ex.getRequestURI().getPath());
            if (handler == null) {
                reply = new Call.Reply(404, "text/plain;charset=utf-8", "no such path: " + ex.getRequestURI().getPath());
            } else {
                Call call = new Call(this, ex);
                reply = handler.handle(call);
                if (reply == null) reply = call.fail(500, "no reply");
            }
        } catch (Call.Refused e) {
            reply = Call.envelope(e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Call.envelope(500, String.valueOf(e), null);
        }
        byte[] body = reply.body;
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- 状态与测试钩子 ----

    /** 聊天的 websocket 服务 (ws://127.0.0.1:18081), 随 start/stop 启停 */
    public ChatSocket chatSocket() {
        return mChatSocket;
    }

    /** 全部状态 (可读可改) */
    public JSONObject state() {
        return mState;
    }

    /** 一个集合 (数组), 没有则建一个空的 */
    public JSONArray list(String name) {
        JSONArray a = mState.getJSONArray(name);
        if (a == null) mState.put(name, a = new JSONArray());
        return a;
    }

    /** 一个映射 (对象), 没有则建一个空的 */
    public JSONObject map(String name) {
        JSONObject o = mState.getJSONObject(name);
        if (o == null) mState.put(name, o = new JSONObject(true));
        return o;
    }

    /** 集合中 key 等于 value 的第一项 */
    public JSONObject find(String name, String key, Object value) {
        for (Object o : list(name)) {
            JSONObject item = (JSONObject) o;
            if (value != null && value.toString().equals(item.getString(key))) return item;
        }
        return null;
    }

    public JSONObject userByPhone(String phone) {
        return find("users", "phone", phone);
    }

    public JSONObject userById(String iuid) {
        return find("users", "IUID", iuid);
    }

    /** 最近一次发给这个号码的验证码 (手机收到的), 没有则 null */
    public String smsCode(String phone) {
        JSONObject sms = map("sms").getJSONObject(phone);
        return sms == null ? null : sms.getString("code");
    }

    /** 为用户发一个新 token */
    public String issueToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        map("sessions").put(token, user.getString("IUID"));
        return token;
    }

    public JSONObject userByToken(String token) {
        return token == null ? null : userById(map("sessions").getString(token));
    }

    /** 新的编号: prefix + 序号 */
    public String newId(String prefix) {
        return prefix + (++mSeq);
    }

    public static void main(String[] args) throws IOException {
        new BackendServer().start();
        System.out.println("backend replacement on http://127.0.0.1:" + PORT + " and ws://127.0.0.1:" + ChatSocket.PORT + " (Ctrl-C stops it)");
    }
}
