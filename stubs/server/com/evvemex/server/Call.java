/*
 * Part of the backend replacement (stands in for the app's server): one request as a handler sees it
 * (form and query params, JSON body, multipart files, the user of the token cookie) and the replies
 * a handler returns (the {code, msg, data} envelope, or a raw body where the app reads raw).
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Call {

    public static final int OK = 200;

    public final BackendServer server;
    public final HttpExchange exchange;
    private final byte[] mBody;
    private final String mType;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final Map<String, Part> mFiles = new LinkedHashMap<>();
    private final Map<String, String> mCookies = new HashMap<>();

    Call(BackendServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.exchange = exchange;
        mBody = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        mType = type == null ? "" : type.toLowerCase();
        parseForm(exchange.getRequestURI().getRawQuery());
        if (mType.startsWith("application/x-www-form-urlencoded"))
            parseForm(new String(mBody, StandardCharsets.UTF_8));
        else if (mType.startsWith("multipart/form-data"))
            parseMultipart(type);
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) for (String line : cookies) {
            for (String c : line.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) mCookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
            }
        }
    }

    // ---- 请求 ----

    /** 请求路径 (不含查询串) */
    public String path() {
        return exchange.getRequestURI().getPath();
    }

    /** 表单或查询参数, 没有则 null */
    public String param(String name) {
        return mParams.get(name);
    }

    public String param(String name, String def) {
        String v = mParams.get(name);
        return v == null ? def : v;
    }

    public int intParam(String name, int def) {
        String v = mParams.get(name);
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** JSON 请求体 (upJson), 空体则为空对象 */
    public JSONObject json() {
        String s = body().trim();
        return s.isEmpty() ? new JSONObject() : JSON.parseObject(s);
    }

    public String body() {
        return new String(mBody, StandardCharsets.UTF_8);
    }

    /** multipart 上传的文件, 没有则 null */
    public Part file(String name) {
        return mFiles.get(name);
    }

    public String cookie(String name) {
        return mCookies.get(name);
    }

    /** 请求所带的 token: cookie, 其次请求头或参数 */
    public String token() {
        String t = cookie("token");
        if (t == null) t = exchange.getRequestHeaders().getFirst("token");
        return t == null ? param("token") : t;
    }

    /** 当前用户, 未登录则 null */
    public JSONObject userOrNull() {
        return server.userByToken(token());
    }

    /** 当前用户; 未登录时回复 code 401 "请先登录" */
    public JSONObject user() {
        JSONObject u = userOrNull();
        if (u == null) throw new Refused(401, "请先登录");
        return u;
    }

    /** 分页: 参数 page / size, 从 1 开始 */
    public JSONArray page(List<?> items, int defSize) {
        return page(items, "page", "size", defSize);
    }

    public JSONArray page(List<?> items, String pageKey, String sizeKey, int defSize) {
        int page = Math.max(1, intParam(pageKey, 1));
        int size = Math.max(1, intParam(sizeKey, defSize));
        int from = (int) Math.min(items.size(), (long) (page - 1) * size);
        return new JSONArray(new java.util.ArrayList<Object>(items.subList(from, Math.min(items.size(), from + size))));
    }

    // ---- 回复 ----

    /** {code:200, msg:"ok", data} */
    public Reply ok(Object data) {
        return envelope(OK, "ok", data);
    }

    /** 失败: HTTP 200, code 400 与 msg */
    public Reply fail(String msg) {
        return fail(400, msg);
    }

    public Reply fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    /** 不带信封的 JSON: 对象, 数组或一个 JSON 字符串 */
    public Reply raw(Object json) {
        return new Reply(200, "application/json;charset=utf-8", toJson(json));
    }

    public Reply html(int status, String html) {
        return new Reply(status, "text/html;charset=utf-8", html);
    }

    static Reply envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return new Reply(200, "application/json;charset=utf-8", toJson(o));
    }

    static String toJson(Object o) {
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    public static class Reply {
        final int    status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** 处理中途拒绝: 回复 code 与 msg */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** 上传的一个文件 */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    // ---- 解析 ----

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            mParams.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    // 简单的 multipart/form-data 解析: 文本字段进 params, 带 filename 的进 files
    private void parseMultipart(String type) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(mBody, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < mBody.length && mBody[start] == '-' && mBody[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(mBody, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(mBody, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(mBody, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(mBody, headEnd + 4, next - 2);
            Matcher n = NAME.matcher(head), f = FILENAME.matcher(head);
            if (n.find()) {
                if (f.find()) {
                    Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                    mFiles.put(n.group(1), new Part(n.group(1), f.group(1), ct.find() ? ct.group(1) : null, data));
                } else {
                    mParams.put(n.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
